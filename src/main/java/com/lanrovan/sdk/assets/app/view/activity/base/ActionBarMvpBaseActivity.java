/*
 * Base for every screen here: a Mosby MvpActivity whose content sits under a custom action bar
 * owned by an ActionBarDelegate. onCreate hides the platform action bar, builds the delegate,
 * installs its root as the window content and creates the progress dialog. After that, every
 * setContentView call is redirected into the delegate, so subclasses must call super.onCreate
 * before setting their layout. Both the back menu and the back key go through onBackPressed, which
 * also removes the activity from the AssetsManager activity stack.
 */
package com.lanrovan.sdk.assets.app.view.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.lanrovan.sdk.assets.R;

import unnamed.ActionBarContract;
import unnamed.ActionBarDelegate;
import unnamed.ActionBarView;
import unnamed.AssetsManager;
import unnamed.BankListDefaults;
import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.NetworkUtils;

public abstract class ActionBarMvpBaseActivity<V extends BaseView, P extends BasePresenter<V>> extends MvpActivity<V, P> implements ActionBarContract.Listener {

    /**
     * Created in onCreate; setContentView and getActionBarView both use it, so calling either
     * before super.onCreate would reach a null delegate.
     */
    private ActionBarDelegate actionBarDelegate;
    /**
     * Shared by showLoading and dismissLoading; subclasses choose a load type each time they show
     * it.
     */
    protected BankListDefaults progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The platform bar is hidden so only the delegate's bar shows; getActionBar is not
        // available below Honeycomb.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && getActionBar() != null) {
            getActionBar().hide();
        }

        actionBarDelegate = new ActionBarDelegate(this, this);
        actionBarDelegate.init();

        progressDialog = new BankListDefaults(this);
        // Calls super because this class's own setContentView forwards into the delegate; the
        // delegate's root has to become the real window content first.
        super.setContentView(actionBarDelegate.getRootView());
        getActionBarView().setMenuEnabled(R.id.as_backMenu, 0, true);

        // Without a network the screen shows a toast and finishes, but any subclass onCreate code
        // after super.onCreate still runs.
        if (!NetworkUtils.isNetworkAvailable()) {
            AssetsManager.getInstance().showToast(R.string.as_no_available_network);
            finish();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        actionBarDelegate.setContentLayout(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        actionBarDelegate.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        actionBarDelegate.setContentView(view, layoutParams);
    }

    public ActionBarView getActionBarView() {
        return actionBarDelegate.getActionBarView();
    }

    /**
     * Only the back menu is handled here; every other id returns false, so subclasses check their
     * own ids first and fall back to this.
     */
    @Override
    public boolean onMenuItemSelected(int id) {
        boolean result = false;

        if (R.id.as_backMenu == id) {
            onBackPressed();
            result = true;
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The activity stack entry is removed after the platform back handling.
        AssetsManager.getInstance().getActivityStack().removeActivity(this);
    }

    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Does nothing for a null activity or when no view has focus, because the window token comes
     * from the focused view.
     */
    public void hideKeyBoardFrom(Activity activity) {
        if (activity != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager.isActive() && activity.getCurrentFocus() != null) {
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    protected void showLoading(int loadType) {
        progressDialog.show(loadType);
    }

    protected void dismissLoading() {
        progressDialog.dismiss();
    }
}
