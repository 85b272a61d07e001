/*
 * Stamps every outgoing request with a "dt" header that names the packet format chosen at
 * construction.
 */
package com.lanrovan.idl.client;

/**
 * This RequestFilter sets packet-format as {@code pack} or Json;
 *
 */
public class DTRequestFilter implements RequestFilter {
    private String dataType = "p";
    private static final String PACK_TYPE = "p";

    public DTRequestFilter(String constructorDataType) {
        // Any value other than "p", including null, selects "j".
        if (!PACK_TYPE.equals(constructorDataType)) {
            this.dataType = "j";
        }
    }

    @Override
    public void filter(RequestContext context) {
        context.getRequestBuilder().addHeader("dt", dataType);
    }

}
