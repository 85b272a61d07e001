/*
 * Binds the views and click handlers for FlowDetailActivity and starts it. During onCreate its own
 * notifier is current while it registers as a listener, and the previous notifier is restored
 * before the layout is set. Each setContentView override then notifies it. onViewChanged fills the
 * nine view fields, attaches the ok, feedback and close click listeners, and calls setupViews. On
 * SDK levels below 5, a first back key press is routed to onBackPressed.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.moneymgr.ui.view.SimpleListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.FlowDetailCloseClickListener;
import unnamed.FlowDetailFeedbackClickListener;
import unnamed.FlowDetailOkClickListener;

public final class FlowDetailActivity_
    extends FlowDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_ so that registration attaches this activity to
        // onViewChangedNotifier_ rather than to the previously current notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, which binds everything and runs
        // setupViews.
        setContentView(R.layout.act_flow_detail);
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
        // Levels below 5 do not dispatch onBackPressed from the key, so the first non-repeated
        // press is forwarded here; super still receives the key.
        if ((SdkVersionHelper.getSdkInt()< 5)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        i = ((SimpleListView) hasViews.findViewById(R.id.lv_slave));
        c = ((TextView) hasViews.findViewById(R.id.tv_amount));
        a = ((TextView) hasViews.findViewById(R.id.cateogory));
        g = ((TextView) hasViews.findViewById(R.id.tx_feedback));
        f = ((EditText) hasViews.findViewById(R.id.et_location));
        d = ((TextView) hasViews.findViewById(R.id.tx_time));
        h = ((LinearLayout) hasViews.findViewById(R.id.ll_category));
        e = ((TextView) hasViews.findViewById(R.id.tv_location));
        b = ((TextView) hasViews.findViewById(R.id.tv_memo));
        // The ok and close views have no field and are looked up only to attach listeners; the
        // null checks let a layout without them still load.
        View okView = hasViews.findViewById(R.id.ok);
        if (okView!= null) {
            okView .setOnClickListener(new FlowDetailOkClickListener(this));
        }
        if (g!= null) {
            g .setOnClickListener(new FlowDetailFeedbackClickListener(this));
        }
        View closeView = hasViews.findViewById(R.id.rl_be_beick);
        if (closeView!= null) {
            closeView .setOnClickListener(new FlowDetailCloseClickListener(this));
        }
        // Runs last, because setupViews and the binding it triggers read the fields assigned
        // above.
        setupViews();
    }
}
