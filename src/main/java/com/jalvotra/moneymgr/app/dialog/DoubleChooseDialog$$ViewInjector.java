/*
 * Wires a DoubleChooseDialog to its layout through ButterKnife. inject looks up the title and
 * first-option text views and stores them in the dialog's fields. It also attaches debounced click
 * listeners that call clickFirst and clickCancel, and reset clears the two field references again.
 * Every lookup is required, so a layout lacking any of the three ids fails inside inject.
 */
package com.jalvotra.moneymgr.app.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvotra.moneymgr.R;

public class DoubleChooseDialog$$ViewInjector<T extends DoubleChooseDialog> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tvFirst, "field 'tvFirst' and method 'clickFirst'");
        target.tvFirst = finder.castView(view, R.id.tvFirst, "field 'tvFirst'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickFirst();
            }
        });
        // tvCancel gets only a listener and no field holds it, which is why reset has nothing to
        // clear for it.
        view = (View) finder.findRequiredView(source, R.id.tvCancel, "method 'clickCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickCancel();
            }
        });
    }

    @Override public void reset(T target) {
        target.tvTitle = null;
        target.tvFirst = null;
    }
}
