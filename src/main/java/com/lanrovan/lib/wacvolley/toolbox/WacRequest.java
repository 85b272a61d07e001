package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

/**
 * A Volley request whose response goes through a ResponseParser and whose failures reach a
 * WacErrorListener as WacError.
 */
public class WacRequest<T> extends Request<T> {
    private final Map<String, String> headers;
    private final byte[] body;
    private final String bodyContentType;
    private final ResponseParser<T> parser;
    private final Response.Listener<T> listener;
    private final WacErrorListener errorListener;

    public WacRequest(int method, String url, Map<String, String> headers, byte[] body, String bodyContentType,
                      ResponseParser<T> parser, Response.Listener<T> listener, final WacErrorListener errorListener) {
        super(method, url, null);
        this.headers = headers;
        this.body = body;
        this.bodyContentType = bodyContentType;
        this.parser = parser;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return parser.parse(response);
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(new WacError(error));
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return body;
    }

    @Override
    public String getBodyContentType() {
        return bodyContentType != null ? bodyContentType : super.getBodyContentType();
    }
}
