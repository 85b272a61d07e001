package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * A request that uploads a multipart body. VolleyTools lets such requests run only on its
 * heavy-traffic queue.
 */
public abstract class MultiPartRequest<T> extends Request<T> {

    public MultiPartRequest(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }
}
