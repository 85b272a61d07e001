// Stand-in for Crosswalk's XWalkUpdater: nothing is downloaded, since the platform WebView is
// the runtime. An "update" completes when that WebView is usable and fails otherwise.
package org.xwalk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class XWalkUpdater {

    private static final String TAG = "XWalkUpdater";

    /** Told how a background update went; called on the main thread. */
    public interface XWalkBackgroundUpdateListener {
        void onXWalkUpdateStarted();

        void onXWalkUpdateProgress(int percentage);

        void onXWalkUpdateCancelled();

        void onXWalkUpdateFailed();

        void onXWalkUpdateCompleted();
    }

    private final XWalkBackgroundUpdateListener listener;
    private String apkUrl;

    /** The context is accepted but not needed, since nothing is downloaded or installed. */
    public XWalkUpdater(XWalkBackgroundUpdateListener listener, Context context) {
        this.listener = listener;
    }

    /** Remembers where a runtime package would come from; this stand-in never fetches it. */
    public void setXWalkApkUrl(String url) {
        this.apkUrl = url;
    }

    public void updateXWalkRuntime() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onXWalkUpdateStarted();
                Log.d(TAG, "no runtime download (" + apkUrl + "); using the platform WebView");
                if (XWalkInitializer.systemWebViewAvailable()) {
                    listener.onXWalkUpdateProgress(100);
                    listener.onXWalkUpdateCompleted();
                } else {
                    listener.onXWalkUpdateFailed();
                }
            }
        });
    }
}
