package unnamed;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Binds a mobile number to the fund account: the user asks for an SMS code (transfer 302) and
 * sends it back with the number (transfer 308). BindPhoneResponseHandler handles the reply; on
 * success the fragment closes with RESULT_OK. The request extra "ekUserPhone" fills the number.
 */
public class BindPhoneFragment extends BaseFragment {
    private static final long CODE_WAIT_MILLIS = 60 * 1000L;

    MessageLoadingDialog dialog;
    private EditText phoneInput;
    private EditText codeInput;
    private Button codeButton;
    private CountDownTimer codeTimer;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        phoneInput = new EditText(inflater.getContext());
        phoneInput.setHint("请输入手机号");
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        Bundle data = getRequestData();
        if (data != null && data.getString("ekUserPhone") != null) {
            phoneInput.setText(data.getString("ekUserPhone"));
        }
        root.addView(phoneInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout codeRow = new LinearLayout(inflater.getContext());
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        codeInput = new EditText(inflater.getContext());
        codeInput.setHint("请输入验证码");
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeRow.addView(codeInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        codeButton = new Button(inflater.getContext());
        codeButton.setText("获取验证码");
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
        codeRow.addView(codeButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(codeRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button bindButton = new Button(inflater.getContext());
        bindButton.setText("绑定");
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });
        root.addView(bindButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private String getPhone() {
        return phoneInput == null ? "" : phoneInput.getText().toString().trim();
    }

    /** Mainland mobile numbers: 11 digits starting with 1. */
    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    final void requestCode() {
        String phone = getPhone();
        if (!isPhone(phone)) {
            FinancesSdk.getToaster().onMessage("请输入正确的手机号");
            return;
        }
        codeButton.setEnabled(false);
        codeTimer = new CountDownTimer(CODE_WAIT_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (codeButton != null) {
                    codeButton.setText((millisUntilFinished / 1000L) + "秒");
                }
            }

            @Override
            public void onFinish() {
                resetCodeButton();
            }
        }.start();
        ApiClient.getInstance().queryMessage(phone, new SendCodeCallback(this));
    }

    final void resetCodeButton() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        if (codeButton != null) {
            codeButton.setEnabled(true);
            codeButton.setText("获取验证码");
        }
    }

    final void bind() {
        String phone = getPhone();
        String code = codeInput == null ? "" : codeInput.getText().toString().trim();
        if (!isPhone(phone)) {
            FinancesSdk.getToaster().onMessage("请输入正确的手机号");
            return;
        }
        if (ValidationUtils.isEmpty(code)) {
            FinancesSdk.getToaster().onMessage("请输入验证码");
            return;
        }
        hideKeyboard();
        if (dialog == null) {
            dialog = new MessageLoadingDialog(getActivity());
        }
        dialog.show();
        ApiClient.getInstance().queryWithCodes(phone, code, new BindPhoneResponseHandler(this));
    }

    @Override
    public void onContentDestroyed() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        phoneInput = null;
        codeInput = null;
        codeButton = null;
    }

    /** Reply of the SMS code request; a failure shows its message and frees the code button. */
    static class SendCodeCallback extends SimpleResponseCallback<OperationResult> {
        final BindPhoneFragment fragment;

        SendCodeCallback(BindPhoneFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onComplete(boolean cancelled, boolean success, OperationResult result, String errorMessage) {
            if (cancelled || fragment.isDetached()) {
                return;
            }
            if (success && result != null && result.success) {
                FinancesSdk.getToaster().onMessage("验证码已发送");
            } else {
                String msg = result != null && ValidationUtils.isNotEmpty(result.tip) ? result.tip : errorMessage;
                FinancesSdk.getToaster().onMessage(ValidationUtils.isNotEmpty(msg) ? msg : fragment.getString(R.string.fin_sdk_appErr));
                fragment.resetCodeButton();
            }
        }

        @Override
        public OperationResult parseResponse(byte[] data) throws IOException {
            if (data == null || data.length < 1) {
                throw new IOException();
            }
            try {
                JSONObject json = new JSONObject(new String(data, "UTF-8"));
                OperationResult result = new OperationResult();
                JSONObject resultJson = json.optJSONObject("result");
                if (resultJson != null) {
                    result.success = resultJson.optInt("errNo") == 0;
                    result.tip = resultJson.optString("msg");
                }
                return result;
            } catch (Exception e) {
                throw new IOException(e.getMessage());
            }
        }
    }
}
