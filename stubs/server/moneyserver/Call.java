// Stand-in for the app's own backend: what a handler knows about one request.
package moneyserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** One call: the request, the caller's session and user (null when anonymous), headers to send back. */
final class Call {
    final Request request;
    final byte[] body;
    final ServerState state;
    final Session session;
    final User user;
    final Map<String, String> responseHeaders = new LinkedHashMap<>();

    Call(Request request, ServerState state, Session session) {
        this.request = request;
        this.body = request.body;
        this.state = state;
        this.session = session;
        this.user = session == null ? null : state.user(session.uid);
    }

    String deviceId() {
        return request.header("X-DEVICEID");
    }

    String appVersion() {
        return request.header("X-APPVER");
    }

    void setHeader(String name, String value) {
        responseHeaders.put(name, value);
    }
}
