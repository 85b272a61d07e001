/*
 * Subclass that binds RegisterActivity's annotated views and listeners. onCreate makes this
 * activity's notifier current while the base onCreate runs, and then loads the layout. Each
 * setContentView override fires the notifier, which calls onViewChanged to look up the views,
 * attach the click and checked-change listeners, and finally run initViews.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.ThirdPartyLoginFragment;
import unnamed.RegisterBackClickListener;
import unnamed.RegisterSubmitClickListener;
import unnamed.RegisterCheckedChangeListener;

public final class RegisterActivity_
        extends RegisterActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private Fragment findSupportFragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewNotifier is swapped in around super.onCreate so that registerViewListener adds this
        // activity to its own notifier. The previous notifier is restored afterwards so other
        // instances are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_register);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after every content change rebinds the fields and runs initViews again, so
        // each setContentView call repeats the whole setup.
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
        // Before SDK 5 the platform did not route the back key to onBackPressed, so the first,
        // non-repeated press calls it here.
        if ((SdkVersionHelper.getSdkInt()< 5)&& (keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        usernameInput = ((EditText) hasViews.findViewById(R.id.input_name));
        passwordInput = ((EditText) hasViews.findViewById(R.id.input_password));
        agreementView = ((TextView) hasViews.findViewById(R.id.tv_agreement));
        // The fragment is looked up in the support fragment manager, not in the view tree.
        contentFragment = ((ThirdPartyLoginFragment) findSupportFragment(R.id.fragment));
        View view_register = hasViews.findViewById(R.id.btn_register);
        // A listener is attached only when its view exists in the layout; a missing view is
        // skipped without error.
        if (view_register != null) {
            view_register.setOnClickListener(new RegisterBackClickListener(this));
        }
        View view_login = hasViews.findViewById(R.id.tv_login);
        if (view_login != null) {
            view_login.setOnClickListener(new RegisterSubmitClickListener(this));
        }
        CompoundButton view_checkbox_password = (CompoundButton) hasViews.findViewById(R.id.checkbox_password);
        if (view_checkbox_password != null) {
            view_checkbox_password.setOnCheckedChangeListener(new RegisterCheckedChangeListener(this));
        }
        // initViews runs last so that every field it uses is already bound.
        initViews();
    }
}
