/*
 * Binds the praise dialog's hint text view from the tv_praise_hint id into mTvPraiseHint, failing
 * if the view is missing, and clears that field on reset.
 */
package com.jalvotra.moneymgr.app.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvotra.moneymgr.R;

public class PraiseDialog$$ViewInjector<T extends PraiseDialog> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_praise_hint, "field 'mTvPraiseHint'");
        target.mTvPraiseHint = finder.castView(view, R.id.tv_praise_hint, "field 'mTvPraiseHint'");
    }

    @Override public void reset(T target) {
        target.mTvPraiseHint = null;
    }
}
