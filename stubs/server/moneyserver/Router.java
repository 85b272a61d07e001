// Stand-in for the app's own backend: dispatch by path.
package moneyserver;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Finds the endpoint of a path, checks the session, decodes the body into the app's request class,
 * runs the handler and answers its result as application/x-msgpack. Transport-level answers follow
 * what the app's handlers read: any HTTP status other than 200 is a failure whose text comes in the
 * X-RESULT-MESSAGE header, and 409 makes the app force a log-out. A GET of a path given to
 * {@link ServerState#putFile} answers that file's bytes.
 */
final class Router implements Function<Request, Reply> {
    static final String MSGPACK = "application/x-msgpack";

    private final Map<String, Endpoint<?>> endpoints = new HashMap<>();
    private final ServerState state;
    private final Codec codec = new Codec();

    Router(ServerState state) {
        this.state = state;
    }

    <Q> void post(String path, Class<Q> requestClass, Endpoint.Auth auth, Endpoint.Handler<Q> handler) {
        endpoints.put(path, new Endpoint<>("POST", requestClass, auth, handler));
    }

    /** A GET path: no request body; the handler gets null. */
    void get(String path, Endpoint.Auth auth, Endpoint.Handler<Void> handler) {
        endpoints.put(path, new Endpoint<>("GET", Void.class, auth, handler));
    }

    Codec codec() {
        return codec;
    }

    @Override
    public Reply apply(Request request) {
        Reply reply;
        try {
            Endpoint<?> endpoint = endpoints.get(request.path);
            byte[] file = endpoint == null && "GET".equals(request.method) ? state.file(request.path) : null;
            if (file != null) {
                reply = new Reply(200, file).header("Content-Type", "application/octet-stream");
            } else if (endpoint == null) {
                reply = fail(404, "No such path: " + request.path);
            } else if (!endpoint.method.equals(request.method)) {
                reply = fail(405, "Use " + endpoint.method + " for " + request.path);
            } else {
                reply = answer(request, endpoint);
            }
        } catch (AuthException e) {
            reply = fail(409, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail(500, "Server error");
        }
        if (reply.status != 200) {
            log(request, reply.status, reply.headers.get("X-RESULT-MESSAGE"));
        }
        return reply;
    }

    private <Q> Reply answer(Request request, Endpoint<Q> endpoint) throws Exception {
        Session session = null;
        if (endpoint.auth != Endpoint.Auth.NONE) {
            try {
                session = state.authenticate(request.header("X-ACCESS-TOKEN"), request.header("X-UID"));
            } catch (AuthException e) {
                if (endpoint.auth == Endpoint.Auth.REQUIRED) {
                    throw e;
                }
            }
        }
        Q decoded = null;
        if (endpoint.requestClass != Void.class) try {
            decoded = request.body.length == 0 ? null : codec.read(request.body, endpoint.requestClass);
        } catch (IOException | RuntimeException e) {
            decoded = null;
        }
        if (decoded == null && endpoint.requestClass != Void.class) {
            return fail(400, "Request body is not a " + endpoint.requestClass.getSimpleName());
        }
        Call call = new Call(request, state, session);
        Object result = endpoint.handler.handle(call, decoded);
        if (result instanceof Reply) { // a handler that answers raw bytes (a file download)
            log(request, 200, ((Reply) result).headers.get("X-RESULT-CODE"));
            return (Reply) result;
        }
        Reply reply = new Reply(200, codec.write(result));
        reply.headers.putAll(call.responseHeaders);
        reply.header("Content-Type", MSGPACK);
        log(request, 200, statusOf(result));
        return reply;
    }

    /** A body-less failure; the message rides in X-RESULT-MESSAGE, kept to ASCII for the header. */
    private static Reply fail(int httpStatus, String message) {
        return new Reply(httpStatus, null)
                .header("X-RESULT-MESSAGE", message.replaceAll("[^\\x20-\\x7e]", "?"));
    }

    private static void log(Request request, int httpStatus, Object what) {
        System.out.println("moneyserver: " + request.method + " " + request.path + " -> " + httpStatus + " " + what);
    }

    /** The result's status only: results may carry credentials, which stay out of the log. */
    private static Object statusOf(Object result) {
        try {
            return result.getClass().getField("status").get(result);
        } catch (ReflectiveOperationException e) {
            return result.getClass().getSimpleName();
        }
    }
}
