/*
 * Sends push-registration data to a backend over HTTP. The public upload call hands a request
 * object to a generic JSON POST helper. The helper serializes it with Gson, builds a Volley
 * request through the builder and queues it on the shared request queue. The base address is
 * chosen on each call from the app's environment flag, and results arrive asynchronously through
 * the given listeners.
 */
package com.lanrovan.android.pushsdk.data.source.remote;

import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInfo;

public class RemoteDataSource {

    private static final String PRODUCTION_PATH = "https://push-api.example/";
    private static final String DEV_PATH = "http://push-api-test.example/";

    private static RemoteDataSource INSTANCE = null;

    /**
     * Created lazily on the first call; later calls return the same instance.
     */
    public static RemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RemoteDataSource();
        }
        return INSTANCE;
    }

    public void uploadPushID(
            @NonNull PushIdRequest PushIdRequest,
            Response.Listener<EmptyDataResponse> responseListener,
            WacErrorListener errorListener
    ) {
        post(PushIdRequest, EmptyDataResponse.class, "msg/user/pushid", responseListener, errorListener);
    }

    private <T> void post(
            @NonNull Object object,
            Class<T> cls,
            String httpPath,
            Response.Listener<T> responseListener,
            WacErrorListener errorListener
    ) {
        try {
            // The object is turned into a JSON string and parsed back into a JSONObject, since the
            // builder takes its params as a JSONObject.
            String json = new Gson().toJson(object);
            JSONObject jsonObject = new JSONObject(json);
            Request<T> request = new JsonObjectRequestBuilder<T>()
                    .setJsonObjectParams(jsonObject)
                    .setResultClass(cls)
                    .setHttpPath(getHttpPath(httpPath))
                    .setErrorListener(errorListener)
                    .setResponseListener(responseListener)
                    .build();
            VolleyTools.getDefaultRequestQueue().add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getHttpPath(String httpPath) {
        // Read on every request rather than cached; for example, "msg/user/pushid" is appended to
        // whichever base is picked.
        boolean isTest = AppInfo.getInstance().getEnvironment().isTest();
        return (isTest ? DEV_PATH : PRODUCTION_PATH) + httpPath;
    }
}
