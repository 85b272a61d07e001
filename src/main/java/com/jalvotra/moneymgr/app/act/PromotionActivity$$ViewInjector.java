/*
 * Binds PromotionActivity's image view and its loading and error containers, and clears all three
 * in reset.
 */
package com.jalvotra.moneymgr.app.act;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalvotra.moneymgr.R;

public class PromotionActivity$$ViewInjector<T extends PromotionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivPromotion, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.ivPromotion, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.llPromotionLoading, "field 'mLoadingView'");
    // The loading and error containers are kept as plain View, so they are stored without the
    // castView step.
    target.mLoadingView = view;
    view = finder.findRequiredView(source, R.id.llPromotionError, "field 'mErrorView'");
    target.mErrorView = view;
  }

  @Override public void reset(T target) {
    target.mImageView = null;
    target.mLoadingView = null;
    target.mErrorView = null;
  }
}
