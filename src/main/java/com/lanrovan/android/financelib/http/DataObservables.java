/*
 * Wraps Volley requests in RxJava Observables that fetch either a raw string or a BaseBean-typed
 * JSON result for a URL. Typed data can come from a static in-memory map keyed by the URL's
 * hashCode, from Volley's disk cache, or from the network, and is tagged with dataType 1, 2 or 3
 * before it is emitted. fetchByType picks one source or chains all three, so a subscriber can get
 * cached values before the fresh network result. Every request carries the same headers, including
 * the current account's access token. Network and disk results can be written back into the
 * in-memory map.
 */
package com.lanrovan.android.financelib.http;

import android.text.TextUtils;
import android.util.SparseArray;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.builder.UrlQueryRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

import unnamed.AppInfo;
import unnamed.BaseBean;
import unnamed.ErrorConverter;
import unnamed.JsonResponseParser;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.subjects.ReplaySubject;
import rx.subjects.Subject;

public class DataObservables {
    /**
     * A source-retention marker without members; it documents the int source parameter but
     * restricts no values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DataSource {
    }

    private static final String tag = DataObservables.class.getSimpleName();
    /**
     * Keyed by url.hashCode(), so two URLs with the same hash share one slot and the last stored
     * result wins. Being static, it lasts as long as the class is loaded.
     */
    private static SparseArray<BaseBean> responseCache = new SparseArray<>();

