// Stand-in for Crosswalk's XWalkInitializer: the "runtime" is the platform WebView, so
// initialising means checking on the main thread that a WebView implementation is available.
package org.xwalk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.CookieManager;

public class XWalkInitializer {

    private static final String TAG = "XWalkInitializer";

    /** Told how initialisation went; called on the main thread. */
    public interface XWalkInitListener {
        void onXWalkInitStarted();

        void onXWalkInitCancelled();

        void onXWalkInitFailed();

        void onXWalkInitCompleted();
    }

    private final XWalkInitListener listener;

    /** The context is accepted but not needed: the platform WebView is looked up globally. */
    public XWalkInitializer(XWalkInitListener listener, Context context) {
        this.listener = listener;
    }

    /** Starts initialisation; the listener hears the result from the main thread. */
    public void initAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onXWalkInitStarted();
                if (systemWebViewAvailable()) {
                    listener.onXWalkInitCompleted();
                } else {
                    listener.onXWalkInitFailed();
                }
            }
        });
    }

    /** True when the platform WebView can be used (its CookieManager can be obtained). */
    static boolean systemWebViewAvailable() {
        try {
            return CookieManager.getInstance() != null;
        } catch (RuntimeException e) {
            Log.w(TAG, "no WebView implementation available", e);
            return false;
        }
    }
}
