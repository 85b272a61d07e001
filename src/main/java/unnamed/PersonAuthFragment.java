package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Real-name form of the fund account: name, ID-card number, mobile and email. The values are
 * kept in ProfilePreferences under the keys the fund steps read and registered with the partner
 * account by ShumiUploadStep (309); once it succeeds the fragment closes with RESULT_OK.
 */
public class PersonAuthFragment extends BaseFragment {
    private EditText nameInput;
    private EditText idCardInput;
    private EditText phoneInput;
    private EditText emailInput;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        ProfilePreferences prefs = new ProfilePreferences(FinancesSdk.getContext());
        nameInput = addInput(root, "请输入真实姓名", InputType.TYPE_CLASS_TEXT, prefs.getString("user_name", null));
        idCardInput = addInput(root, "请输入身份证号", InputType.TYPE_CLASS_TEXT, prefs.getString("user_idcard", null));
        phoneInput = addInput(root, "请输入手机号", InputType.TYPE_CLASS_PHONE, prefs.getString("user_finances_phone", null));
        emailInput = addInput(root, "请输入邮箱", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                prefs.getString("user_finances_email", null));

        Button submitButton = new Button(inflater.getContext());
        submitButton.setText("提交认证");
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        root.addView(submitButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private static EditText addInput(LinearLayout root, String hint, int inputType, String value) {
        EditText input = new EditText(root.getContext());
        input.setHint(hint);
        input.setInputType(inputType);
        input.setSingleLine(true);
        if (value != null) {
            input.setText(value);
        }
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return input;
    }

    private static String textOf(EditText input) {
        return input == null ? "" : input.getText().toString().trim();
    }

    final void submit() {
        String name = textOf(nameInput);
        String idCard = textOf(idCardInput).toUpperCase(java.util.Locale.US);
        String phone = textOf(phoneInput);
        String email = textOf(emailInput);
        if (ValidationUtils.isEmpty(name)) {
            FinancesSdk.getToaster().onMessage("请输入真实姓名");
            return;
        }
        if (!ValidationUtils.isIdCardValid(idCard)) {
            FinancesSdk.getToaster().onMessage("请输入正确的身份证号");
            return;
        }
        if (!phone.matches("1\\d{10}")) {
            FinancesSdk.getToaster().onMessage("请输入正确的手机号");
            return;
        }
        if (!ValidationUtils.isEmail(email)) {
            FinancesSdk.getToaster().onMessage("请输入正确的邮箱");
            return;
        }
        hideKeyboard();
        new ProfilePreferences(FinancesSdk.getContext()).edit()
                .putString("user_name", name)
                .putString("user_idcard", idCard)
                .putString("user_finances_phone", phone)
                .putString("user_finances_email", email)
                .putBoolean("user_shumi_auth_upload", false)
                .commit();
        ShumiUploadStep step = new ShumiUploadStep();
        step.setListener(new StepListener() {
            @Override
            public void onResult(boolean cancelled, boolean success, String error) {
                if (success) {
                    new ProfilePreferences(FinancesSdk.getContext()).edit().putBoolean("user_person_check_is_auth", true).commit();
                    setResult(Activity.RESULT_OK, null);
                    closeSelf();
                } else if (!cancelled) {
                    FinancesSdk.getToaster().onMessage(error);
                }
            }
        });
        step.start();
    }

    @Override
    public void onContentDestroyed() {
        nameInput = null;
        idCardInput = null;
        phoneInput = null;
        emailInput = null;
    }
}
