package com.lanrovan.idl.client;

/**
 * Adjusts a request (headers and the like) before or after its body is written.
 */
public interface RequestFilter {
    void filter(RequestContext context);
}
