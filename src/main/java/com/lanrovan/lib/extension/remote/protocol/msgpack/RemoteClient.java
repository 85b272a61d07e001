/*
 * Sends an object encoded as MessagePack in a Volley POST and exposes the decoded reply as an Rx
 * Observable. sealMsgPackRx checks the request data. On subscribe, it builds the request through
 * msgPackRequestBuilder and adds it to the default queue; subscribing and observing both happen on
 * the Android main thread. On success, the listener emits the reply and completes. On failure, the
 * error listener first notifies the host info updater for token error codes, then passes the error
 * to onError. Subclasses can supply headers by overriding getHeaders.
 */
package com.lanrovan.lib.extension.remote.protocol.msgpack;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.ByteArrayRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Map;

import unnamed.AppInfo;
import unnamed.HostInfoUpdater;
import unnamed.Logger;
import unnamed.MsgPackCodec;
import unnamed.Preconditions;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

/**
 * General Restful Remote Client
 */
public class RemoteClient {
    protected static final String CONTENT_TYPE_MSGPACK = "application/x-msgpack";

    /**
     * The base class returns null, meaning no extra headers. getHeaders is called both for logging
     * and for every request that is built.
     */
    public Map<String, String> getHeaders() {
        return null;
    }

    protected <T> Observable<T> sealMsgPackRx(final Object resultData, final String url, final Class<T> resultClass) {
        // This check runs when the Observable is created, not on subscribe, so null request data
        // fails at the call itself.
        Preconditions.checkArgument(resultData != null, "Request to path:" + url + " the result data can't be null!");

        if (Logger.enabled) {
            Logger.debug("RemoteClient", "request url:" + url);
            Logger.debug("RemoteClient", "request headers:" + getHeaders());
        }

        // The request is built and queued on every subscribe, so subscribing twice sends two
        // POSTs.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                ByteArrayRequestBuilder<T> builder;
                try {
                    // msgPackRequestBuilder reports an encoding failure as a RuntimeException.
                    // Catching it here sends the failure to the subscriber instead of throwing it
                    // out of subscribe.
                    builder = msgPackRequestBuilder(resultClass, resultData,
                            url,
                            new RxResponseListener<>(subscriber),
                            new RxErrorListener(subscriber));
                } catch (RuntimeException e) {
                    subscriber.onError(e);
                    return;
                }
                VolleyTools.getDefaultRequestQueue().add(builder.build());
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private <T> ByteArrayRequestBuilder<T> msgPackRequestBuilder(Class<T> resultClass,
                                                                 Object resultData,
                                                                 String path,
                                                                 Response.Listener<T> responseListener,
                                                                 WacErrorListener errorListener) {
        ByteArrayRequestBuilder<T> builder = new ByteArrayRequestBuilder<>();
        byte[] body = null;
        try {
            if (Logger.enabled) {
                Logger.debug("RemoteClient", "request content:" + resultData);
            }
            // Any throwable from the codec is wrapped in a RuntimeException whose message names
            // the path. The body is therefore always set whenever execution reaches the builder
            // calls.
            body = MsgPackCodec.getInstance().write(resultData);
        } catch (Throwable e) {
            throw new RuntimeException("Request to path:" + path + " the result data can't be encoded!", e);
        }
        // The reply is decoded into resultClass by MsgPackResponseParser, and the headers may be
        // null when getHeaders is not overridden.
        builder.setBody(body)
                .setBodyContentType(CONTENT_TYPE_MSGPACK)
                .setUrl(path)
                // 始终使用post
                .setMethod(Request.Method.POST)
                .setErrorListener(errorListener)
                .setResponseListener(responseListener)
                .setParser(new MsgPackResponseParser<>(resultClass))
                .setHeaders(getHeaders());
        return builder;
    }

    /**
     * 响应成功回调
     *
     * @param <T> 数据泛型
     */
    public static class RxResponseListener<T> implements Response.Listener<T> {

        private final Subscriber<? super T> subscriber;

        public RxResponseListener(Subscriber<? super T> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onResponse(T response) {
            if (Logger.enabled) {
                Logger.debug("RemoteClient", "response:" + response);
            }
            // Each request yields exactly one item and then completes.
            subscriber.onNext(response);
            subscriber.onCompleted();
        }
    }

    /**
     * 响应失败回调
     */
    public static class RxErrorListener extends WacErrorListener {
        private final Subscriber subscriber;

        public RxErrorListener(Subscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onErrorResponse(WacError wacError) {
            if (Logger.enabled) {
                Logger.error("RemoteClient", "request failed", wacError);
            }
            // Error codes 409, 5004 and 5005 are treated as token failures. The updater, if one is
            // registered, gets the code and a fixed message, and the raw VolleyError goes to the
            // subscriber without mapping. All other codes pass through mapFriendlyError.
            if (wacError.getErrCode() == 409
                    || wacError.getErrCode() == 5004
                    || wacError.getErrCode() == 5005) {
                // token失败时，更新HostInfo，传递statusCode和msg
                HostInfoUpdater hostInfoUpdater = AppInfo.getInstance().getHostInfoUpdater();
                if (hostInfoUpdater != null) {
                    String errorMsg = "token失效, 请重新再试";
                    hostInfoUpdater.onAuthFailed(wacError.getErrCode(), errorMsg);
                }
                subscriber.onError(wacError.getVolleyError());
            } else {
                // 将错误交给友好定制方法处理
                subscriber.onError(ResultHelper.mapFriendlyError(wacError.getVolleyError()));
            }
            subscriber.onCompleted();
        }
    }
}
