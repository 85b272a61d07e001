/*
 * Subclass of AccountsMgrActivity that adds AndroidAnnotations view injection and moves some work
 * onto other threads. onCreate installs its own OnViewChangedNotifier only while the superclass
 * creates, then sets the layout. Each setContentView variant fires that notifier, and
 * onViewChanged then binds listView and emptyView and runs initViews. showEntries is posted to the
 * main looper, while saveCache and loadCachedData are queued on BackgroundExecutor. The private
 * super* bridges and their static callSuper* wrappers let other classes run the superclass bodies.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.moneymgr.R;
import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;
import com.lanrovan.csw.protocols.results.NbkDetailedEntryListResult;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.AccountsMgrResultRunnable;
import unnamed.ResultLoadTask;
import unnamed.ActivityLoadTask;

public final class AccountsMgrActivity_
    extends AccountsMgrActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. It holds the listener registered in init_ and is fired after every
     * content view change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so work posted from showEntries runs on the UI thread whichever
     * thread calls it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the task classes to reach the superclass implementations
    public static void callSuperLoadCachedData(AccountsMgrActivity_ activity_) {
        activity_.superLoadCachedData();
    }

    public static void callSuperSaveCache(AccountsMgrActivity_ activity_, NbkDetailedEntryListResult result) {
        activity_.superSaveCache(result);
    }

    public static void callSuperShowEntries(AccountsMgrActivity_ activity_, boolean reset, NbkDetailedEntryListResult result) {
        activity_.superShowEntries(reset, result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swapped-in notifier is current only across init_ and super.onCreate, so
        // registerOnViewChangedListener attaches this activity to onViewChangedNotifier_. The
        // previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so onViewChanged and initViews run only after super.onCreate has
        // finished.
        setContentView(R.layout.act_accounts_mgr);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing only after the superclass has placed the view lets onViewChanged find the views
        // by id.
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
        // Below SDK 5 the framework does not dispatch onBackPressed, so a first (non-repeat) BACK
        // press is routed to it here. The key event still goes on to the superclass.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts require the layout to hold these ids with these view types. An absent id
        // leaves the field null.
        listView = ((ActionSlideExpandableListView) hasViews.findViewById(R.id.expandableListView));
        emptyView = ((View) hasViews.findViewById(R.id.accounts_empty_view));
        initViews();
    }

    @Override
    public void showEntries(boolean reset, NbkDetailedEntryListResult result) {
        // Returns at once. The reset flag and result travel with an AccountsMgrResultRunnable onto
        // the main-looper handler.
        handler_.post(new AccountsMgrResultRunnable(this, reset, result));
    }

    @Override
    public void saveCache(NbkDetailedEntryListResult result) {
        // Returns at once. The queued task is handed this activity and the result.
        BackgroundExecutor.execute(new ResultLoadTask(this, "", 0, "", result));
    }

    @Override
    public void loadCachedData() {
        // Returns at once, so the caller is not blocked by the cache read.
        BackgroundExecutor.execute(new ActivityLoadTask(this, "", 0, ""));
    }

    /**
     * These call super rather than the overridden methods. Calling the overrides again would just
     * queue or post another task instead of doing the work.
     */
    private void superLoadCachedData() {
        super.loadCachedData();
    }

    private void superSaveCache(NbkDetailedEntryListResult result) {
        super.saveCache(result);
    }

    private void superShowEntries(boolean reset, NbkDetailedEntryListResult result) {
        super.showEntries(reset, result);
    }
}
