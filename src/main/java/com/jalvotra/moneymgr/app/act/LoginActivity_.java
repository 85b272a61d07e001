/*
 * Subclass of LoginActivity that wires the views, fragment and listeners declared by its parent's
 * annotations. While super.onCreate runs, onCreate installs this instance's notifier so that the
 * activity registers on it as a view-change listener; it then restores the previous notifier and
 * sets the layout. Every setContentView overload fires that notifier, which calls onViewChanged.
 * onViewChanged looks up both inputs and the third-party fragment, attaches the click and
 * checked-change listeners, and ends with setupViews.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.LoginCheckedChangeListener;
import unnamed.LoginFirstClickListener;
import unnamed.LoginSecondClickListener;
import unnamed.ThirdPartyLoginFragment;

public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is installed at that moment, so the swap has to
        // come before registerViewListener, and the restore after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; through the override below, this leads to
        // onViewChanged.
        setContentView(R.layout.act_login);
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
        // Below API level 5 the platform does not call onBackPressed itself, so the first back
        // key-down (no repeat) calls it here.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        passwordInput = ((EditText) hasViews.findViewById(R.id.password_input));
        usernameInput = ((EditText) hasViews.findViewById(R.id.username_input));
        // Taken from the support fragment manager; it is null if the layout holds no fragment with
        // that id.
        loginFragment = ((ThirdPartyLoginFragment) findSupportFragmentById(R.id.third_party_login_frag));
        {
            View view = hasViews.findViewById(R.id.login_btn);
            // A listener is attached only when the view exists in the layout; the same check
            // guards the other two.
            if (view!= null) {
                view.setOnClickListener(new LoginFirstClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.help_btn);
            if (view!= null) {
                view.setOnClickListener(new LoginSecondClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.password_vis_toggle);
            if (view!= null) {
                ((CompoundButton) view).setOnCheckedChangeListener(new LoginCheckedChangeListener(this));
            }
        }
        // Runs last, after the fields are assigned, because setupViews creates progressDialog and
        // sets up the title bar.
        setupViews();
    }

    private Fragment findSupportFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

}
