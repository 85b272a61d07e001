/*
 * Lets the user bind a phone number by SMS code. It decodes a `CheckUserPhoneBindResult` from the
 * launching intent and finishes the screen when that is missing. An already bound phone is shown
 * masked with the input hidden, and otherwise any known number is prefilled into the editable
 * field. The send-code button and the next button each validate their input, then start an API
 * request, cancelling any earlier request of the same kind. A countdown field, its default and a
 * handler are reachable only through public static accessors.
 */
package com.jalvotra.moneymgr.app.act;

import android.content.Intent;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;
import com.lanrovan.csw.protocols.request.BindPhoneNumberRequest;
import com.lanrovan.csw.protocols.request.SendPhoneVerificationCodeRequest;
import com.lanrovan.csw.protocols.results.CheckUserPhoneBindResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.msgpack.unpacker.Unpacker;

import unnamed.ActionTracker;
import unnamed.CancellableRequest;
import unnamed.RequestNullException;
import unnamed.MessagePackFactory;
import unnamed.ValidationUtils;
import unnamed.CollectionUtils;
import unnamed.ViewUtils;
import unnamed.VerifyPhoneResultCallback;
import unnamed.SendPhoneCodeCallback;

@EActivity(R.layout.activity_verify_phone)
public class VerifyPhoneActivity extends BaseFragmentActivity
{
  /**
   * Starting value of `countdown`; `getDefaultCountdown` exposes it so the counter can be reset.
   */
  private static int defaultCountdown = 60;

  @ViewById(R.id.verifyPhone)
  EditText phoneInput;

  @ViewById(R.id.messageCode)
  EditText codeInput;

  @ViewById(R.id.tv_InitModifyDesc)
  TextView boundPhoneText;

  @ViewById(R.id.tv_btnSendMessageCode)
  public TextView sendCodeButton;

  private CheckUserPhoneBindResult bindResult;

  private Handler handler;

  private CancellableRequest bindRequest;

  private CancellableRequest sendCodeRequest;

  private int countdown = defaultCountdown;

  @AfterViews
  void initViews() {
    Intent intent = getIntent();
    if (intent != null) {
      byte[] data = intent.getByteArrayExtra("KEBindPhoneData");
      // An absent or zero-length extra leaves `bindResult` null, which finishes the screen below.
      if ((data != null) && (data.length > 0)) {
        ByteArrayInputStream input = new ByteArrayInputStream(data);
        try {
          // On a freshly built stream `reset()` returns to the default mark at offset 0, so
          // decoding starts at the first byte.
          input.reset();
          Unpacker unpacker = MessagePackFactory.getInstance().createUnpacker(input);
          bindResult = unpacker.read(CheckUserPhoneBindResult.class);
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
        finally {
          CollectionUtils.closeQuietly(input);
        }
      }
    }
    if (bindResult == null)
    {
      // `finish()` does not return early, so the title bar setup and handler creation below still
      // run.
      finish();
    }
    else
    {
      // The screen counts as bound only when both `isBind` is set and a phone is present; a bound
      // flag with no number shows the input instead.
      if ((this.bindResult.isBind) && (this.bindResult.associatedPhone != null)) {
        this.boundPhoneText.setText(ValidationUtils.maskSensitive(this.bindResult.associatedPhone));
        ViewUtils.setGone(findViewById(R.id.layout_phoneInput));
        ViewUtils.setVisible(findViewById(R.id.ll_PhoneBindTip));
      }
      else {
        if (this.bindResult.associatedPhone != null) {
          this.phoneInput.setText(this.bindResult.associatedPhone);
        }
        ViewUtils.setVisible(findViewById(R.id.layout_phoneInput));
        ViewUtils.setGone(findViewById(R.id.ll_PhoneBindTip));
      }
    }
    getTitleBar().setLeftItem(R.id.title_btn_navi, R.string.title_back, true);
    getTitleBar().setTitle(R.string.title_activity_verify_phone, 0);
    getTitleBar().setRightVisible(false);
    handler = new Handler();
  }

  @Override
  public boolean hasHeader()
  {
    return false;
  }

  @Click({R.id.tv_btnSendMessageCode})
  public void onSendCodeClick() {
    String phone = this.phoneInput.getText().toString();
    // The blank check comes before the format check, so an empty field and a malformed number give
    // different messages.
    if (ValidationUtils.isBlank(phone))
      showMessage(R.string.tip_wrong_phone_number1);
    else if (!ValidationUtils.isMobile(phone))
      showMessage(R.string.tip_wrong_phone_number);
    else
      requestVerificationCode(phone);
  }

  @Click({R.id.btn_next})
  public void onConfirmClick()
  {
    String phone = this.phoneInput.getText().toString();
    String verificationCode = this.codeInput.getText().toString();

    // The phone is validated before the code, so only one message shows at a time, the first
    // failure in this order.
    if (ValidationUtils.isBlank(phone))
      showMessage(R.string.tip_wrong_phone_number1);
    else if (!ValidationUtils.isMobile(phone))
      showMessage(R.string.tip_wrong_phone_number);
    else if (ValidationUtils.isBlank(verificationCode))
      showMessage(R.string.tip_messagecode);
    else
      submitPhoneBinding(phone, verificationCode);
  }

  private void requestVerificationCode(String phone)
  {
    // A repeated tap cancels the previous send request, so only the latest one stays active.
    if (sendCodeRequest != null) sendCodeRequest.cancel(true);
    SendPhoneVerificationCodeRequest request = new SendPhoneVerificationCodeRequest();
    request.phone = phone;
    try
    {
      sendCodeRequest = getApiService().executeSendPhoneVerificationCode(request, new SendPhoneCodeCallback(this, null));
    }
    catch (RequestNullException e)
    {
      e.printStackTrace();
    }
  }

  private void submitPhoneBinding(String phone, String verificationCode)
  {
    if (this.bindRequest != null) this.bindRequest.cancel(true);
    // Records the action before the request is built, so it is logged even if issuing the request
    // fails.
    ActionTracker.trackAction(113);
    BindPhoneNumberRequest request = new BindPhoneNumberRequest();
    request.phone = phone;
    request.verificationCode = verificationCode;
    // The masked number is written to the bound-phone text before the server has answered.
    this.boundPhoneText.setText(ValidationUtils.maskSensitive(phone));
    try
    {
      this.bindRequest = getApiService().executeBindPhoneNumber(request, new VerifyPhoneResultCallback(this, null));
    }
    catch (RequestNullException e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public boolean onOptionSelected(int menuItemId)
  {
    // The navigation button runs back handling but still falls through to the superclass, whose
    // return value is used.
    if (menuItemId == R.id.title_btn_navi)
      onBackPressed();
    return super.onOptionSelected(menuItemId);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.ban, R.anim.go_right_out);
  }

  public static int getCountdown(VerifyPhoneActivity activity)
  {
    return activity.countdown;
  }

  public static int setCountdown(VerifyPhoneActivity activity, int countdown)
  {
    // Returns the newly assigned value, not the old one.
    return activity.countdown = countdown;
  }

  public static int decrementCountdown(VerifyPhoneActivity activity)
  {
    // Post-decrement returns the value before the change: with `countdown` at 60 it returns 60 and
    // leaves 59.
    return activity.countdown--;
  }

  public static Handler getHandler(VerifyPhoneActivity activity)
  {
    return activity.handler;
  }

  public static int getDefaultCountdown()
  {
    return defaultCountdown;
  }
}
