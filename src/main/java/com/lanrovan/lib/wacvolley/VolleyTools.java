/*
 * Hands out Volley request queues that share one disk cache directory: a lazily built default
 * queue, throwaway queues tracked weakly, and a separate heavy-traffic queue for downloads and
 * multipart uploads, which normal queues refuse. The heavy queue shuts itself down after sitting
 * idle, driven by a runnable on a main-looper Handler that finish callbacks re-post and that
 * checks the queue's pending count and last finish time. Everything needs AppInfo to supply a
 * Context first.
 */
package com.lanrovan.lib.wacvolley;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.Handler;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.lanrovan.lib.wacvolley.toolbox.DownloadRequest;
import com.lanrovan.lib.wacvolley.toolbox.HeavyTrafficHttpClientStack;
import com.lanrovan.lib.wacvolley.toolbox.HeavyTrafficHurlStack;
import com.lanrovan.lib.wacvolley.toolbox.HeavyTrafficNetwork;
import com.lanrovan.lib.wacvolley.toolbox.MultiPartRequest;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.AppInfo;

public class VolleyTools {
    private static final String DEFAULT_CACHE_DIR = "volley";
    /**
     * Idle window in milliseconds: both the delay between stop attempts and how long after the
     * last finish the heavy queue must stay quiet.
     */
    private static final int HEAVY_TRAFFIC_KEEP_LIVE_TIME = 20 * 1000;


    private static RequestQueue mDefaultQueue;
    /**
     * Zero-length array used only as a monitor, guarding creation, replacement and stopping of
     * both shared queues.
     */
    private static final byte[] mQueueEditLock = new byte[0];
    /**
     * Volatile so the unlocked first null check in getHeavyTrafficQueue sees a fully published
     * queue and sees the stop runnable's null assignment.
     */
    private static volatile MonitoringRequestQueue mHeavyTrafficQueue;
    /**
     * Weak references keep this list from holding queues alive; entries are removed only by reset.
     */
    private static final List<WeakReference<RequestQueue>> mQueueWRList = new ArrayList<>();
    private static Handler mHandler;

