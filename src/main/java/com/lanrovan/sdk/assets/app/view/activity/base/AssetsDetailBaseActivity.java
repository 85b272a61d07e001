/*
 * Base for asset detail screens. onCreate puts the subclass layout from getLayoutId into the
 * action-bar content, calls initViews, then sets up the bar with the back icon, the getTitleText
 * title and a hidden edit menu. Choosing edit calls the subclass's onEditClicked, and other ids go
 * to the base back handling; loading uses load type 1 and errors go to ErrorReporter.
 */
package com.lanrovan.sdk.assets.app.view.activity.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;

import com.lanrovan.sdk.assets.R;

import unnamed.AssetsPresenter;
import unnamed.DetailView;
import unnamed.ErrorReporter;

/**
 * Base detail Activity for assets types,
 * includes detail info and edit items.
 */
public abstract class AssetsDetailBaseActivity<V extends DetailView , P extends AssetsPresenter<V>> extends ActionBarMvpBaseActivity<V, P> implements DetailView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, which creates the delegate that receives this layout;
        // initViews follows because it needs the inflated views.
        setContentView(getLayoutId());
        initViews();
        initActionBar();
    }

    private void initActionBar() {
        getActionBarView().setMenuIcon(R.id.as_backMenu, 0, R.drawable.as_back_btn_blue);
        getActionBarView().setTitle(getTitleText(), 0);
        getActionBarView().addMenu(R.id.as_editMenu, R.string.as_edit_text, 0);
        getActionBarView().setMenuVisible(false);
    }

    @Override
    public boolean onMenuItemSelected(int id) {
        boolean result;

        if (id == R.id.as_editMenu) {
            onEditClicked();
            result = true;
        } else {
            result = super.onMenuItemSelected(id);
        }

        return result;
    }

    @Override
    public void showError(Exception e) {
        ErrorReporter.report(e);
    }

    @Override
    public void showLoading() {
        showLoading(1);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void onEditClicked();

    public abstract String getTitleText();
}
