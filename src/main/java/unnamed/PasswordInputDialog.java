/*
 * Identity check dialog that asks for at least four characters and compares them with the expected
 * password given at construction. Typing updates four dot views through PasswordDotsWatcher, and
 * tapping any dot toggles the soft keyboard. The keyboard is also toggled once, shortly after
 * creation. Confirm succeeds only when isPasswordValid passes. The callback then runs, and the
 * dialog closes with the keyboard hidden.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class PasswordInputDialog extends BaseDialog {
	private EditText passwordInput;
	/**
	 * Package-private, so PasswordDotsWatcher, ShowKeyboardRunnable and
	 * ToggleKeyboardClickListener can read the context and dot views directly.
	 */
	Context context;
	TextView dot1;
	TextView dot2;
	TextView dot3;
	TextView dot4;
	private String expectedPassword;
	TextWatcher textWatcher = new PasswordDotsWatcher(this);

	private PasswordInputListener callback;
	public View.OnClickListener clickListener = new ToggleKeyboardClickListener(this);

	public PasswordInputDialog(Context context, String password, PasswordInputListener callback) {
		super(context);
		this.setTitleText(R.string.verify_id_title);
		this.inflateContent(R.layout.dig_verifyid);
		this.callback = callback;
		this.context = context;
		this.expectedPassword = password;
		if(ValidationUtils.isEmpty((CharSequence) this.expectedPassword)) {
			// This runs before passwordInput is assigned, so dismiss skips hiding the keyboard.
			// Construction then continues and wires up the views anyway.
			PasswordInputDialog.this.dismiss();
		}
		this.passwordInput = (EditText)this.findViewById(R.id.verify_password_input);
		this.passwordInput.addTextChangedListener(this.textWatcher);
		this.dot1 = (TextView)this.findViewById(R.id.pwd_dot1);
		this.dot2 = (TextView)this.findViewById(R.id.pwd_dot2);
		this.dot3 = (TextView)this.findViewById(R.id.pwd_dot3);
		this.dot4 = (TextView)this.findViewById(R.id.pwd_dot4);
		this.dot1.setOnClickListener(this.clickListener);
		this.dot2.setOnClickListener(this.clickListener);
		this.dot3.setOnClickListener(this.clickListener);
		this.dot4.setOnClickListener(this.clickListener);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// After the base onCreate, a keyboard toggle is posted on a Handler for the creating
		// thread, to run 100 ms later.
		super.onCreate(savedInstanceState);
		(new Handler()).postDelayed(new ShowKeyboardRunnable(this), 100L);
	}

	@Override
	public void onConfirmClick() {
		// The base confirm handling is not called, so an invalid entry leaves the dialog open and
		// only shows a toast.
		if(this.isPasswordValid()) {
			PasswordInputDialog.this.callback.onPasswordVerified();
			PasswordInputDialog.this.dismiss();
		}
	}

	@Override
	public void dismiss() {
		// The null check is needed because the constructor can call dismiss before passwordInput
		// exists.
		if(this.passwordInput != null) {
			((InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.passwordInput.getWindowToken(), 0);
		}
		super.dismiss();
	}

	private boolean isPasswordValid() {
		boolean valid = false;
		if(ValidationUtils.isEmpty((CharSequence) PasswordInputDialog.this.passwordInput.getText().toString())) {
			AppGlobals.getComponent().showToastRes(R.string.verify_id_input_four);
		} else {
			String s = PasswordInputDialog.this.passwordInput.getText().toString();
			if(s.length() < 4) {
				AppGlobals.getComponent().showToastRes(R.string.verify_id_input_four);
			} else {
				// Empty and short inputs get the same toast. Any input of four or more characters
				// passes if it ends with the string ValidationUtils.lastFour gives for the
				// expected password; for example, typing 9X1234 passes when that string is 1234.
				boolean matches = s.endsWith(ValidationUtils.lastFour(PasswordInputDialog.this.expectedPassword));
				if(!matches) {
					AppGlobals.getComponent().showToastRes(R.string.verify_id_not_match);
				} else {
					valid = true;
				}
			}
		}

		return valid;
	}

}
