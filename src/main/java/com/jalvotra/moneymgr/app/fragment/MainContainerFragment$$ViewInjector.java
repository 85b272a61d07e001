/*
 * Binds MainContainerFragment's tab host and stock icon fields to views looked up by id in the
 * source. Either lookup throws if its id is absent. reset nulls both fields so the fragment drops
 * its view references.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.ui.view.FragmentTabHost;

public class MainContainerFragment$$ViewInjector<T extends MainContainerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, android.R.id.tabhost, "field 'mFragmentTabHost'");
    target.mFragmentTabHost = (FragmentTabHost) finder.castView(view, android.R.id.tabhost, "field 'mFragmentTabHost'");
    view = (View) finder.findRequiredView(source, R.id.llBBSStock, "field 'mBBSStockIcon'");
    target.mBBSStockIcon = view;
  }

  @Override public void reset(T target) {
    target.mFragmentTabHost = null;
    target.mBBSStockIcon = null;
  }
}
