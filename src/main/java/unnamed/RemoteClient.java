package unnamed;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import org.apache.http.Header;

import java.nio.charset.StandardCharsets;

/**
 * JSON calls of the "my" tab (coins and coupons, the invitation text), as the signed-in user.
 * Answers arrive on the main thread; a failure carries the HTTP status and the server's
 * X-RESULT-MESSAGE.
 */
public final class RemoteClient {
    static final RemoteClient INSTANCE = new RemoteClient();

    private final AsyncHttpClient client = new AsyncHttpClient();
    private final Gson gson = new Gson();

    private RemoteClient() {
    }

    public <T> RefreshHandle fetchIntegral(RequestCallback<T> callback) {
        return get("/users/integral", callback);
    }

    public <T> RefreshHandle fetchInvitation(RequestCallback<T> callback) {
        return get("/users/invitation", callback);
    }

    private <T> RefreshHandle get(String path, final RequestCallback<T> callback) {
        UserSession session = AppGlobals.getUserManager();
        Header[] headers = new Header[0];
        if (session != null && session.isLoggedIn()) {
            headers = new Header[]{
                    new org.apache.http.message.BasicHeader("X-UID", String.valueOf(session.getUid())),
                    new org.apache.http.message.BasicHeader("X-ACCESS-TOKEN", session.getToken())};
        }
        final RequestHandle handle = client.get(null, AppGlobals.getWebSite() + path, headers, null,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] h, byte[] body) {
                        T result;
                        try {
                            result = gson.fromJson(new String(body == null ? new byte[0] : body, StandardCharsets.UTF_8),
                                    callback.getResponseClass());
                        } catch (RuntimeException e) {
                            callback.onFailure(statusCode, e.getMessage());
                            return;
                        }
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] h, byte[] body, Throwable error) {
                        String message = error == null ? null : error.getMessage();
                        if (h != null) {
                            for (Header header : h) {
                                if ("X-RESULT-MESSAGE".equals(header.getName())) {
                                    message = header.getValue();
                                }
                            }
                        }
                        callback.onFailure(statusCode, message);
                    }
                });
        return new RefreshHandle() {
            @Override
            public void cancel(boolean mayInterrupt) {
                handle.cancel(mayInterrupt);
            }
        };
    }
}
