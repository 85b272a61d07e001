/*
 * Wires SetBudgetActivity to its views and threads. onCreate registers this object with its own
 * OnViewChangedNotifier, and the setContentView overrides fire it, so onViewChanged finds listView
 * and runs initViews. The overrides of loadCachedResults, saveCachedResults and onResultsReady
 * move those calls onto BackgroundExecutor or the main-thread handler. The static call methods
 * reach the superclass bodies directly, bypassing that redirection.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanrovan.csw.protocols.results.AnnualSurplusResults;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.SetBudgetInitRunnable;
import unnamed.SetBudgetLoadTask;
import unnamed.SetBudgetSaveTask;

public final class SetBudgetActivity_ extends SetBudgetActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * onResultsReady.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Static entry points that run the superclass bodies directly; calling the overridden methods
     * instead would only queue the work again.
     */
    public static void callOnResultsReady(SetBudgetActivity_ activity) {
        activity.superOnResultsReady();
    }

    public static void callSaveCachedResults(SetBudgetActivity_ activity, AnnualSurplusResults results) {
        activity.superSaveCachedResults(results);
    }

    public static void callLoadCachedResults(SetBudgetActivity_ activity) {
        activity.superLoadCachedResults();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is installed only for the duration of super.onCreate and the previous
        // one is restored afterwards, so listeners registered during that call attach to this
        // activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here fires this instance's notifier through the override below,
        // which starts view binding and then initViews.
        setContentView(R.layout.csw_set_budget_activity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform has no onBackPressed dispatch, so the back key is routed
        // there by hand, and key repeats are ignored.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        initViews();
    }

    @Override
    public void onResultsReady() {
        // The base loadCachedResults calls onResultsReady from a background thread; this override
        // is what moves that call onto the UI thread.
        handler_.post(new SetBudgetInitRunnable(this));
    }

    @Override
    public void loadCachedResults() {
        // Reached from initViews on the UI thread, while the decoding itself runs on
        // BackgroundExecutor.
        BackgroundExecutor.execute(new SetBudgetLoadTask(this, "", 0, ""));
    }

    @Override
    public void saveCachedResults(AnnualSurplusResults results) {
        BackgroundExecutor.execute(new SetBudgetSaveTask(this, "", 0, "", results));
    }

    private void superOnResultsReady() {
        super.onResultsReady();
    }

    private void superSaveCachedResults(AnnualSurplusResults results) {
        super.saveCachedResults(results);
    }

    private void superLoadCachedResults() {
        super.loadCachedResults();
    }

}