    /**
     * Built on first use from the context's main looper, so every delayed stop attempt runs on the
     * main thread.
     */
    private static synchronized Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(getContext().getMainLooper());
        }
        return mHandler;
    }

    public static RequestQueue getDefaultRequestQueue() {
        Context context = getContext();
        assertion(context != null, "VolleyTools must init!");

        synchronized (mQueueEditLock) {
            if (mDefaultQueue == null) {
                mDefaultQueue = newNormalRequestQueue(context, null, -1);
            }
        }
        return mDefaultQueue;
    }

    /**
     * Double-checked locking builds the queue at most once until the stop runnable or reset clears
     * the field, after which the next call builds a new one. Creation also posts a first stop
     * attempt, so a queue that never gets a request still shuts down.
     */
    public static RequestQueue getHeavyTrafficQueue() {
        final Context context = getContext();
        assertion(context != null, "VolleyTools must init!");

        if (mHeavyTrafficQueue == null) {
            synchronized (mQueueEditLock) {
                if (mHeavyTrafficQueue == null) {
                    mHeavyTrafficQueue = newHeavyTrafficRequestQueue(context);
                    // Registered after the queue's own finish listener, and Volley notifies
                    // finished listeners in registration order, so the finished request is already
                    // out of the pending set when unExistRequest runs here.
                    mHeavyTrafficQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener() {
                        @Override
                        public void onRequestFinished(Request request) {
                            // 请求队列被销毁队列将置null
                            if (mHeavyTrafficQueue != null) {
                                synchronized (mQueueEditLock) {
                                    // Only a finish that leaves the set empty posts a stop
                                    // attempt; finishes while others are pending post nothing.
                                    if (mHeavyTrafficQueue != null && mHeavyTrafficQueue.unExistRequest()) {
                                        getHandler().postDelayed(stopHeavyTrafficQueueRunnable, HEAVY_TRAFFIC_KEEP_LIVE_TIME);
                                    }
                                }
                            }
                        }
                    });
                    getHandler().postDelayed(stopHeavyTrafficQueueRunnable, HEAVY_TRAFFIC_KEEP_LIVE_TIME);
                }
            }
        }
        return mHeavyTrafficQueue;
    }

    private static Runnable stopHeavyTrafficQueueRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears any other pending post of this runnable, so several finishes in a row
            // collapse into the single attempt being run or re-posted now.
            getHandler().removeCallbacks(this);

            synchronized (mQueueEditLock) {
                // Fails while requests are pending or one finished within the last 20 s. An idle
                // queue then gets a new attempt; a busy one waits for another finish to post one.
                if (mHeavyTrafficQueue != null && mHeavyTrafficQueue.isCanStop()) {
                    mHeavyTrafficQueue.stop();
                    mHeavyTrafficQueue = null;
                } else if (mHeavyTrafficQueue != null && mHeavyTrafficQueue.unExistRequest()) {
                    getHandler().postDelayed(this, HEAVY_TRAFFIC_KEEP_LIVE_TIME);
                }
            }
        }
    };

    /**
     * Each call returns a new, already started queue that is never reused here and is stopped only
     * by reset or by the caller.
     */
    public static RequestQueue newRequestQueue() {
        final Context context = getContext();
        assertion(context != null, "VolleyTools must init!");

        RequestQueue queue = VolleyTools.newNormalRequestQueue(context, null, -1);
        synchronized (mQueueWRList) {
            mQueueWRList.add(new WeakReference<RequestQueue>(queue));
        }

        return queue;
    }

    /**
     * The default queue is rebuilt at once, the heavy queue stays null until getHeavyTrafficQueue
     * next runs, and tracked queues are stopped and forgotten, skipping any already collected.
     */
    public static void reset() {
        synchronized (mQueueEditLock) {
            if (mDefaultQueue != null) {
                mDefaultQueue.cancelAll(new CancelRequestFilter());
                mDefaultQueue.stop();
            }
            mDefaultQueue = newNormalRequestQueue(getContext(), null, -1);

            if (mHeavyTrafficQueue != null) {
                mHeavyTrafficQueue.cancelAll(new CancelRequestFilter());
                mHeavyTrafficQueue.stop();
                mHeavyTrafficQueue = null;
            }
        }

        synchronized (mQueueWRList) {
            for (int i = 0; i < mQueueWRList.size(); ++i) {
                WeakReference<RequestQueue> item = mQueueWRList.get(i);

                if (item != null) {
                    RequestQueue queue = item.get();

                    if (queue != null) {
                        queue.cancelAll(new CancelRequestFilter());
                        queue.stop();
                    }
                }
            }

            mQueueWRList.clear();
        }
    }

    private static MonitoringRequestQueue newHeavyTrafficRequestQueue(Context context) {
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);

        // Fallback agent when the package lookup fails; otherwise it is package name, slash,
        // versionCode, so versionCode 12 of package p gives p/12. Only the pre-API-9 stack uses
        // it.
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        HttpStack stack;
        // API 9 and above get the HttpURLConnection-based stack, older releases the Apache client
        // stack.
        if (Build.VERSION.SDK_INT >= 9) {
            stack = new HeavyTrafficHurlStack();
        } else {
            stack = new HeavyTrafficHttpClientStack(AndroidHttpClient.newInstance(userAgent));
        }
        Network network = new HeavyTrafficNetwork(stack);

        MonitoringRequestQueue queue = new MonitoringRequestQueue(new DiskBasedCache(cacheDir), network);
        queue.start();
        return queue;
    }

    /**
     * Every call in this class passes a null stack and -1, so it picks the stack by API level and
     * uses DiskBasedCache's default size.
     */
    private static RequestQueue newNormalRequestQueue(Context context, HttpStack stack, int maxDiskCacheBytes) {
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);

        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        if (stack == null) {
            if (Build.VERSION.SDK_INT >= 9) {
                stack = new HurlStack();
            } else {
                stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
            }
        }

        Network network = new BasicNetwork(stack);

        RequestQueue queue;

        if (maxDiskCacheBytes <= -1) {
            // No maximum size specified
            queue = new DestructRequestQueue(new DiskBasedCache(cacheDir), network);
        } else {
            // Disk cache size specified
            queue = new DestructRequestQueue(new DiskBasedCache(cacheDir, maxDiskCacheBytes), network);
        }

        queue.start();

        return queue;
    }

    /**
     * Matches every request, so cancelAll with it cancels all queued and in-flight work; the
     * private constructor is still reachable from the enclosing class.
     */
    static class CancelRequestFilter implements RequestQueue.RequestFilter {
        private CancelRequestFilter() {
        }

        @Override
        public boolean apply(Request<?> request) {
            return true;
        }
    }

    static class DestructRequestQueue extends RequestQueue {
        public DestructRequestQueue(Cache cache, Network network) {
            super(cache, network);
        }

        @Override
        public <T> Request<T> add(Request<T> request) {
            if (request instanceof DownloadRequest || request instanceof MultiPartRequest) {
                throw new RuntimeException("Heavy traffic task can't be add, you must use a HeavyTrafficQueue");
            }
            return super.add(request);
        }
    }

    static class MonitoringRequestQueue extends RequestQueue {
        /**
         * Pending requests keyed by the hex string of each request's hashCode; an empty set means
         * nothing is outstanding.
         */
        private HashSet<String> mRequestSet = new HashSet<>();
        private long lastFinishTime = 0;

        public MonitoringRequestQueue(Cache cache, Network network) {
            super(cache, network);

            addRequestFinishedListener(new RequestQueue.RequestFinishedListener() {
                @Override
                public void onRequestFinished(Request request) {
                    lastFinishTime = System.currentTimeMillis();
                    // 以hashCode的16进制String作为请求标识
                    synchronized (mRequestSet) {
                        mRequestSet.remove(Integer.toHexString(request.hashCode()));
                    }
                }
            });
        }

        @Override
        public void start() {
            super.start();
            // Starting counts as a finish, so a new queue gets a full idle window: started at time
            // T, an attempt at T+20000 fails the strict greater-than test, finds the set empty and
            // re-posts, and the one near T+40000 stops it.
            lastFinishTime = System.currentTimeMillis();
        }

        @Override
        public <T> Request<T> add(Request<T> request) {
            synchronized (mRequestSet) {
                mRequestSet.add(Integer.toHexString(request.hashCode()));
            }
            return super.add(request);
        }

        public boolean unExistRequest() {
            synchronized (mRequestSet) {
                return mRequestSet.size() <= 0;
            }
        }

        /**
         * True only when nothing is pending and more than 20 s have passed since the last finish
         * or start; Math.abs makes a backwards clock change count as elapsed time.
         */
        public boolean isCanStop() {
            synchronized (mRequestSet) {
                return mRequestSet.size() <= 0 &&
                        Math.abs(System.currentTimeMillis() - lastFinishTime) > HEAVY_TRAFFIC_KEEP_LIVE_TIME;
            }
        }
    }

    public static Context getContext() {
        return AppInfo.getInstance().getContext();
    }

    /**
     * An explicit throw, so it fires whether or not Java assertions are enabled.
     */
    private static void assertion(boolean isRight, String errorMessage) {
        if (!isRight) throw new AssertionError(errorMessage);
    }
}
