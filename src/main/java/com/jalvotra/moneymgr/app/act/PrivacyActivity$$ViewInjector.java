/*
 * Binds the three privacy check views of PrivacyActivity and routes a tap on each to its own
 * handler. reset clears the three fields. Each view is both a field and a click target, so its
 * listener is attached to the view that was just cast.
 */
package com.jalvotra.moneymgr.app.act;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvotra.moneymgr.R;

public class PrivacyActivity$$ViewInjector<T extends PrivacyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text names both the field and the method, and findRequiredView uses it when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.ctAllowLookAssetsDiagram, "field 'ctAllowLookAssetsDiagram' and method 'onClickAllowLookAssetsDiagram'");
    target.ctAllowLookAssetsDiagram = finder.castView(view, R.id.ctAllowLookAssetsDiagram, "field 'ctAllowLookAssetsDiagram'");
    // The debouncing listener drops a tap that follows right after another, so one double tap
    // sends a single allow or disallow request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClickAllowLookAssetsDiagram();
        }
      });
    view = finder.findRequiredView(source, R.id.ctAllowLookAssetsGrade, "field 'ctAllowLookAssetsGrade' and method 'onClickAllowLookAssetsGrade'");
    target.ctAllowLookAssetsGrade = finder.castView(view, R.id.ctAllowLookAssetsGrade, "field 'ctAllowLookAssetsGrade'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClickAllowLookAssetsGrade();
        }
      });
    view = finder.findRequiredView(source, R.id.ctAllowLookYearYield, "field 'ctAllowLookYearYield' and method 'onClickAllowLookYearYield'");
    target.ctAllowLookYearYield = finder.castView(view, R.id.ctAllowLookYearYield, "field 'ctAllowLookYearYield'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClickAllowLookYearYield();
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.ctAllowLookAssetsDiagram = null;
    target.ctAllowLookAssetsGrade = null;
    target.ctAllowLookYearYield = null;
  }
}
