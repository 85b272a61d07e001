/*
 * AndroidAnnotations-style subclass of `VerifyPhoneActivity` that binds its views and clicks.
 * `onCreate` swaps in this instance's notifier, registers the activity, runs the superclass
 * `onCreate`, restores the previous notifier and then sets the layout. Every `setContentView`
 * override notifies the listener, so `onViewChanged` looks up the fields by id, attaches the click
 * listeners and finally calls `initViews`.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.VerifyPhoneSubmitListener;
import unnamed.VerifyPhoneNextListener;

public final class VerifyPhoneActivity_ extends VerifyPhoneActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    // The previous notifier is restored before `setContentView`, because this instance's own
    // notifier is what the overrides below fire.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_verify_phone);
  }

  private void registerViewListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    this.viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Before SDK level 5 the platform had no `onBackPressed` dispatch, so a first, non-repeated
    // back key press is routed to it by hand.
    if ((SdkVersionHelper.getSdkInt() < 5) && 
      (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // All fields are assigned before `initViews` runs, since `initViews` reads `phoneInput` and
    // `boundPhoneText`.
    this.phoneInput = ((EditText)hasViews.findViewById(R.id.verifyPhone));
    this.sendCodeButton = ((TextView)hasViews.findViewById(R.id.tv_btnSendMessageCode));
    this.codeInput = ((EditText)hasViews.findViewById(R.id.messageCode));
    this.boundPhoneText = ((TextView)hasViews.findViewById(R.id.tv_InitModifyDesc));

    // Each listener is attached only when its view exists in the layout.
    if (this.sendCodeButton != null)
      this.sendCodeButton.setOnClickListener(new VerifyPhoneSubmitListener(this));
    View btnNext = hasViews.findViewById(R.id.btn_next);
    if (btnNext != null) {
      btnNext.setOnClickListener(new VerifyPhoneNextListener(this));
    }
    initViews();
  }
}
