package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

/**
 * Reads a JSON answer into the result class (Gson), keeping the answer's cache headers.
 */
public class JsonResponseParser<T> implements ResponseParser<T> {

    /** A failed answer: its code and message. */
    public static class ResponseError extends VolleyError {
        public final int code;
        private final String message;

        public ResponseError(int code, String message, NetworkResponse response) {
            super(response);
            this.code = code;
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    private final Class<T> resultClass;

    public JsonResponseParser(Class<T> resultClass) {
        this.resultClass = resultClass;
    }

    @Override
    public Response<T> parse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new Gson().fromJson(json, resultClass), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
