// Stand-in for the app's own backend: one HTTP request as read off the wire.
package moneyserver;

import java.util.Map;
import java.util.TreeMap;

/** Method, path (no query), headers (names matched without regard to case) and body. */
final class Request {
    final String method;
    final String path;
    final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    byte[] body = new byte[0];
    /** The query string after '?', undecoded; empty when there is none. */
    String query = "";

    Request(String method, String path) {
        this.method = method;
        this.path = path;
    }

    String header(String name) {
        String value = headers.get(name);
        return value == null || value.isEmpty() ? null : value;
    }
}
