/*
 * Subclass that binds the deposit screen's views and starts it. onCreate installs this instance's
 * view-change notifier while the superclass is created, restores the previous notifier, and then
 * sets the layout. Each setContentView variant fires the notifier, which calls onViewChanged to
 * look up the views and run initViews. A later setContentView call would rebind the fields and run
 * initViews again.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DepositPositionActivity_ extends DepositPositionActivity implements HasViews, OnViewChangedListener {

    /**
     * One notifier per activity; it dispatches layout changes to this activity's onViewChanged.
     */
    private final OnViewChangedNotifier notifier= new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Registration must happen while this instance's notifier is the current one, or the
        // listener would attach to another notifier.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_deposit_position);

    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, the first back key-down is routed to onBackPressed, and
        // super.onKeyDown still runs afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        showNameText = ((TextView) hasViews.findViewById(R.id.my_position_user_name));
        orgLogo = ((ImageView) hasViews.findViewById(R.id.my_position_bank_logo));
        labelText = ((TextView) hasViews.findViewById(R.id.position_label));
        endDateText = ((TextView) hasViews.findViewById(R.id.position_end_date));
        tableLayout = ((TableLayout) hasViews.findViewById(R.id.position_detail_list));
        daysLeftText = ((TextView) hasViews.findViewById(R.id.position_days_left));
        orgNameText = ((TextView) hasViews.findViewById(R.id.my_position_bank_name));
        amountText = ((TextView) hasViews.findViewById(R.id.position_amount));
        // Called only after all eight fields are set, because loadPosition writes into them.
        initViews();
    }

}
