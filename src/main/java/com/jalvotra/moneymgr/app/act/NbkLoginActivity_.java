/*
 * Subclass that binds views and listeners for NbkLoginActivity before its initialization runs.
 * onCreate installs this instance's notifier around super.onCreate so it can register itself, then
 * calls setContentView. Each setContentView override notifies that notifier, which calls
 * onViewChanged. onViewChanged looks up every annotated view by id, attaches click, touch and
 * focus listeners to the views that exist, and only then calls initAfterViews. Any later
 * setContentView call therefore rebinds the views and runs initAfterViews again.
 */
package com.jalvotra.moneymgr.app.act;

import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.LoginPrimaryClickListener;
import unnamed.LoginFocusChangeListener;
import unnamed.LoginRetryClickListener;
import unnamed.LoginHelpClickListener;
import unnamed.LoginForgotClickListener;
import unnamed.LoginRegisterClickListener;
import unnamed.LoginCancelClickListener;
import unnamed.LoginClearClickListener;
import unnamed.LoginMoreClickListener;
import unnamed.LoginTouchListener;

public final class NbkLoginActivity_ extends NbkLoginActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced. Restoring it after super.onCreate
        // limits the registration to this activity's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what triggers the view binding and then initAfterViews.
        setContentView(R.layout.config_cpd_login);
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
        // Below API level 5 a first, unrepeated back key press is routed to onBackPressed, so the
        // custom-keyboard handling still applies; super.onKeyDown runs in every case.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view whose id is missing from the layout comes back null, so the listeners below are
        // attached only to non-null views.
        passwordInput = ((EditText) hasViews.findViewById(R.id.pwd));
        titleText = ((TextView) hasViews.findViewById(R.id.time_tip_text));
        inputTypeGroup = ((RadioGroup) hasViews.findViewById(R.id.radio_group));
        moreTypeText = ((TextView) hasViews.findViewById(R.id.more_type));
        agreementCheckBox = ((CheckBox) hasViews.findViewById(R.id.clear_data_cb));
        errorText = ((TextView) hasViews.findViewById(R.id.type));
        accountInput = ((EditText) hasViews.findViewById(R.id.effective_date));
        savePwdCheckBox = ((CheckBox) hasViews.findViewById(R.id.save_pwd_cb));
        tipInput = ((EditText) hasViews.findViewById(R.id.tip));
        keyboardView = ((KeyboardView) hasViews.findViewById(R.id.account_keyboard));
        showImage = ((ImageView) hasViews.findViewById(R.id.show));

        if (titleText != null) {
            titleText.setOnClickListener(new LoginPrimaryClickListener(this));
        }

        View view_for_bind;

        view_for_bind = hasViews.findViewById(R.id.close_btn);
        if (view_for_bind != null) {
            view_for_bind.setOnClickListener(new LoginRetryClickListener(this));
        }

        if (savePwdCheckBox != null) {
            savePwdCheckBox.setOnClickListener(new LoginHelpClickListener(this));
        }

        view_for_bind = hasViews.findViewById(R.id.btn_next);
        if (view_for_bind != null) {
            view_for_bind.setOnClickListener(new LoginForgotClickListener(this));
        }

        view_for_bind = hasViews.findViewById(R.id.addiact_input_type);
        if (view_for_bind != null) {
            view_for_bind.setOnClickListener(new LoginRegisterClickListener(this));
        }

        view_for_bind = hasViews.findViewById(R.id.tip_tip_text);
        if (view_for_bind != null) {
            view_for_bind.setOnClickListener(new LoginCancelClickListener(this));
        }

        view_for_bind = hasViews.findViewById(R.id.contact_phone);
        if (view_for_bind != null) {
            view_for_bind.setOnClickListener(new LoginClearClickListener(this));
        }

        if (moreTypeText != null) {
            moreTypeText.setOnClickListener(new LoginMoreClickListener(this));
        }

        if (accountInput != null) {
            accountInput.setOnTouchListener(new LoginTouchListener(this));
            accountInput.setOnFocusChangeListener(new LoginFocusChangeListener(this));
        }

        // This runs last so initAfterViews can rely on every field and listener above; the radio
        // group's listener is set later by setupInputs itself.
        initAfterViews();
    }
}
