// Stand-in for the app's own backend: one HTTP answer.
package moneyserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Status, headers and body. Header names go out exactly as written here: the app compares them
 * case-sensitively ("X-ACCESS-TOKEN", "X-RESULT-MESSAGE").
 */
final class Reply {
    final int status;
    final Map<String, String> headers = new LinkedHashMap<>();
    final byte[] body;

    Reply(int status, byte[] body) {
        this.status = status;
        this.body = body == null ? new byte[0] : body;
    }

    Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
