/*
 * Base for fragments that sit under a shared action bar. onCreateView inflates a frame layout,
 * builds a DefaultActionBar on it with the fragment as menu handler, and puts the subclass's
 * createContentView result inside the rlContent container. The remaining methods fulfil
 * AppEnvironment by handing out app-wide services from AppServices and AppGlobals. Context and
 * toast requests are forwarded to the hosting activity when that activity is a ParentContainer.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.moneymgr.R;

import de.greenrobot.event.EventBus;

import unnamed.AppServices;
import unnamed.AppGlobals;
import unnamed.PreferencesWrapper;
import unnamed.UserProfileStore;
import unnamed.ControlCenter;
import unnamed.DatabaseController;
import unnamed.RemoteClient;
import unnamed.ActionBarController;
import unnamed.DefaultActionBar;
import unnamed.JobQueue;
import unnamed.ParentContainer;
import unnamed.AppEnvironment;

/**
 * Fragment基类
 */
public abstract class BaseActionBarFragment extends BaseFragment implements DefaultActionBar.MenuHandler, AppEnvironment {

    private ActionBarController actionBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_fragment_action_bar, container, false);

        // The action bar exists only once onCreateView has run, so getActionBar returns null
        // before that.
        actionBar = new DefaultActionBar(view, this);
        ViewGroup rlContent = (ViewGroup) view.findViewById(R.id.rlContent);
        // The returned view must not already have a parent, because addView throws
        // IllegalStateException for such a child.
        rlContent.addView(createContentView(inflater, rlContent, savedInstanceState));
        return view;
    }

    /**
     * 创建内容view
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState);

    /**
     * 获取ActionBar
     */
    public ActionBarController getActionBar() {
        return actionBar;
    }

    /**
     * 处理ActionBar菜单事件
     */
    @Override
    public boolean onMenuClick(int id) {
        // By default every menu id is left unhandled; subclasses override this to claim their ids.
        return false;
    }

    /**
     * 获取父容器
     */
    @Override
    public ParentContainer getParentContainer() {
        FragmentActivity owner = getActivity();
        // Yields null while detached or when the activity does not implement ParentContainer;
        // every context and toast method below depends on this null check.
        if (owner == null || !(owner instanceof ParentContainer)) {
            return null;
        }
        return (ParentContainer) owner;
    }

    @Override
    public EventBus getDataEventBus() {
        return AppServices.getDataEventBus();
    }

    @Override
    public EventBus getAppEventBus() {
        return AppServices.getAppEventBus();
    }

    @Override
    public PreferencesWrapper getAppProfile() {
        return AppServices.getAppProfile();
    }

    @Override
    public UserProfileStore getUserProfile() {
        return AppServices.getUserProfile();
    }

    @Override
    public RemoteClient getRemoteClient() {
        return AppServices.getRemoteClient();
    }

    @Override
    public DatabaseController getDatabaseClient() {
        return AppServices.getDatabaseClient();
    }

    @Override
    public JobQueue getJobActuator() {
        // The job runner comes from AppGlobals.getSettings, unlike the other getters, which read
        // from AppServices.
        return AppGlobals.getSettings();
    }

    @Override
    public Context getContext() {
        ParentContainer owner = getParentContainer();
        // Overrides the fragment's own getContext, so it returns null whenever the host is not a
        // ParentContainer, even if an activity is attached.
        return owner == null ? null : owner.getContext();
    }

    @Override
    public void showToast(int id) {
        ParentContainer owner = getParentContainer();
        // Without a ParentContainer host the toast is silently dropped; the other showToast
        // overloads behave the same way.
        if (owner != null) {
            owner.showToast(id);
        }
    }

    @Override
    public void showToast(String message) {
        ParentContainer owner = getParentContainer();
        if (owner != null) {
            owner.showToast(message);
        }
    }

    @Override
    public void showToast(int message, boolean isbool) {
        ParentContainer owner = getParentContainer();
        if (owner != null) {
            owner.showToast(message,isbool);
        }
    }

    @Override
    public void showToast(String message, boolean isbool) {
        ParentContainer owner = getParentContainer();
        if (owner != null) {
            owner.showToast(message,isbool);
        }
    }

    @Override
    public ControlCenter getControlCenter() {
        return AppServices.getControlCenter();
    }
}
