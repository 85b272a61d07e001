package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * A request that downloads a large body (a file). VolleyTools lets such requests run only on its
 * heavy-traffic queue.
 */
public abstract class DownloadRequest<T> extends Request<T> {

    public DownloadRequest(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }
}
