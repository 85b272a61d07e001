/*
 * Extends the gift activity with view binding and thread dispatch. onCreate installs this
 * instance's notifier while the parent's onCreate runs, so the activity registers as its listener,
 * and then sets the activity_gift layout. Each setContentView overload fires the notifier, and
 * onViewChanged binds the progress bar and WebView before initViews. requestShareInfo is replaced
 * by a version that posts a GiftLoadRunnable to the main thread, and loadCachedShareInfo by one
 * that submits a GiftLoadTask to the background executor. Because the parent calls these methods
 * virtually, its own calls also go through the replacements.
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

import com.jalvotra.moneymgr.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.GiftLoadRunnable;
import unnamed.GiftLoadTask;

public final class GiftActivity_ extends GiftActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * These static helpers reach the parent implementations from outside the class, because the
	 * overrides below no longer call them.
	 */
	public static void callSuperRequestShareInfo(GiftActivity_ activity) {
		activity.superRequestShareInfo();
	}

	public static void callSuperLoadCachedShareInfo(GiftActivity_ activity) {
		activity.superLoadCachedShareInfo();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		registerViewListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_gift);
	}

	private void registerViewListener(Bundle bundle) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewNotifier.notifyViewChanged(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (SdkVersionHelper.getSdkInt() < 5) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (event.getRepeatCount() == 0) {
					onBackPressed();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// progressBar must be set before initViews, which passes it to the WebView client.
		progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
		webView = ((WebView) hasViews.findViewById(R.id.webView));
		initViews();
	}

	@Override
	public void requestShareInfo() {
		// Returns at once, and the request runs later on the main thread.
		handler.post(new GiftLoadRunnable(this));
	}

	@Override
	public void loadCachedShareInfo() {
		// Returns at once, and the cache read runs off the main thread.
		BackgroundExecutor.execute(new GiftLoadTask(this, "", 0, ""));
	}

	/**
	 * These private bridges call the parent methods. They are reached through the static helpers.
	 */
	private void superRequestShareInfo() {
		super.requestShareInfo();
	}

	private void superLoadCachedShareInfo() {
		super.loadCachedShareInfo();
	}

}
