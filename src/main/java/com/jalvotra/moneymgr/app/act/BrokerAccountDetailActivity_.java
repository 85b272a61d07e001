/*
 * Subclass of BrokerAccountDetailActivity that adds AndroidAnnotations view binding and the thread
 * changes its annotations call for. onCreate registers this activity as the view-changed listener
 * only while the superclass creates, then sets act_broker_account. Each setContentView variant
 * fires the notifier, and onViewChanged then binds emptyView and listView and calls setup.
 * deliverResult is posted to the main looper, while loadCachedResult and saveCache are queued on
 * BackgroundExecutor. The private super* bridges and their static callSuper* wrappers let other
 * classes run the superclass bodies.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.moneymgr.R;
import com.pulltorefresh.lib.PullToRefreshListView;
import com.lanrovan.money.stock.results.BrokerAccountResult;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.BrokerAccountLoadTask;
import unnamed.BrokerAccountResultRunnable;
import unnamed.BrokerAccountSaveTask;

public final class BrokerAccountDetailActivity_
    extends BrokerAccountDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so deliverResult's work reaches the UI thread even when the background
     * cache load calls it.
     */
    private Handler handler2 = new Handler(Looper.getMainLooper());

    // Entry points for the task classes to reach the superclass implementations
    public static void callSuperLoadCachedResult(BrokerAccountDetailActivity_ activity_) {
        activity_.superLoadCachedResult();
    }

    public static void callSuperSaveCache(BrokerAccountDetailActivity_ activity_, BrokerAccountResult result) {
        activity_.superSaveCache(result);
    }

    public static void callSuperDeliverResult(BrokerAccountDetailActivity_ activity_, boolean reset, BrokerAccountResult result) {
        activity_.superDeliverResult(reset, result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swapped-in notifier is current only across init_ and super.onCreate, so this
        // activity registers with onViewChangedNotifier_. The previous notifier is restored right
        // after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set only after super.onCreate, because BaseFragmentActivity.setContentView forwards to
        // the helper that BeanFragmentActivity.onCreate creates.
        setContentView(R.layout.act_broker_account);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the delegate holds the content, so the ids bound in onViewChanged can be
        // found, through BaseFragmentActivity.findViewById's fallback when needed.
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
        // press is routed to it here, and the key still reaches the superclass.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields must be set before setup, which builds the list on listView and shows or
        // hides emptyView.
        emptyView = ((View) hasViews.findViewById(R.id.layout_empty_view));
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.pullListView));
        setup();
    }

    @Override
    public void deliverResult(boolean reset, BrokerAccountResult result) {
        // Returns at once. The reset flag and result travel with a BrokerAccountResultRunnable
        // onto the main-looper handler.
        handler2 .post(new BrokerAccountResultRunnable(this, reset, result));
    }

    @Override
    public void loadCachedResult() {
        // Returns at once, so loadHeaderData on the UI thread is not blocked by the cache read.
        BackgroundExecutor.execute(new BrokerAccountLoadTask(this, "", 0, ""));
    }

    @Override
    public void saveCache(BrokerAccountResult result) {
        // Returns at once. The queued task is handed this activity and the result.
        BackgroundExecutor.execute(new BrokerAccountSaveTask(this, "", 0, "", result));
    }

    /**
     * These call super rather than the overridden methods. Calling the overrides again would just
     * queue or post another task instead of doing the work.
     */
    private void superLoadCachedResult() {
        super.loadCachedResult();
    }

    private void superSaveCache(BrokerAccountResult result) {
        super.saveCache(result);
    }

    private void superDeliverResult(boolean reset, BrokerAccountResult result) {
        super.deliverResult(reset, result);
    }
}
