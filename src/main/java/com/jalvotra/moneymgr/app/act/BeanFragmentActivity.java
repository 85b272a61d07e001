/*
 * FragmentActivity base that builds one BaseActivityPresenter in onCreate and forwards lifecycle
 * events and service lookups to it. Subclasses swap in a different presenter by overriding
 * createHelper. The field is assigned in onCreate, so the other methods here depend on onCreate
 * having run. Each hook has its own order relative to super: the presenter starts, resumes,
 * preloads and ends its session after the framework call, but pauses and is destroyed before it.
 * The bus, preferences, profile, API, database, job queue and module getters return what the
 * presenter supplies.
 */
package com.jalvotra.moneymgr.app.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import unnamed.ApiService;
import unnamed.AppContext;
import unnamed.AppModules;
import unnamed.BaseActivity;
import unnamed.BaseActivityPresenter;
import unnamed.DatabaseController;
import unnamed.JobQueue;
import unnamed.PreferencesWrapper;
import unnamed.UserProfileStore;

public abstract class BeanFragmentActivity extends FragmentActivity implements BaseActivity {

    /**
     * Null until onCreate assigns it, and torn down in onDestroy.
     */
    private BaseActivityPresenter helper;

    BaseActivityPresenter createHelper(Bundle savedInstanceState) {
        return new BaseActivityPresenter(this);
    }

    /**
     * Goes straight to FragmentActivity.setContentView, skipping any subclass override such as the
     * delegate routing in BaseFragmentActivity.
     */
    public final void setRawContentView(View content) {
        super.setContentView(content);
    }

    protected BaseActivityPresenter getHelper() {
        return helper;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity, running a shared-element exit transition where the platform
        // supports one.
        supportFinishAfterTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after the framework's onCreate, then given the same saved state.
        this.helper = createHelper(savedInstanceState);
        helper.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Presenter cleanup runs before the framework's onDestroy.
        helper.destroyAndUnregister();
        super.onDestroy();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        helper.onPreload();
    }

    @Override
    protected void onStart() {
        super.onStart();
        helper.startSession();
    }

    @Override
    protected void onStop() {
        super.onStop();
        helper.endSession();
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.resumeAndRunTasks();
    }

    @Override
    protected void onPause() {
        // The presenter pauses and the keyboard is hidden before the framework pauses the
        // activity.
        helper.pauseAndHideKeyboard();
        super.onPause();
    }

    public AppContext getSettings() {
        return helper.getApp();
    }

    public void refreshHelper() {
        helper.hideKeyboard();
    }

    public boolean isHelperReady() {
        // Subclasses use this to choose between applying a result now and queuing it with
        // runOnHelper.
        return helper.isResumed();
    }

    public boolean isHelperBusy() {
        return helper.isPaused();
    }

    public void runOnHelper(Runnable task) {
        helper.addPendingTask(task);
    }

    /** The layer one-time guides are laid on (the window's decor). */
    public ViewGroup getGuideContainer() {
        return (ViewGroup) getWindow().getDecorView();
    }

    @Override
    public EventBus getEventBus() {
        return helper.getEventBus();
    }

    @Override
    public EventBus getStickyEventBus() {
        return helper.getStickyEventBus();
    }

    @Override
    public PreferencesWrapper getPreferences() {
        return helper.getPreferences();
    }

    @Override
    public UserProfileStore getUserProfileStore() {
        return helper.getUserProfileStore();
    }

    @Override
    public ApiService getApiService() {
        return helper.getApiService();
    }

    @Override
    public DatabaseController getDatabaseController() {
        return helper.getDatabaseController();
    }

    @Override
    public JobQueue getJobQueue() {
        return helper.getJobQueue();
    }

    @Override
    public Context getContext() {
        return helper.getContext();
    }

    @Override
    public void setStatus(int uiStringId) {
        helper.setStatus(uiStringId);
    }

    @Override
    public void showMessage(String message) {
        helper.showMessage(message);
    }

    @Override
    public void showMessage(String message, boolean isLong) {
        helper.showMessage(message, isLong);
    }

    @Override
    public AppModules getAppModules() {
        return helper.getAppModules();
    }
    
};
