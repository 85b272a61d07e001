// Stand-in for the app's own backend: a minimal HTTP/1.1 listener on 127.0.0.1.
package moneyserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * One request per connection, answered with "Connection: close". Hand-written rather than the
 * JDK's com.sun.net.httpserver, because that one rewrites response header names to
 * "X-access-token" form and the app matches "X-ACCESS-TOKEN" / "X-RESULT-MESSAGE" exactly.
 * Reads Content-Length and chunked bodies; answers "Expect: 100-continue".
 */
final class HttpListener {
    private static final int MAX_BODY = 32 << 20;

    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
        Thread t = new Thread(r, "moneyserver-conn");
        t.setDaemon(true);
        return t;
    });
    private final Function<Request, Reply> handler;

    HttpListener(int port, Function<Request, Reply> handler) throws IOException {
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.handler = handler;
        Thread accept = new Thread(this::acceptLoop, "moneyserver-accept");
        accept.setDaemon(true);
        accept.start();
    }

    int getPort() {
        return socket.getLocalPort();
    }

    void close() throws IOException {
        socket.close();
        pool.shutdownNow();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                try {
                    pool.execute(() -> serve(s));
                } catch (java.util.concurrent.RejectedExecutionException stopping) { // close() ran meanwhile
                    s.close();
                    return;
                }
            } catch (SocketException closed) {
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void serve(Socket s) {
        try (Socket conn = s) {
            conn.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(conn.getInputStream());
            OutputStream out = conn.getOutputStream();
            Request request = readHead(in);
            if (request == null) {
                return;
            }
            if ("100-continue".equalsIgnoreCase(request.headers.get("Expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            request.body = readBody(in, request);
            write(out, handler.apply(request));
        } catch (IOException | RuntimeException e) {
            System.out.println("moneyserver: connection failed: " + e);
        }
    }

    private static Request readHead(InputStream in) throws IOException {
        String line = readLine(in);
        if (line == null || line.isEmpty()) {
            return null;
        }
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("Bad request line: " + line);
        }
        String target = parts[1];
        int q = target.indexOf('?');
        Request request = new Request(parts[0], q < 0 ? target : target.substring(0, q));
        request.query = q < 0 ? "" : target.substring(q + 1);
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                request.headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
        return request;
    }

    private static byte[] readBody(InputStream in, Request request) throws IOException {
        if ("chunked".equalsIgnoreCase(request.headers.get("Transfer-Encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while (true) {
                String size = readLine(in);
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    while (!readLine(in).isEmpty()) {
                        // trailers
                    }
                    return body.toByteArray();
                }
                if (body.size() + n > MAX_BODY) {
                    throw new IOException("Body too large");
                }
                body.write(in.readNBytes(n));
                readLine(in);
            }
        }
        String length = request.headers.get("Content-Length");
        int n = length == null ? 0 : Integer.parseInt(length.trim());
        if (n < 0 || n > MAX_BODY) {
            throw new IOException("Bad Content-Length: " + length);
        }
        byte[] body = in.readNBytes(n);
        if (body.length != n) {
            throw new IOException("Body ended early");
        }
        return body;
    }

    /** One CRLF- (or LF-) ended line in ISO-8859-1, without the ending; null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                int len = sb.length();
                return len > 0 && sb.charAt(len - 1) == '\r' ? sb.substring(0, len - 1) : sb.toString();
            }
            if (sb.length() > 65536) {
                throw new IOException("Header line too long");
            }
            sb.append((char) c);
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    private static void write(OutputStream out, Reply reply) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(reply.status).append(' ')
                .append(reason(reply.status)).append("\r\n");
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        }
        head.append("Content-Length: ").append(reply.body.length).append("\r\n");
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(reply.body);
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 302: return "Found";
            case 400: return "Bad Request";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 409: return "Conflict";
            default: return "Server Error";
        }
    }
}
