/*
 * ButterKnife injector that binds the money image and the refresh state and time text views of a
 * MoneyAnimationHeader. Each view is found by id with findRequiredView and cast to its field type,
 * and reset nulls all three.
 */
package com.jalvotra.moneymgr.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvotra.moneymgr.R;

public class MoneyAnimationHeader$$ViewInjector<T extends MoneyAnimationHeader > implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The header calls ButterKnife.inject right after inflating its layout, so these ids must
        // exist in that layout or injection fails.
        view = finder.findRequiredView(source, R.id.IvMoney, "field 'ivMoney'");
        target.ivMoney = finder.castView(view, R.id.IvMoney, "field 'ivMoney'");

        view = finder.findRequiredView(source, R.id.TvRefreshState, "field 'tvRefreshState'");
        target.tvRefreshState = finder.castView(view, R.id.TvRefreshState, "field 'tvRefreshState'");

        view = finder.findRequiredView(source, R.id.TvRefreshTime, "field 'tvRefreshTime'");
        target.tvRefreshTime = finder.castView(view, R.id.TvRefreshTime, "field 'tvRefreshTime'");
    }


    @Override
    public void reset(T target) {
        target.ivMoney = null;
        target.tvRefreshState = null;
        target.tvRefreshTime = null;
    }
}
