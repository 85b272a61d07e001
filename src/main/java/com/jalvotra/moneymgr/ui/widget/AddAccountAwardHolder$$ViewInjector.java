/*
 * ButterKnife injector that fills the four bind-card and bind-broker TextView fields of an
 * AddAccountAwardHolder from a source and clears them again. inject looks up each id with
 * findRequiredView and casts the result to the field type. reset sets all four fields back to
 * null.
 */
package com.jalvotra.moneymgr.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvotra.moneymgr.R;

/**
 * AddAccountAwardHolder 的 view 初始化
 */
public class AddAccountAwardHolder$$ViewInjector<T  extends AddAccountAwardHolder > implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and the description string
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.tvBindCardText1, "field 'mTvBindCardText1'");
        target.mTvBindCardText1 = finder.castView(view, R.id.tvBindCardText1, "field 'mTvBindCardText1'");

        view = finder.findRequiredView(source, R.id.tvBindCardText2, "field 'mTvBindCardText2'");
        target.mTvBindCardText2 = finder.castView(view, R.id.tvBindCardText2, "field 'mTvBindCardText2'");

        view = finder.findRequiredView(source, R.id.tvBindBrokerText1, "field 'mTvBindBrokerText1'");
        target.mTvBindBrokerText1 = finder.castView(view, R.id.tvBindBrokerText1, "field 'mTvBindBrokerText1'");

        view = finder.findRequiredView(source, R.id.tvBindBrokerText2, "field 'mTvBindBrokerText2'");
        target.mTvBindBrokerText2 = finder.castView(view, R.id.tvBindBrokerText2, "field 'mTvBindBrokerText2'");
    }


    @Override
    public void reset(T target) {
        target.mTvBindCardText1 = null;
        target.mTvBindCardText2 = null;
        target.mTvBindBrokerText1 = null;
        target.mTvBindBrokerText2 = null;
    }
}
