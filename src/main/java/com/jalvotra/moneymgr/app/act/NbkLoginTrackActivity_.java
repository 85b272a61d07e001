/*
 * Adapts the login-trace screen of NbkLoginTrackActivity to the annotation runtime by binding its
 * views and moving work onto the right threads. onCreate installs this instance's notifier around
 * super.onCreate, then sets the layout, and every setContentView overload fires onViewChanged.
 * onViewChanged binds the empty, list and loading views and then calls initList. onLoadError and
 * onRecordsLoaded post their task to the main-thread handler. onTraceResult and loadFromDb pass
 * their task to BackgroundExecutor.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.lanrovan.csw.protocols.results.UserLogonTraceResult;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.AccountRecord;
import unnamed.LoginTrackClearTask;
import unnamed.LoginTrackRefreshTask;
import unnamed.LoginTrackResetTask;
import unnamed.LoginTrackResultTask;

public final class NbkLoginTrackActivity_ extends NbkLoginTrackActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; it is the one onViewChanged is registered on and the one each
     * setContentView overload fires.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private Handler handler;

    public NbkLoginTrackActivity_()
    {
        // Bound to the main looper, so the tasks posted from onLoadError and onRecordsLoaded run
        // on the UI thread whichever thread calls them.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The notifier is swapped in only for registration and super.onCreate and then restored,
        // so a notifier installed by an outer screen is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after super.onCreate, so the views are bound and initList runs while onCreate
        // is still executing.
        setContentView(R.layout.act_nbk_login_track);
    }

    private void registerViewChangedListener(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onLoadError()
    {
        LoginTrackResetTask task = new LoginTrackResetTask(this);
        handler.post(task);
    }

    @Override
    public void onRecordsLoaded(boolean arg0, SparseArray<List<AccountRecord>> arg1)
    {
        LoginTrackRefreshTask task = new LoginTrackRefreshTask(this, arg0, arg1);
        handler.post(task);
    }

    @Override
    public void onTraceResult(UserLogonTraceResult result)
    {
        LoginTrackResultTask task = new LoginTrackResultTask(this, "", 0, "", result);
        // Runs off the UI thread, unlike the two handler-posted callbacks above.
        BackgroundExecutor.execute(task);
    }

    @Override
    public void loadFromDb()
    {
        LoginTrackClearTask task = new LoginTrackClearTask(this, "", 0, "");
        BackgroundExecutor.execute(task);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below API level 5 the first back-key press calls onBackPressed by hand; the event still
        // goes on to super afterwards.
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        emptyView = hasViews.findViewById(R.id.empty_layout);
        listView = (ExpandableListView)hasViews.findViewById(R.id.trace_list);
        loadingView = hasViews.findViewById(R.id.loading_layout);
        // initList is called last because it uses the three view fields just assigned.
        initList();
    }
}
