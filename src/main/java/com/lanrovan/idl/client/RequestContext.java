package com.lanrovan.idl.client;

import com.squareup.okhttp.Request;

/**
 * What a RequestFilter may change: the request being built.
 */
public interface RequestContext {
    Request.Builder getRequestBuilder();
}
