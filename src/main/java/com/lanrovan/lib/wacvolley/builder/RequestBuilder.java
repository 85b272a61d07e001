package com.lanrovan.lib.wacvolley.builder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a WacRequest: the full address, headers, how the answer is parsed and who hears of it.
 * Subclasses give the method and the body.
 */
public abstract class RequestBuilder<T> {
    protected String url;
    protected Map<String, String> headers = new HashMap<String, String>();
    protected ResponseParser<T> parser;
    protected Response.Listener<T> responseListener;
    protected WacErrorListener errorListener;

    public RequestBuilder<T> setHttpPath(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder<T> setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public RequestBuilder<T> setParser(ResponseParser<T> parser) {
        this.parser = parser;
        return this;
    }

    public RequestBuilder<T> setResponseListener(Response.Listener<T> listener) {
        this.responseListener = listener;
        return this;
    }

    public RequestBuilder<T> setErrorListener(WacErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public Request<T> build() {
        return new WacRequest<T>(method(), url, headers, body(), contentType(), parser, responseListener, errorListener);
    }

    protected abstract int method();

    protected byte[] body() {
        return null;
    }

    protected String contentType() {
        return null;
    }
}
