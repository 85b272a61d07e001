/*
 * Binds the views for FinancialPositionActivity and starts it. During onCreate it makes its own
 * notifier current, so that registering itself as a listener attaches to that notifier. It then
 * restores the previous notifier and sets the layout. Each setContentView override notifies the
 * listener, and onViewChanged looks up the eight views into fields a to h before calling
 * loadPosition. On SDK levels below 5, the first back key press is also routed to onBackPressed.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FinancialPositionActivity_
    extends FinancialPositionActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_ so that registerOnViewChangedListener attaches this activity to
        // onViewChangedNotifier_ and not to whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the old notifier is restored, and this triggers onViewChanged,
        // which binds the views and loads the position.
        setContentView(R.layout.act_financial_position);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The platform dispatches onBackPressed from the key only from API level 5, so older
        // levels forward the first non-repeated back press here; the key is still passed on to
        // super.
        if ((SdkVersionHelper.getSdkInt()< 5)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        b = ((TextView) hasViews.findViewById(R.id.tv_money));
        h = ((TextView) hasViews.findViewById(R.id.tv_invest_duration));
        f = ((TextView) hasViews.findViewById(R.id.card_tag));
        g = ((TextView) hasViews.findViewById(R.id.expect_profit));
        e = ((TextView) hasViews.findViewById(R.id.card_name));
        c = ((TextView) hasViews.findViewById(R.id.tv_name));
        d = ((ImageView) hasViews.findViewById(R.id.img_bank));
        a = ((TableLayout) hasViews.findViewById(R.id.detail_rows));
        loadPosition();
    }
}
