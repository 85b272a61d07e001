package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A Volley error listener that hands subclasses the failure as a WacError. */
public abstract class WacErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        onErrorResponse(new WacError(error));
    }

    public abstract void onErrorResponse(WacError error);
}
