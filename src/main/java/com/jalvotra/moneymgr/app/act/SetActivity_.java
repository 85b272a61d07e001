/*
 * Subclass produced by the annotations, started in place of SetActivity. onCreate installs its own
 * view-change notifier while super.onCreate runs, then sets the layout; every setContentView fires
 * onViewChanged. That method binds the three text fields, attaches a click listener built with
 * this activity to each clickable view the layout contains, and finally calls init.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.SetAccountsManagerClickListener;
import unnamed.SetActivityIntroClickListener;
import unnamed.SetBudgetClickListener;
import unnamed.SetFundShowClickListener;
import unnamed.SetServicePhoneClickListener;
import unnamed.SetClearClickListener;
import unnamed.SetFeedbackClickListener;
import unnamed.SetGestureOpenClickListener;
import unnamed.SetGestureSettingClickListener;
import unnamed.SetGlobalColorClickListener;
import unnamed.SetPhoneVerifyClickListener;
import unnamed.SetSecurityStatementClickListener;
import unnamed.SetShareClickListener;
import unnamed.SetTestPageClickListener;
import unnamed.SetCheckUpdateClickListener;
import unnamed.SetToggleSettingClickListener;

public final class SetActivity_ extends SetActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; each setContentView overload notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in only for the duration of super.onCreate, then the previous notifier is
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged and so init.
        setContentView(R.layout.act_set);
    }

    private void registerViewListener(Bundle savedInstanceState) {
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
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigned before init runs, since init writes into versionView and accountNameView.
        accountNameView = (TextView) hasViews.findViewById(R.id.set_account_name);
        tipView = (TextView) hasViews.findViewById(R.id.set_phone_tip);
        versionView = (TextView) hasViews.findViewById(R.id.set_version);
        View view_global_color = hasViews.findViewById(R.id.set_global_color);
        // Each view is looked up on its own and skipped when missing from the layout, so a layout
        // lacking a row still loads.
        if (view_global_color != null) {
            view_global_color.setOnClickListener(new SetGlobalColorClickListener(this));
        }
        View view_set_jalvotra_fund = hasViews.findViewById(R.id.set_fund_show);
        if (view_set_jalvotra_fund != null) {
            view_set_jalvotra_fund.setOnClickListener(new SetFundShowClickListener(this));
        }
        View view_set_share = hasViews.findViewById(R.id.set_share);
        if (view_set_share != null) {
            view_set_share.setOnClickListener(new SetShareClickListener(this));
        }
        View view_set_call_service = hasViews.findViewById(R.id.set_call_service);
        if (view_set_call_service != null) {
            view_set_call_service.setOnClickListener(new SetServicePhoneClickListener(this));
        }
        // voice_setting's listener covers the key 14 toggle, whose handler needs the clicked view
        // to be a CheckedTextView.
        View view_voice_setting = hasViews.findViewById(R.id.voice_setting);
        if (view_voice_setting != null) {
            view_voice_setting.setOnClickListener(new SetToggleSettingClickListener(this));
        }
        View view_set_phone_verify = hasViews.findViewById(R.id.set_phone_verify);
        if (view_set_phone_verify != null) {
            view_set_phone_verify.setOnClickListener(new SetPhoneVerifyClickListener(this));
        }
        View view_set_activity_intro = hasViews.findViewById(R.id.set_activity_intro);
        if (view_set_activity_intro != null) {
            view_set_activity_intro.setOnClickListener(new SetActivityIntroClickListener(this));
        }
        View view_set_gesture_setting = hasViews.findViewById(R.id.set_gesture_setting);
        if (view_set_gesture_setting != null) {
            view_set_gesture_setting.setOnClickListener(new SetGestureSettingClickListener(this));
        }
        // gesture_open's listener covers the gesture toggle, which likewise needs a
        // CheckedTextView.
        View gesture_open = hasViews.findViewById(R.id.gesture_open);
        if (gesture_open != null) {
            gesture_open.setOnClickListener(new SetGestureOpenClickListener(this));
        }
        View set_feedback = hasViews.findViewById(R.id.set_feedback);
        if (set_feedback != null) {
            set_feedback.setOnClickListener(new SetFeedbackClickListener(this));
        }
        View view_set_update = hasViews.findViewById(R.id.set_update);
        if (view_set_update != null) {
            view_set_update.setOnClickListener(new SetCheckUpdateClickListener(this));
        }
        View budget = hasViews.findViewById(R.id.set_budget);
        if (budget != null) {
            budget.setOnClickListener(new SetBudgetClickListener(this));
        }
        // The test-page row gets a listener even in release builds; init hides it there.
        View set_test = hasViews.findViewById(R.id.set_test);
        if (set_test != null) {
            set_test.setOnClickListener(new SetTestPageClickListener(this));
        }
        // The guide_skip id is the view wired to SetClearClickListener.
        View set_clear_module = hasViews.findViewById(R.id.guide_skip);
        if (set_clear_module != null) {
            set_clear_module.setOnClickListener(new SetClearClickListener(this));
        }
        View set_sucurity_statement = hasViews.findViewById(R.id.set_security_statement);
        if (set_sucurity_statement != null) {
            set_sucurity_statement.setOnClickListener(new SetSecurityStatementClickListener(this));
        }
        View view_set_accounts_mgr = hasViews.findViewById(R.id.set_accounts_mgr);
        if (view_set_accounts_mgr != null) {
            view_set_accounts_mgr.setOnClickListener(new SetAccountsManagerClickListener(this));
        }
        // Called last so init sees the bound views and the listeners already in place.
        init();
    }

}
