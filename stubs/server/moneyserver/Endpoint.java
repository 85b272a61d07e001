// Stand-in for the app's own backend: one served path.
package moneyserver;

/** A path's request type, how it is authenticated, and the code that answers it. */
final class Endpoint<Q> {
    enum Auth {
        /** No session needed. */
        NONE,
        /** A valid session is used when sent; a missing or bad token leaves the call anonymous. */
        OPTIONAL,
        /** A valid, unexpired session is needed; otherwise HTTP 409 (the app's forced log-out). */
        REQUIRED
    }

    interface Handler<Q> {
        /** Returns the result bean, which is written back as MessagePack. */
        Object handle(Call call, Q request) throws Exception;
    }

    final String method;
    final Class<Q> requestClass;
    final Auth auth;
    final Handler<Q> handler;

    Endpoint(String method, Class<Q> requestClass, Auth auth, Handler<Q> handler) {
        this.method = method;
        this.requestClass = requestClass;
        this.auth = auth;
        this.handler = handler;
    }
}
