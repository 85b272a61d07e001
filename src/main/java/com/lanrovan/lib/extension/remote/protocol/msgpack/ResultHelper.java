/*
 * Static helpers that turn a response status and a decoded result into an Observable, and that map
 * Volley errors to user-facing messages from string resources. filterUnSucceed emits the result
 * only for code 200; filterUnSucceedAfterMerge also accepts 304, for which it emits the earlier
 * result. In both, a null status or null result raises an error with the "response is null"
 * message. Any other code raises the server's responseInfo if it is non-empty, or a generic
 * code-error message if not. mapFriendlyError tests error types in a fixed order and passes
 * unknown types through unchanged.
 */
package com.lanrovan.lib.extension.remote.protocol.msgpack;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lanrovan.lib.extension.R;
import com.lanrovan.lib.wacvolley.toolbox.MaintenanceUtils;

import rx.Observable;
import rx.Subscriber;
import unnamed.AppContextProvider;
import unnamed.ConnectTimeoutError;

public class ResultHelper {

    /**
     * The private constructor prevents instances, since every member is static.
     */
    private ResultHelper() {
    }

    public static <T> Observable<T> filterUnSucceed(final ResponseStatus status, final T result) {
        // status and result are read only when someone subscribes, and at most one item is
        // emitted.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // The null checks run before any code check, so a status of 200 with a null result
                // still raises an error.
                if (status == null || result == null) {
                    subscriber.onError(new VolleyError(AppContextProvider.getContext().getString(R.string.server_response_is_null)));
                } else if (status.responseCode == 200) {
                    subscriber.onNext(result);
                } else {
                    // For example, code 500 with responseInfo "x" raises VolleyError("x"). A null
                    // or empty responseInfo falls back to the generic message, because
                    // TextUtils.isEmpty treats null as empty.
                    if (!TextUtils.isEmpty(status.responseInfo)) {
                        subscriber.onError(new VolleyError(status.responseInfo));
                    } else {
                        subscriber.onError(new VolleyError(AppContextProvider.getContext().getString(R.string.server_response_code_error)));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    public static <T> Observable<T> filterUnSucceedAfterMerge(final ResponseStatus status, final T lastResult, final T result) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                if (status == null || result == null) {
                    subscriber.onError(new VolleyError(AppContextProvider.getContext().getString(R.string.server_response_is_null)));
                } else if (status.responseCode == 200) {
                    subscriber.onNext(result);
                } else if (status.responseCode == 304) {
                    // For a 304, the caller's lastResult is emitted in place of result. Only
                    // result was null-checked above, so lastResult itself is not checked.
                    subscriber.onNext(lastResult);
                } else {
                    if (!TextUtils.isEmpty(status.responseInfo)) {
                        subscriber.onError(new VolleyError(status.responseInfo));
                    } else {
                        subscriber.onError(new VolleyError(AppContextProvider.getContext().getString(R.string.server_response_code_error)));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 框架默认情况下对以下类型请求做了处理:
     * <ol>
     * <li>{@link TimeoutError} 请求超时</li>
     * <li>{@link AuthFailureError} 鉴权失败</li>
     * <li>{@link ServerError} 服务器运行状态异常，见 {@link MaintenanceUtils}</li>
     * <li>{@link NoConnectionError} 连接异常</li>
     * <li>{@link NetworkError} 网络异常</li>
     * <li>{@link ParseError} 解析异常</li>
     * </ol>
     * <p>
     * 对于不满足规则的异常集中返回
     * </p>
     *
     * @param e 原始异常
     * @return 处理后异常
     */
    public static VolleyError mapFriendlyError(VolleyError e) {
        // A null error maps to null.
        if (e == null) {
            return null;
        }
        VolleyError result;
        // The order of these tests matters. In Volley, NoConnectionError extends NetworkError, so
        // it must be tested before NetworkError or it would get the generic network message.
        if (e instanceof TimeoutError) {
            result = new ConnectTimeoutError(AppContextProvider.getContext().getString(R.string.server_connect_timeout));
        } else if (e instanceof AuthFailureError) {
            result = new AuthFailureError(AppContextProvider.getContext().getString(R.string.server_auth_failed));
        } else if (e instanceof ServerError) {
            ServerError server_error_response = (ServerError) e;
            // During maintenance, the content from the server is shown instead of the generic
            // server-error text.
            if (MaintenanceUtils.isMaintenance(server_error_response)) {
                result = new VolleyError(MaintenanceUtils.getMaintenanceContent(server_error_response));
            } else {
                result = new VolleyError(AppContextProvider.getContext().getString(R.string.server_error_response));
            }
        } else if (e instanceof NoConnectionError) {
            // A connection error whose message contains "No authentication" is reported as an
            // authentication failure, with the same text as AuthFailureError.
            if (e.getMessage() != null && e.getMessage().contains("No authentication")) {
                result = new AuthFailureError(AppContextProvider.getContext().getString(R.string.server_auth_failed));
            } else {
                result = new VolleyError(AppContextProvider.getContext().getString(R.string.server_connect_failed));
            }
        } else if (e instanceof NetworkError) {
            result = new VolleyError(AppContextProvider.getContext().getString(R.string.server_connect_failed));
        } else if (e instanceof ParseError) {
            result = new VolleyError(AppContextProvider.getContext().getString(R.string.server_parse_response_failed));
        } else {
            // Any type not listed above, including custom VolleyError subclasses, is returned as
            // it is.
            result = e;
        }
        return result;
    }

}
