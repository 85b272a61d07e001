/*
 * Binds the assets tab's views from a source view into the fragment's fields and wires their click
 * handlers, in ButterKnife's injector form. inject looks up each required id, casts the typed
 * fields and attaches debouncing click listeners. reset nulls the same nine fields so the fragment
 * drops its view references.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvotra.moneymgr.R;

public class TabAssetsFragment$$ViewInjector<T extends com.jalvotra.moneymgr.app.fragment.TabAssetsFragment> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView fails when the id is missing from the source, and the description string
   * names the field (and method) in that failure. The fields declared as plain View are assigned
   * without a cast.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlActionBar, "field 'rlActionBar'");
    target.rlActionBar = view;
    view = finder.findRequiredView(source, R.id.ivLiftNewNumber, "field 'ivLiftNewNumber'");
    target.ivLiftNewNumber = finder.castView(view, R.id.ivLiftNewNumber, "field 'ivLiftNewNumber'");
    view = finder.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
    target.vStatusBar = view;
    view = finder.findRequiredView(source, R.id.newsMenu, "field 'newsMenu' and method 'clickNewsMenu'");
    target.newsMenu = finder.castView(view, R.id.newsMenu, "field 'newsMenu'");
    // Clicks go through a debouncing listener that drops rapid repeat clicks, then reach
    // clickNewsMenu on the fragment.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickNewsMenu();
        }
      });
    view = finder.findRequiredView(source, R.id.addMenu, "field 'addMenu' and method 'clickAddMenu'");
    target.addMenu = finder.castView(view, R.id.addMenu, "field 'addMenu'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickAddMenu();
        }
      });
    // The animated add button shares clickAddMenu with the static one, so whichever of the two is
    // visible starts the same action.
    view = finder.findRequiredView(source, R.id.addMenuAnim, "field 'addMenuAnim' and method 'clickAddMenu'");
    target.addMenuAnim = finder.castView(view, R.id.addMenuAnim, "field 'addMenuAnim'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickAddMenu();
        }
      });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = view;
    view = finder.findRequiredView(source, R.id.llHeaderDescription1, "field 'llHeaderDescription1'");
    target.llHeaderDescription1 = finder.castView(view, R.id.llHeaderDescription1, "field 'llHeaderDescription1'");
    view = finder.findRequiredView(source, R.id.llHeaderDescription2, "field 'llHeaderDescription2'");
    target.llHeaderDescription2 = finder.castView(view, R.id.llHeaderDescription2, "field 'llHeaderDescription2'");
  }

  /**
   * Nulls every field that inject assigned. The click listeners stay attached to the detached
   * views.
   */
  @Override public void reset(T target) {
    target.rlActionBar = null;
    target.ivLiftNewNumber = null;
    target.vStatusBar = null;
    target.newsMenu = null;
    target.addMenu = null;
    target.addMenuAnim = null;
    target.tvTitle = null;
    target.llHeaderDescription1 = null;
    target.llHeaderDescription2 = null;
  }
}
