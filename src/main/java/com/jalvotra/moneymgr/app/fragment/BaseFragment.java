package com.jalvotra.moneymgr.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

/**
 * Base of the newer tab fragments. It tracks whether the view exists and whether the page is
 * showing (resumed and not hidden), and calls the show/hide hooks once per change. Arguments a
 * host hands over with onArgumentsReceived reach the hooks once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    private boolean viewReady = false;
    private boolean pageShowing = false;
    private Bundle pendingArguments;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first arguments go in after the subclass has set up its views.
        Bundle args = pendingArguments != null ? pendingArguments : getArguments();
        pendingArguments = null;
        if (args != null) {
            deliverArguments(args);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setPageShowing(isUserVisible());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setPageShowing(isUserVisible());
    }

    @Override
    public void onPause() {
        setPageShowing(false);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        setPageShowing(false);
        viewReady = false;
        super.onDestroyView();
    }

    /** Arguments from the host; held until the view exists. */
    public void onArgumentsReceived(Bundle args) {
        if (viewReady) {
            deliverArguments(args);
        } else {
            pendingArguments = args;
        }
    }

    private void deliverArguments(Bundle args) {
        updateArguments(args);
        restoreArguments(args);
        onLoadData(args);
    }

    public void updateArguments(Bundle args) {
    }

    public void restoreArguments(Bundle args) {
    }

    public void onLoadData(Bundle args) {
    }

    /** A key the host offers first to its current fragment; true when consumed. */
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    /** An action-bar menu item; true when handled. */
    public boolean onMenuItemSelected(int menuId) {
        return false;
    }

    public boolean isViewReady() {
        return viewReady;
    }

    public boolean isUserVisible() {
        return isResumed() && !isHidden();
    }

    public boolean isPageShowing() {
        return pageShowing;
    }

    private void setPageShowing(boolean showing) {
        if (showing == pageShowing) {
            return;
        }
        pageShowing = showing;
        if (showing) {
            onUserVisible();
            onPageShow();
            onPageShown();
            onShown();
            refreshUi();
            refreshData();
        } else {
            hideCurrent();
            onHidden();
            onPageHidden();
            onPageHide();
        }
    }

    protected void onUserVisible() {
    }

    protected void onPageShow() {
    }

    protected void onPageShown() {
    }

    protected void onShown() {
    }

    protected void refreshUi() {
    }

    protected void refreshData() {
    }

    protected void hideCurrent() {
    }

    protected void onHidden() {
    }

    protected void onPageHidden() {
    }

    protected void onPageHide() {
    }
}
