/*
 * Binds webView and progressBar once the layout is set, then runs setupWebView. requestShareInfo
 * is posted to a main-looper handler and loadCachedShareInfo runs on BackgroundExecutor. The task
 * objects get back to the superclass bodies through the static invokeSuper methods and the private
 * super wrappers. onCreate installs this activity's notifier only while init_ registers the
 * listener and super.onCreate runs.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.WebActivityInitRunnable;
import unnamed.WebActivityLoadTask;

public final class WebActivity_ extends WebActivity implements HasViews, OnViewChangedListener {
    /**
     * Fired by each setContentView overload, so views are bound whenever the layout is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
        new OnViewChangedNotifier();
    /**
     * Main-looper handler, so requestShareInfo always lands on the UI thread even when called from
     * loadCachedShareInfo on a background thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes init_'s registration go to this activity's notifier; the
        // previous one is restored right after.
        OnViewChangedNotifier previousNotifier =
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, so setupWebView runs after super.onCreate
        // has finished.
        setContentView(R.layout.act_base_webview);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, a first back press is turned into onBackPressed by hand;
        // super.onKeyDown still runs afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views must be assigned before setupWebView, which uses them at once.
        webView = ((WebView) hasViews.findViewById(R.id.webView1));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        setupWebView();
    }

    @Override
	public void requestShareInfo() {
		// Posting defers the request, so the caller returns before it runs.
		this.handler_.post(new WebActivityInitRunnable(this));
	}

	@Override
	public void loadCachedShareInfo() {
		// Reading the cache is kept off the main thread.
		BackgroundExecutor.execute(new WebActivityLoadTask(this, "", 0, ""));
	}

	public static void invokeSuperRequestShareInfo(WebActivity_ activity) {
		activity.superRequestShareInfo();
	}

	public static void invokeSuperLoadCachedShareInfo(WebActivity_ activity) {
		activity.superLoadCachedShareInfo();
	}

	/**
	 * super can only be called from inside this class, so these wrappers give the static
	 * invokeSuper methods a way in.
	 */
	private void superRequestShareInfo() {
		super.requestShareInfo();
	}

	private void superLoadCachedShareInfo() {
		super.loadCachedShareInfo();
	}

}
