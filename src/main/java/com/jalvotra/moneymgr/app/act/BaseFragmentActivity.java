/*
 * Activity base that sends content views and view lookups through an ActivityViewDelegate wrapping
 * a ContentLayout, so a screen gets an option bar whose clicks reach onToolbarItemClick.
 * createHelper supplies that delegate to BeanFragmentActivity.onCreate, and getBaseHelper casts
 * the stored helper back to it.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ActivityViewDelegate;
import unnamed.BaseActivity;
import unnamed.BaseActivityPresenter;
import unnamed.ContentLayout;
import unnamed.OptionBarListener;
import unnamed.OptionBarView;

/**
 * OptionBar Activity base
 */
public abstract class BaseFragmentActivity extends BeanFragmentActivity implements OptionBarListener, BaseActivity {

    @Override
    protected BaseActivityPresenter getHelper() {
        return getBaseHelper();
    }

    @Override
    BaseActivityPresenter createHelper(Bundle savedInstanceState) {
        // Overrides the package-private factory. This activity serves both as the ContentLayout's
        // context and as its OptionBarListener.
        return new ActivityViewDelegate(this, new ContentLayout(this, this));
    }

    protected ActivityViewDelegate getBaseHelper() {
        return (ActivityViewDelegate) super.getHelper();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Ids not found in the window are looked up in the delegate, so views in content the
        // delegate holds still resolve.
        return (null == v)?getBaseHelper().findView(id):v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void setContentView(int contentResId) {
        // None of the three variants calls FragmentActivity.setContentView. All of them need
        // onCreate to have built the helper first; before that, getBaseHelper returns null and the
        // call throws.
        getBaseHelper().setContentViewId(contentResId);
    }

    @Override
    public void setContentView(View view) {
        getBaseHelper().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getBaseHelper().setContentViewWithParams(view, params);
    }

    @Override
    public boolean onOptionSelected(int id) {
        return onToolbarItemClick(id);
    }

    public OptionBarView getTitleBar() {
        return getBaseHelper().getToolbar();
    }
}
