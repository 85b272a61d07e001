/*
 * Wraps one shared OkHttpClient, built in the static initializer with a 10-second connect timeout
 * and a 20-second read timeout, for all callers. Requests are made with builder(url) and then sent
 * with ask, either blocking and returning the Response, or enqueued with the callback run when the
 * call completes.
 */
package com.lanrovan.idl.client;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class HttpTransport {

    private static OkHttpClient mOkHttp = new OkHttpClient();

    static {
        mOkHttp.setConnectTimeout(10, TimeUnit.SECONDS);
        mOkHttp.setReadTimeout(20, TimeUnit.SECONDS);
    }
    
    @SuppressWarnings("unused")
    private HttpTransport() {
        mOkHttp.setConnectTimeout(10, TimeUnit.SECONDS);
        mOkHttp.setReadTimeout(20, TimeUnit.SECONDS);
    }
    
    public static Response ask(Request request) throws IOException {
        return mOkHttp.newCall(request).execute();
    }
    
    /**
     * Returns at once; OkHttp runs the call in the background and reports to the callback.
     */
    public static void ask(Request request, com.squareup.okhttp.Callback responseCallback) {
        mOkHttp.newCall(request).enqueue(responseCallback);
    }
    
    public static Request.Builder builder(String url) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        return builder;
    }
}
