/*
 * Subclass produced by the annotations, started in place of SelectImpAccountActivity. During
 * onCreate it installs its own view-change notifier, then sets the layout, and each setContentView
 * fires onViewChanged, which calls init. It also turns finishLoading into a post to the main
 * looper and handleBankListResult into a job on the background executor, each carried by a task
 * object holding this activity.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.csw.protocols.results.NbkBankListResult;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.SelectImpInitTask;
import unnamed.SelectImpSaveBankTask;

public final class SelectImpAccountActivity_ extends SelectImpAccountActivity implements HasViews,
        OnViewChangedListener {

    /**
     * Owned by this instance; each setContentView overload notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while super.onCreate runs, so listener registration
        // during that time reaches this instance's notifier; the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so init runs once the base activity is set up.
        setContentView(R.layout.act_select_imp_acc);
    }

    private void registerViewListener(Bundle savedInstanceState) {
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

    // Before API level 5 the back key is not routed to onBackPressed
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on every setContentView call, so init runs again if the content view is replaced.
        init();
    }

    @Override
    public void finishLoading() {
        // The work is posted rather than run inline, so the caller on the background thread
        // returns at once and the task runs on the main looper.
        final Handler handler = handler_;
        handler.post(new SelectImpInitTask(this));
    }

    @Override
    public void handleBankListResult(final NbkBankListResult result) {
        final SelectImpAccountActivity_ activity = this;
        // The result and this activity are handed to a task on the background executor, keeping
        // the database writes off the main thread.
        BackgroundExecutor.execute(new SelectImpSaveBankTask(activity, "", 0, "", result));
    }

}
