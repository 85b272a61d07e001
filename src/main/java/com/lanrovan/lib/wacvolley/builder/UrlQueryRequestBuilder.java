package com.lanrovan.lib.wacvolley.builder;

import com.android.volley.Request;

/**
 * A GET of the address as given (its query included).
 */
public class UrlQueryRequestBuilder<T> extends RequestBuilder<T> {

    @Override
    protected int method() {
        return Request.Method.GET;
    }
}