    public static Observable<String> fetchString(final String url) {
        // Observable.create runs call() once per subscription, so each subscriber queues its own
        // request.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                UrlQueryRequestBuilder<String> builder = new UrlQueryRequestBuilder<>();
                builder.setHttpPath(url)
                        .setParser(new StringResponseParser())
                        .setHeaders(buildHeaders())
                        .setErrorListener(new WacErrorListener() {
                            @Override
                            public void onErrorResponse(WacError wacError) {
                                wacError.printStackTrace();
                                subscriber.onError(ErrorConverter.convert(wacError));
                            }
                        })
                        .setResponseListener(new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Emits exactly one value and then completes.
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }
                        });
                VolleyTools.getDefaultRequestQueue().add(builder.build());
            }
        });
    }

    // type: 1 memory, 2 disk cache, 3 network; any other value concatenates all three in that order
    public static <T extends BaseBean> Observable<T> fetchByType(final String url, final Class<T> className, @DataSource int type) {
        // A raw type, so the branches can assign differently typed observables before the generic
        // return.
        Observable result;
        switch (type) {
            case 1:
                result = fetchFromMemory(url, className);
                break;
            case 2:
                result = fetchWithDiskCache(url, className, true);
                break;
            case 3:
                result = fetchFromNetwork(url, true, className, true);
                break;
            default:
                // concat subscribes to each source only after the one before it completes. The
                // memory and disk sources complete even on a miss, so the network is always
                // reached. All three are built here, however, so the disk read runs and the
                // network request is queued before anyone subscribes; the ReplaySubjects keep the
                // results until then. With warm memory and disk caches, a subscriber gets three
                // emissions tagged 1, 2 and 3. A network error ends the chain after the cached
                // values have been delivered.
                result = Observable.concat(
                        fetchFromMemory(url, className),
                        fetchWithDiskCache(url, className, true),
                        fetchFromNetwork(url, true, className, true)
                );
                break;
        }
        return result;
    }


    /**
     * The request is built but never queued; it is used only for its URL. Its listeners therefore
     * never fire, and the lookup runs at once.
     */
    private static <T extends BaseBean> Observable<T> fetchFromMemory(final String url, final Class<T> resultClass) {
        final ReplaySubject<T> replaySubject = ReplaySubject.create();
        RequestBuilder<T> builder = buildRequest(url, resultClass, replaySubject, false);
        final WacRequest<T> request = (WacRequest<T>) builder.build();
        loadFromMemory(request, resultClass, replaySubject);
        return replaySubject;
    }

    /**
     * Reads Volley's cache synchronously at call time. doOnNext copies a disk hit into the memory
     * map when useMemoryCache is set.
     */
    private static <T extends BaseBean> Observable<T> fetchWithDiskCache(
            final String url, final Class<T> resultClass, final boolean useMemoryCache) {
        final ReplaySubject<T> replaySubject = ReplaySubject.create();
        RequestBuilder<T> builder = buildRequest(url, resultClass, replaySubject, useMemoryCache);
        final WacRequest<T> request = (WacRequest<T>) builder.build();
        loadFromDiskCache(request, resultClass, replaySubject, useMemoryCache);
        return replaySubject.doOnNext(new Action1<T>() {
            @Override
            public void call(T t) {
                if (useMemoryCache) {
                    cacheResult(url, t);
                }
            }
        });
    }

    /**
     * 从网络获取数据
     *
     * @param useMemoryCache 是否需要在内存中缓存新数据
     */
    private static <T extends BaseBean> Observable<T> fetchFromNetwork(String url, boolean cache, Class<T> resultClass, final boolean useMemoryCache) {
        // The request is queued at call time, not on subscription; the ReplaySubject keeps its
        // outcome for later subscribers.
        final Subject<T, T> replaySubject = ReplaySubject.create();
        RequestBuilder<T> builder = buildRequest(url, resultClass, replaySubject, useMemoryCache);
        Request<T> request = builder.build();
        // When enabled, Volley stores the response in its disk cache, which is what
        // fetchWithDiskCache reads later.
        request.setShouldCache(cache);
        VolleyTools.getDefaultRequestQueue().add(request);
        return replaySubject.doOnNext(new Action1<T>() {
            @Override
            public void call(T t) {
                if (useMemoryCache) {
                    cacheResult(url, t);
                }
            }
        });
    }

    private static <T extends BaseBean> RequestBuilder<T> buildRequest(
            final String url, Class<T> resultClass, final Subject<T, T> observable, final boolean useMemoryCache) {
        return new JsonObjectRequestBuilder<T>()
                .setHttpPath(url)
                .setParser(new JsonResponseParser<>(resultClass))
                .setHeaders(buildHeaders())
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError wacError) {
                        wacError.printStackTrace();
                        observable.onError(ErrorConverter.convert(wacError));
                    }
                })
                .setResponseListener(new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        // A null parse result becomes an error with code 0, so the subject always
                        // terminates.
                        if (response != null) {
                            // Network results are stamped with the current time and tagged as type
                            // 3.
                            response.setTimestamp(System.currentTimeMillis());
                            response.setDataType(3);
                            observable.onNext(response);
                            observable.onCompleted();
                        } else {
                            WacError wacError = new WacError(new JsonResponseParser.ResponseError(0, "response data is null", null));
                            observable.onError(wacError);
                        }
                        // Only non-null responses are cached, and only when the caller asked for
                        // memory caching.
                        if (useMemoryCache && response != null) {
                            cacheResult(url, response);
                        }
                    }
                });
    }


    private static <T extends BaseBean> void loadFromMemory(WacRequest<T> request, Class<T> resultClass, Subject<T, T> observable) {
        // A miss returns null, and isInstance rejects both null and a cached bean of another
        // class, so in those cases the subject just completes.
        BaseBean object = responseCache.get(request.getUrl().hashCode());
        if (resultClass.isInstance(object)) {
            T data = (T) object;
            // The tag is set on the shared cached instance itself, so that object keeps type 1
            // afterwards.
            data.setDataType(1);
            observable.onNext((T) object);
        }
        observable.onCompleted();
    }

    private static <T extends BaseBean> void loadFromDiskCache(final WacRequest<T> request, Class<T> resultClass, ReplaySubject<T> observable, boolean useMemoryCache) {
        String cacheKey = request.getCacheKey();
        Cache cache = VolleyTools.getDefaultRequestQueue().getCache();
        Cache.Entry entry = cache.get(cacheKey);
        if (entry != null) {
            JsonResponseParser<T> parser = new JsonResponseParser<T>(resultClass);
            // The stored bytes are parsed again with the same parser used for network responses,
            // together with the saved headers.
            Response<T> response = parser.parse(new NetworkResponse(entry.data, entry.responseHeaders));
            // A failed parse or a null result is skipped, and the subject completes empty.
            if (response.isSuccess() && response.result != null) {
                // The cache file's modification time stands for when the data was fetched; the
                // entry's ttl is passed along with it.
                response.result.setTimestamp(getCacheTimestamp(cache, cacheKey));
                response.result.setTtl(entry.ttl);
                response.result.setDataType(2);
                observable.onNext(response.result);
            }
        }
        observable.onCompleted();
    }

    /**
     * Returns 0 when the cache is not a DiskBasedCache or when no file exists for the key.
     */
    private static long getCacheTimestamp(Cache cache, String cacheKey) {
        long lastTimestamp = 0;
        if (cache instanceof DiskBasedCache) {
            DiskBasedCache diskBasedCache = (DiskBasedCache) cache;
            File f = diskBasedCache.getFileForKey(cacheKey);
            if (null != f && f.exists()) {
                lastTimestamp = f.lastModified();
            }
        }
        return lastTimestamp;
    }


    private static <T extends BaseBean> void cacheResult(String url, T responseResult) {
        // TextUtils.isEmpty is true for both null and "", so neither is stored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        responseCache.put(url.hashCode(), responseResult);
    }

    /**
     * A new map is built for each request, so the access token is read when the request is built
     * and a changed token applies to later requests.
     */
    private static HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Connection", "Keep-Alive");
        headers.put("Content-Type", "application/json");
        headers.put("X-Access-Token", AppInfo.getInstance().getAccount().getAccessToken());
        return headers;
    }

    /**
     * Decodes the body with the charset named in the response headers, defaulting to UTF-8. It
     * also parses the cache headers so that Volley can cache the string, and turns an unsupported
     * charset into a ParseError.
     */
    static class StringResponseParser implements ResponseParser<String> {

        @Override
        public Response<String> parse(NetworkResponse response) {
            Response result;
            try {
                String dataString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                result = Response.success(dataString,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                result = Response.error(new ParseError(e));
            }
            return result;
        }
    }
}
