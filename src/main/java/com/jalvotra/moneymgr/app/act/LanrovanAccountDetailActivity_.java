/*
 * Binds the list view for the account-detail screen and moves three position operations onto the
 * right threads. Loading cached positions and caching a result are handed to BackgroundExecutor.
 * Handling loaded positions is posted to a main-looper handler. The task objects get back to the
 * superclass bodies through the static invokeSuper methods, which call private wrappers around
 * super. onCreate swaps in this activity's notifier while init_ registers the listener, then sets
 * the layout, which fires onViewChanged.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanrovan.csw.protocols.results.AccountPositionListResult;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.AccountDetailLoadTask;
import unnamed.AccountPositionCacheTask;
import unnamed.AccountReloadTask;

public final class LanrovanAccountDetailActivity_ extends LanrovanAccountDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Receives the listener registered in init_, and is fired by each setContentView overload so
     * views are bound after any layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * Bound to the main looper, so onPositionsLoaded runs its posted task on the UI thread
	 * whichever thread calls it.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	// Entry points for the task classes to reach the superclass implementations
	public static void invokeSuperLoad(LanrovanAccountDetailActivity_ activity) {
		activity.superLoadCachedPositions();
	}

	public static void invokeSuperLoadPositions(LanrovanAccountDetailActivity_ activity, AccountPositionListResult result) {
		activity.superCachePositionResult(result);
	}

	public static void invokeSuperShowPositions(LanrovanAccountDetailActivity_ activity, boolean success, AccountPositionListResult result) {
		activity.superOnPositionsLoaded(success, result);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// While this notifier is installed, registerOnViewChangedListener in init_ adds this
		// activity to onViewChangedNotifier_. Restoring the previous notifier after super.onCreate
		// keeps later registrations from landing here.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Runs after super.onCreate, so the superclass setup is done before onViewChanged binds
		// listView and calls initViews.
		setContentView(R.layout.act_lanrovan_account_detail);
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
	public void setContentView(View view, ViewGroup.LayoutParams params) {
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
        // Below API level 5 the platform does not route the back key to onBackPressed, so it is
        // called here. Only the first press is handled, because repeats of a held key have a
        // repeat count above 0.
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
		// listView must be assigned before initViews, which runs right after; the cast throws if
		// R.id.list is not a ListView.
		listView = ((ListView) hasViews.findViewById(R.id.list));
		initViews();
	}

	@Override
	public void onPositionsLoaded(final boolean success, final AccountPositionListResult result) {
		// The caller returns at once; the work runs later on the main thread.
		this.handler_.post(new AccountReloadTask(this, success, result));
	}

	@Override
	public void cachePositionResult(final AccountPositionListResult result) {
		// Caching is done off the main thread; the caller does not wait for it.
		BackgroundExecutor.execute(new AccountPositionCacheTask(this, "", 0, "", result));
	}

	@Override
	public void loadCachedPositions() {
		BackgroundExecutor.execute(new AccountDetailLoadTask(this, "", 0, ""));
	}

	/**
	 * Java only lets super be called from inside this class, so these private wrappers exist for
	 * the static invokeSuper methods to reach.
	 */
	private void superLoadCachedPositions() {
		super.loadCachedPositions();
	}

	private void superCachePositionResult(AccountPositionListResult result) {
		super.cachePositionResult(result);
	}

	private void superOnPositionsLoaded(boolean success, AccountPositionListResult result) {
		super.onPositionsLoaded(success, result);
	}
}
