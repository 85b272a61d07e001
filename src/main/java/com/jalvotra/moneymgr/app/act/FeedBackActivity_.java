/*
 * Subclass that binds the feedback screen's views and moves two methods onto specific threads.
 * onCreate uses the same notifier swap as the other screens: setContentView fires onViewChanged,
 * which finds the list and input, attaches the send click listener and calls initViews.
 * loadHistory is handed to BackgroundExecutor as a FeedBackLoadTask, and showMessages is posted to
 * a main-looper handler. The static call methods and the private super$ bridges are how those
 * tasks reach the superclass bodies without re-entering these overrides.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.jalvotra.moneymgr.R;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.FeedBackLoadTask;
import unnamed.FeedBackSessionsUpdateRunnable;
import unnamed.FeedBackSubmitClickListener;
import unnamed.FeedItem;

public final class FeedBackActivity_ extends FeedBackActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier= new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the showMessages work runs on the UI thread whichever thread
     * calls it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Let the posted tasks run the superclass implementations.
    public static void callLoadHistory(FeedBackActivity_ activity) {
        activity.super$loadHistory();
    }

    public static void callShowMessages(FeedBackActivity_ activity, List items) {
        activity.super$showMessages(items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration has to reach this instance's notifier, so it is swapped in around
        // super.onCreate and then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_feedback);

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
        // On SDK versions below 5, the first back key-down goes to onBackPressed before normal key
        // handling.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        messageList = ((ListView) hasViews.findViewById(R.id.message_list));
        messageInput = ((EditText) hasViews.findViewById(R.id.message_input));
        View view_ = hasViews.findViewById(R.id.message_send);
        // The send listener is attached only if the layout contains the send view.
        if (view_ != null) {
            view_.setOnClickListener(new FeedBackSubmitClickListener(this));
        }
        initViews();
    }

    @Override
    public void showMessages(final List<FeedItem> items) {
        // Posting is asynchronous, so even a call from the main thread shows the items only after
        // the current main-thread work ends.
        handler_.post(new FeedBackSessionsUpdateRunnable(this,items));
    }

    @Override
    public void loadHistory() {
        // Returns at once; building the history runs on an executor thread.
        BackgroundExecutor.execute(new FeedBackLoadTask(this,"", 0,""));
    }

    /**
     * Calling super here rather than the override avoids re-posting, which would loop back into
     * this class forever.
     */
    private void super$loadHistory() {
        super.loadHistory();
    }

    private void super$showMessages(List items) {
        super.showMessages(items);
    }

}
