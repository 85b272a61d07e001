/*
 * Binds the five views of the flows list fragment from their layout ids: the expandable list, the
 * loading indicator, the loading tip text, the empty-state container and its message text. Every
 * lookup is required. The loading indicator and the empty container are kept as plain Views; the
 * rest are cast to their field types.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvotra.moneymgr.R;

public class FlowsDisplayFragment$$ViewInjector<T extends FlowsDisplayFragment> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.elvBillDetail, "field 'mElvBillDetail'");
        target.mElvBillDetail = finder.castView(view, R.id.elvBillDetail, "field 'mElvBillDetail'");
        view = (View) finder.findRequiredView(source, R.id.pbLoading, "field 'mPBviewLoading'");
        target.mPBviewLoading = view;
        view = (View) finder.findRequiredView(source, R.id.loadTip, "field 'mLoadDataTip'");
        target.mLoadDataTip = finder.castView(view, R.id.loadTip, "field 'mLoadDataTip'");
        view = (View) finder.findRequiredView(source, R.id.llNullData, "field 'mNullView'");
        target.mNullView = view;
        view = (View) finder.findRequiredView(source, R.id.tvNullConotFind, "field 'mTvNullConotFind'");
        target.mTvNullConotFind = finder.castView(view, R.id.tvNullConotFind, "field 'mTvNullConotFind'");
    }

    /**
     * Nulls all five fields so the fragment drops its references to the view tree.
     */
    @Override public void reset(T target) {
        target.mElvBillDetail = null;
        target.mPBviewLoading = null;
        target.mLoadDataTip = null;
        target.mNullView = null;
        target.mTvNullConotFind = null;
    }
}
