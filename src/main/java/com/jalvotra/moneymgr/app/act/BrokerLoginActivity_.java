/*
 * Binds the views of BrokerLoginActivity by id and attaches click listeners once its layout is
 * set, then runs its onAfterViews.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.BrokerLoginCancelClickListener;
import unnamed.BrokerLoginForgotPasswordClickListener;
import unnamed.BrokerLoginRegisterClickListener;
import unnamed.BrokerLoginRetryClickListener;
import unnamed.BrokerLoginSubmitClickListener;

public final class BrokerLoginActivity_ extends BrokerLoginActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current during super.onCreate so that
        // registerViewListener adds the activity to it. The previous notifier is restored
        // afterwards, and the setContentView call that follows triggers onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.broker_login_act);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each setContentView variant notifies only after the layout is in place, so onViewChanged
     * always finds the new views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not route the back key to onBackPressed, so a back
        // press without repeat calls it here; the event is still passed on.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fields are filled from the layout by id. Each click target missing from the layout is
     * skipped by the null checks, and onAfterViews runs last so every field is bound when it
     * starts.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        passwordInput = ((EditText) hasViews.findViewById(R.id.password));
        saveTokenCheck = ((CheckBox) hasViews .findViewById(R.id.save_token));
        tipView = ((TextView) hasViews .findViewById(R.id.tip));
        accountInput = ((EditText) hasViews.findViewById(R.id.account));
        extraInput = ((EditText) hasViews.findViewById(R.id.extra));
        agreeCheck = ((CheckBox) hasViews .findViewById(R.id.agree));
        errorView = ((TextView) hasViews.findViewById(R.id.error));
        View view = hasViews.findViewById(R.id.retry);
        if (view != null) {
            view.setOnClickListener(new BrokerLoginSubmitClickListener(this));
        }
        if (tipView != null) {
            tipView.setOnClickListener(new BrokerLoginRetryClickListener(this));
        }
        view = hasViews.findViewById(R.id.security);
        if (view != null) {
            view.setOnClickListener(new BrokerLoginCancelClickListener(this));
        }
        view = hasViews.findViewById(R.id.submit);
        if (view != null) {
            view.setOnClickListener(new BrokerLoginRegisterClickListener(this));
        }
        view = hasViews.findViewById(R.id.login);
        if (view != null) {
            view.setOnClickListener(new BrokerLoginForgotPasswordClickListener(this));
        }
        onAfterViews();
    }
}
