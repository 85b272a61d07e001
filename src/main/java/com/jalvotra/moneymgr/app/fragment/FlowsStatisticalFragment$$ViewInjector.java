/*
 * Binds FlowsStatisticalFragment's list, progress and empty views by looking each id up in the
 * source. findRequiredView throws when an id is missing, and castView checks the list's type.
 * reset nulls all three fields so the fragment drops its view references.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.jalvotra.moneymgr.R;

public class FlowsStatisticalFragment$$ViewInjector<T extends FlowsStatisticalFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.elvBillDetail, "field 'mLvBillDetail'");
    target.mLvBillDetail = (ExpandableListView) finder.castView(view, R.id.elvBillDetail, "field 'mLvBillDetail'");
    view = (View) finder.findRequiredView(source, R.id.pbLoading, "field 'mPBviewLoading'");
    target.mPBviewLoading = view;
    view = (View) finder.findRequiredView(source, R.id.llNullData, "field 'mNullView'");
    target.mNullView = view;
  }

  @Override public void reset(T target) {
    target.mLvBillDetail = null;
    target.mPBviewLoading = null;
    target.mNullView = null;
  }
}
