/*
 * Subclass of FoundActivity that binds its views and click handlers and moves its threaded methods
 * onto the right threads. setContentView fires the notifier, and onViewChanged fills the view
 * fields, attaches a listener to each button it finds and then runs initViews. showData is posted
 * to the main looper, while loadCachedData and saveData run as BackgroundExecutor tasks. The
 * super* methods let those tasks reach the base implementations.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.SlowViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.moneymgr.ui.view.CirclePageIndicator;
import com.lanrovan.csw.protocols.results.GetFoundDataResult;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.FoundActivityFirstClickListener;
import unnamed.FoundActivitySecondClickListener;
import unnamed.FoundActivityThirdClickListener;
import unnamed.FoundActivityFourthClickListener;
import unnamed.FoundActivityFifthClickListener;
import unnamed.FoundActivityDataRunnable;
import unnamed.FoundActivityLoadTask;
import unnamed.FoundActivityUpdateTask;

public final class FoundActivity_
    extends FoundActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the view-change listeners registered during onCreate and notifies them whenever
     * content is set.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is installed only while super.onCreate runs, so listeners registered then
        // land on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so views are bound and initViews runs at
        // the end of onCreate.
        setContentView(R.layout.act_found);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so replacing the content binds the fields again
        // and runs initViews again.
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
        // The first back-key press goes to onBackPressed here only on SDK levels below 5; the key
        // is still passed to the superclass in all cases.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are reassigned from the current content, and a lookup that finds nothing leaves
        // its field null.
        pageIndicator = ((CirclePageIndicator) hasViews.findViewById(R.id.pageIndicator));
        bannerPager = ((SlowViewPager) hasViews.findViewById(R.id.bannerPager));
        loadingView = hasViews.findViewById(R.id.loadingView);
        bannerContainer = hasViews.findViewById(R.id.bannerContainer);
        View view_open = hasViews.findViewById(R.id.open);
        // A button gets a listener only if it exists in the current layout.
        if (view_open!= null) {
            view_open.setOnClickListener(new FoundActivityFirstClickListener(this));
        }
        View view_creditcard = hasViews.findViewById(R.id.creditcard);
        if (view_creditcard!= null) {
            view_creditcard.setOnClickListener(new FoundActivitySecondClickListener(this));
        }
        View view_appraisal = hasViews.findViewById(R.id.appraisal);
        if (view_appraisal!= null) {
            view_appraisal.setOnClickListener(new FoundActivityThirdClickListener(this));
        }
        View view_loan = hasViews.findViewById(R.id.loan);
        if (view_loan!= null) {
            view_loan.setOnClickListener(new FoundActivityFourthClickListener(this));
        }
        View view_prize = hasViews.findViewById(R.id.prize);
        if (view_prize!= null) {
            view_prize.setOnClickListener(new FoundActivityFifthClickListener(this));
        }
        // initViews runs after every field is bound, since it uses bannerPager, pageIndicator,
        // loadingView and bannerContainer.
        initViews();
    }

    @Override
    public void showData(final boolean needSync, final GetFoundDataResult foundData) {
        // Posting to the main looper makes the call asynchronous even when it already comes from
        // the UI thread.
        mainHandler.post(new FoundActivityDataRunnable(this, needSync, foundData));
    }

    @Override
    public void loadCachedData() {
        // The cache read is handed to BackgroundExecutor, so the caller does not wait on file I/O.
        BackgroundExecutor.execute(new FoundActivityLoadTask(this, "", 0, ""));
    }

    @Override
    public void saveData(final GetFoundDataResult foundData) {
        // The cache write is likewise handed to BackgroundExecutor, so the caller does not wait on
        // file I/O.
        BackgroundExecutor.execute(new FoundActivityUpdateTask(this, "", 0, "", foundData));
    }

    /**
     * Let the task classes call the base implementations, bypassing these thread-switching
     * overrides.
     */
    public void superShowData(boolean needSync, GetFoundDataResult foundData) {
        super.showData(needSync, foundData);
    }

    public void superLoadCachedData() {
        super.loadCachedData();
    }

    public void superSaveData(GetFoundDataResult foundData) {
        super.saveData(foundData);
    }

}
