/*
 * Binds the three views that TabAccountsFragment uses by looking each one up by id in the given
 * source and casting it to its field type. reset sets the same fields back to null.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jalvotra.moneymgr.R;
import com.pulltorefresh.lib.PullToRefreshListView;

public class TabAccountsFragment$$ViewInjector<T extends TabAccountsFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and it uses the quoted field name in its
        // error message. castView then checks the view against the field's declared type.
        view = finder.findRequiredView(source, R.id.prlvAccounts, "field 'mLvPullToRefresh'");
        target.mLvPullToRefresh = (PullToRefreshListView) finder.castView(view, R.id.prlvAccounts, "field 'mLvPullToRefresh'");
        view = finder.findRequiredView(source, R.id.loadingTip, "field 'mLoadingTip'");
        target.mLoadingTip = view;
        view = finder.findRequiredView(source, R.id.not_logged_ll, "field 'not_logged_ll'");
        target.not_logged_ll = (RelativeLayout) finder.castView(view, R.id.not_logged_ll, "field 'not_logged_ll'");
    }

    @Override
    public void reset(T target) {
        // Called through ButterKnife.reset in the fragment's onDestroyView, so the fragment keeps
        // no view references after its view is gone.
        target.mLvPullToRefresh = null;
        target.mLoadingTip = null;
        target.not_logged_ll = null;
    }
}
