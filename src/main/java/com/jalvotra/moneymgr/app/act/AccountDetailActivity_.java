/*
 * Binds this account detail screen's views and moves its three async hooks onto the right threads.
 * onCreate installs its own notifier while super.onCreate runs, so this object is registered as a
 * view listener. Setting the layout afterwards fires onViewChanged, which looks up the list and
 * loading views and then runs initViews. dispatchHeader is posted to the main looper, while saving
 * and header loading are queued on BackgroundExecutor. The private super$ methods let that queued
 * work reach the superclass bodies instead of re-entering these overrides.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pulltorefresh.lib.PullToRefreshExListView;
import com.lanrovan.csw.protocols.vo.NbkAccount;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.DispatchHeaderRunnable;
import unnamed.LoadHeaderTask;
import unnamed.SaveAccountTask;

public final class AccountDetailActivity_ extends AccountDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate and is told of every content-view change.
     */
    private final OnViewChangedNotifier notifier2;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * calls dispatchHeader.
     */
    private Handler handler;

    public AccountDetailActivity_()
    {
        notifier2 = new OnViewChangedNotifier();
        handler = new Handler(Looper.getMainLooper());
    }

    // Accessors used by the generated runnables and tasks to reach the superclass implementations
    public static void callSuperSaveAccount(AccountDetailActivity_ activity, NbkAccount nbkaccount, Object obj)
    {
        activity.super$saveAccountInBackground(nbkaccount, obj);
    }

    public static void callSuperLoadHeader(AccountDetailActivity_ activity, Class class1)
    {
        activity.super$loadHeaderInBackground(class1);
    }

    public static void callSuperDispatchHeader(AccountDetailActivity_ activity, boolean flag, Object obj, Class class1)
    {
        activity.super$dispatchHeader(flag, obj, class1);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier that was current, so it can be restored right after
        // super.onCreate. Registration made in that window lands in notifier2 only.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(notifier2);
        registerListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // The layout is set after super.onCreate, and the override below notifies listeners, so
        // view lookup happens here rather than earlier.
        setContentView(R.layout.act_account_detail);
    }

    private void registerListener(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifying after super.setContentView means findViewById already sees the new hierarchy.
        notifier2.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        notifier2.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        notifier2.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is the back key. Below SDK 5 a first, non-repeated press is sent to
        // onBackPressed explicitly before the normal key handling.
        if (SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // findViewById returns null for an id absent from the layout. initViews runs only after
        // both fields have been assigned.
        listView = (PullToRefreshExListView)hasviews.findViewById(R.id.a_nbk_account_detail_list_view);
        loadingView = hasviews.findViewById(R.id.a_nbk_account_detail_loading);
        initViews();
    }

    @Override
    public void dispatchHeader(boolean flag, Object obj, Class class1)
    {
        // Posting always defers the work, even when the caller is already on the main thread.
        handler.post(new DispatchHeaderRunnable(this, flag, obj, class1));
    }

    @Override
    public void saveAccountInBackground(NbkAccount nbkaccount, Object obj)
    {
        // Returns at once; the save runs later on the executor's thread.
        BackgroundExecutor.execute(new SaveAccountTask(this, "", 0, "", nbkaccount, obj));
    }

    @Override
    public void loadHeaderInBackground(Class class1)
    {
        BackgroundExecutor.execute(new LoadHeaderTask(this, "", 0, "", class1));
    }

    private void super$saveAccountInBackground(NbkAccount nbkaccount, Object obj)
    {
        // Calls the superclass body directly. Invoking the public override here would only queue
        // the same work again.
        super.saveAccountInBackground(nbkaccount, obj);
    }

    private void super$loadHeaderInBackground(Class class1)
    {
        super.loadHeaderInBackground(class1);
    }

    private void super$dispatchHeader(boolean flag, Object obj, Class class1)
    {
        super.dispatchHeader(flag, obj, class1);
    }
}
