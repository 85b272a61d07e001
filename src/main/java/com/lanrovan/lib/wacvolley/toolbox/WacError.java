package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * A failed request: the Volley error, the HTTP status as the error code (0 without a response)
 * and the server's message (its X-RESULT-MESSAGE header, else the error's message).
 */
public class WacError extends Exception {
    private final VolleyError volleyError;
    private final int errCode;
    private final String errMsg;

    public WacError(VolleyError volleyError) {
        super(volleyError == null ? null : volleyError.getMessage(), volleyError);
        this.volleyError = volleyError;
        NetworkResponse response = volleyError == null ? null : volleyError.networkResponse;
        this.errCode = response == null ? 0 : response.statusCode;
        String header = response == null || response.headers == null ? null : response.headers.get("X-RESULT-MESSAGE");
        this.errMsg = header != null ? header : getMessage();
    }

    public VolleyError getVolleyError() {
        return volleyError;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
