/*
 * Binds the FlowsMenuFragment's views and click handlers from an inflated layout. inject looks up
 * each required view by resource id and casts it into the matching fragment field. It also wires
 * the clear and apply buttons to the fragment's methods through debouncing listeners. reset nulls
 * the view fields again.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvotra.moneymgr.R;

public class FlowsMenuFragment$$ViewInjector<T extends com.jalvotra.moneymgr.app.fragment.FlowsMenuFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent from source, so the layout must contain all seven
   * ids. The two click targets are looked up but not kept in fields.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seltimesb_amount_sb, "field 'mSetFilterMoney'");
    target.mSetFilterMoney = finder.castView(view, R.id.seltimesb_amount_sb, "field 'mSetFilterMoney'");
    view = finder.findRequiredView(source, R.id.flow_choice_amount_text, "field 'mFilterMoney'");
    target.mFilterMoney = finder.castView(view, R.id.flow_choice_amount_text, "field 'mFilterMoney'");
    view = finder.findRequiredView(source, R.id.elv_choic_group, "field 'mExpandableListView'");
    target.mExpandableListView = finder.castView(view, R.id.elv_choic_group, "field 'mExpandableListView'");
    view = finder.findRequiredView(source, R.id.llyt_empty, "field 'mLoadingTip'");
    target.mLoadingTip = view;
    view = finder.findRequiredView(source, R.id.elv_container, "field 'mFilterContent'");
    target.mFilterContent = view;
    view = finder.findRequiredView(source, R.id.flow_choice_amount_clear, "method 'deleteFilters'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.deleteFilters();
        }
      });
    view = finder.findRequiredView(source, R.id.flow_choice_apply, "method 'confirmFilters'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.confirmFilters();
        }
      });
  }

  /**
   * Only the five view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mSetFilterMoney = null;
    target.mFilterMoney = null;
    target.mExpandableListView = null;
    target.mLoadingTip = null;
    target.mFilterContent = null;
  }
}
