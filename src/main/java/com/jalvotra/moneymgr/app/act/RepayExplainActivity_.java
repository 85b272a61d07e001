/*
 * Subclass that binds RepayExplainActivity's views and runs its annotated methods on the right
 * threads. refreshBanks and showBanks are posted to a main-looper handler, while loadBanks and
 * saveBankListResult are queued on BackgroundExecutor; each is wrapped in a task object. The
 * static invoke methods and the private super methods let those tasks run the base-class bodies,
 * because calling the overridden methods by name would only post the work again.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;
import com.lanrovan.csw.protocols.results.BankListResult;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.KeyValueItem;
import unnamed.RepayInitTask;
import unnamed.RepayUpdateTask;
import unnamed.RepaySaveBankTask;
import unnamed.RepayLoadTask;

public final class RepayExplainActivity_
        extends RepayExplainActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * This handler is bound to the main looper, so posted tasks run on the UI thread whichever
     * thread posts them.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is held so it can be restored after super.onCreate, which keeps
        // this activity's registration on its own viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_repay_explain);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change notifies onViewChanged, which rebinds the four views and runs
        // initViews again.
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
        // Before SDK 5 the back key was not routed to onBackPressed, so the first, non-repeated
        // press calls it here.
        if ((SdkVersionHelper.getSdkInt()< 5)&& (keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        primaryBankGrid = ((GridView) hasViews.findViewById(R.id.banks_primary));
        secondaryBankGrid = ((GridView) hasViews.findViewById(R.id.banks_secondary));
        explainTextView = ((TextView) hasViews.findViewById(R.id.text_explain));
        noticeTextView = ((TextView) hasViews.findViewById(R.id.text_notice));
        // initViews starts loadBanks, so the grids and text views must be bound before it runs.
        initViews();
    }

    @Override
    public void refreshBanks() {
        // This always posts, even from the main thread, so the base refreshBanks runs later
        // instead of inline.
        uiHandler.post(new RepayInitTask(this));
    }

    @Override
    public void showBanks(List<KeyValueItem> primaryBanks, List<KeyValueItem> secondaryBanks) {
        uiHandler.post(new RepayUpdateTask(this, primaryBanks, secondaryBanks));
    }

    @Override
    public void saveBankListResult(BankListResult result) {
        // The work is queued on BackgroundExecutor instead of running on the calling thread.
        BackgroundExecutor.execute(new RepaySaveBankTask(this, "", 0, "", result));
    }

    @Override
    public void loadBanks() {
        BackgroundExecutor.execute(new RepayLoadTask(this, "", 0, ""));
    }

    /**
     * Static entry points for the task objects; each one forwards to the matching private super
     * method.
     */
    public static void invokeRefreshBanks(RepayExplainActivity_ activity) {
        activity.superRefreshBanks();
    }

    public static void invokeShowBanks(RepayExplainActivity_ activity, List<KeyValueItem> primaryBanks, List<KeyValueItem> secondaryBanks) {
        activity.superShowBanks(primaryBanks, secondaryBanks);
    }

    public static void invokeSaveBankListResult(RepayExplainActivity_ activity, BankListResult result) {
        activity.superSaveBankListResult(result);
    }

    public static void invokeLoadBanks(RepayExplainActivity_ activity) {
        activity.superLoadBanks();
    }

    /**
     * These methods call super directly; going through the public name would hit the override and
     * post the work again.
     */
    private void superRefreshBanks() {
        super.refreshBanks();
    }

    private void superShowBanks(List<KeyValueItem> primaryBanks, List<KeyValueItem> secondaryBanks) {
        super.showBanks(primaryBanks, secondaryBanks);
    }

    private void superSaveBankListResult(BankListResult result) {
        super.saveBankListResult(result);
    }

    private void superLoadBanks() {
        super.loadBanks();
    }
}
