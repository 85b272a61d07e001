/*
 * Account password prompt that reports the outcome to a PasswordResultListener when it is
 * dismissed. Showing it resets the state and reloads the persisted error count. Confirm sends the
 * password, and PasswordCheckCallback writes back state and errorCount. When the user is logged
 * out or has used five attempts, state becomes 2 and confirm clears the session and opens
 * registration instead. The dialog is its own dismiss listener, so every close path ends in
 * onDismiss.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.RegisterActivity_;
import com.lanrovan.csw.protocols.request.CheckUserPasswordRequest;

public class PasswordDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {
	BaseActivity host;
	private TextView titleText;
	private TextView hintText;
	private EditText passwordInput;
	View progressView;
	private PasswordResultListener listener;
	private CancellableRequest requestHandle;
	private int errorColor;
	/**
	 * Mode 1 uses the forgot-password title and mode 3 keeps errors out of the profile store;
	 * other values behave as verify mode.
	 */
	int mode = 2;

	// 0：初始；1：验证通过；2：无法继续验证；3：已跳转注册
	int state = 0;

	int errorCount;

	public PasswordDialog(BaseActivity host) {
		super(host.getActivity(), R.style.BaseDialog);
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		this.host = host;
		setContentView(R.layout.dig_acc_pwd_authen);
		
		Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// 设定dialog的宽带
		WindowManager.LayoutParams dwl = this.getWindow().getAttributes();
		dwl.width = display.getWidth();
		// Registered through super because the override below rejects outside listeners, which
		// would otherwise replace this one.
		super.setOnDismissListener(this);
		initViews();
	}

	@Override
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		throw new RuntimeException("ban function!");
	}

	public void setListener(PasswordResultListener listener) {
		this.listener = listener;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	private void initViews() {
		passwordInput = (EditText) findViewById(R.id.password);
		titleText = (TextView) findViewById(R.id.dialog_title);
		hintText = (TextView) findViewById(R.id.dialog_message);
		progressView = findViewById(R.id.layout_progress);

		findViewById(R.id.button_cancel).setOnClickListener(this);
		findViewById(R.id.button_confirm).setOnClickListener(this);

		errorColor = getContext().getResources().getColor(R.color.pwdNmu);
	}

	@Override
	public void show() {
		super.show();
		// Reset after super.show so each opening starts in state 0 with an empty field.
		loadState();
	}

	private void loadState() {
		state = 0;
		// 13：已记录的密码错误次数
		errorCount = AppGlobals.getUserProfileStore().getInt(13, 0);
		passwordInput.setText("");
		updateState(true);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Cancelling keeps a late response from acting on a closed dialog; the callback also
		// checks isShowing.
		if (null != this.requestHandle) {
			this.requestHandle.cancel(true);
		}
		if (null != listener) {
			// A dismissal in state 2, such as via back, still opens registration, but only when a
			// listener is set. The listener receives true only for state 1.
			if (state == 2) {
				this.openRegister();
			}
			listener.onResult(state == 1);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hides the keyboard before the default back handling runs.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			this.hideKeyboard();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 根据状态变化，更新页面
	 */
	public void updateState(boolean isInit) {

		// Hidden here as well, since updateState runs both on show and after a failed check.
		ViewUtils.setGone(progressView);

		// Logged-out users cannot be verified, so the input and cancel button are hidden and
		// confirm leads only to registration.
		if (AppGlobals.getComponent().getPushManager().getDispatcher().isLoggedIn()) {
			this.updateErrorViews(isInit);
		} else {
			state = 2;
			if (mode == 1) {
				titleText.setText(R.string.pwd_dialog_title_forgot);
			} else {
				titleText.setText(R.string.pwd_dialog_title_verify);
			}
			hintText.setText(R.string.pwd_dialog_not_login_hint);
			ViewUtils.setGone(passwordInput);
			ViewUtils.setGone(findViewById(R.id.password_error_layout));
			ViewUtils.setGone(findViewById(R.id.button_cancel));
			ViewUtils.setGone(findViewById(R.id.dialog_button_line));
		}
	}

	private void updateErrorViews(boolean isInit) {
		// Five attempts in total. With errorCount 3, leftCount is 2 and the title shows the
		// remaining count with the 2 highlighted; with errorCount 5 or more the dialog locks.
		int leftCount = 5 - errorCount;
		if (leftCount <= 0) {
			state = 2;
			titleText.setText(R.string.pwd_dialog_locked_title);
			hintText.setText(R.string.pwd_dialog_locked_hint);
			ViewUtils.setGone(passwordInput);
			ViewUtils.setGone(findViewById(R.id.password_error_layout));
			ViewUtils.setGone(findViewById(R.id.button_cancel));
			ViewUtils.setGone(findViewById(R.id.dialog_button_line));
		} else {
			// On opening, the plain title shows even after earlier failures; the count appears
			// only after a failure during the current showing.
			if (errorCount == 0 || isInit) {
				if (mode == 1) {
					titleText.setText(R.string.pwd_dialog_title_forgot);
				} else {
					titleText.setText(R.string.pwd_dialog_title_verify);
				}
			} else {
				String msg = getContext().getResources().getString(R.string.pwd_dialog_left_count,
						leftCount);
				titleText.setText(buildHighlightText(msg, leftCount));
			}
			String phone = AppGlobals.getComponent().getPushManager().getDispatcher().getAccount();
			hintText.setText(getContext().getResources().getString(R.string.pwd_dialog_account_hint,
					ValidationUtils.nullToEmpty(phone)));
		}

	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		View view = getCurrentFocus();
		if ((view != null) && imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.button_cancel == id) {
			state = 0;
			hideKeyboard();
			dismiss();
		}
		if (R.id.button_confirm == id) {
			if (state == 0) {
				ViewUtils.setVisible(progressView);
				CheckUserPasswordRequest request = new CheckUserPasswordRequest();
				// The trimmed input is encoded before sending; an empty field still sends a
				// request.
				request.password = HexUtils.encodePassword(ValidationUtils.nullToEmpty(passwordInput.getText().toString())
						.trim());
				// Only one request is pending at a time, so a second confirm tap cancels the
				// first.
				if (requestHandle != null) {
					requestHandle.cancel(true);
				}
				try {
					requestHandle = host.getApiService().executeCheckUserPassword(request, new PasswordCheckCallback(this));
				} catch (RequestException e) {
					e.printStackTrace();
					requestHandle = null;
					ViewUtils.setGone(progressView);
					host.setStatus(R.string.common_request_failed);
				}
			} else {
				// 跳转去注册
				if (this.openRegister()) {
					state = 3;
					dismiss();
				}
			}
		}
	}

	private boolean openRegister() {
		// Clears the stored session before starting registration so the user must sign in again;
		// always returns true.
		host.getDatabaseController().clearSession();
		host.setStatus(R.string.please_login_again);
		Intent intent = DeviceInfo.createActivityIntent(getContext(), RegisterActivity_.class);
		host.getActivity().startActivity(intent);
		return true;
	}

	/**
	 * Same highlighting as the gesture dialog but in the error color: for "2 attempts left" with
	 * leftCount 2, characters 0 to 1 are colored.
	 */
	protected SpannableStringBuilder buildHighlightText(String content, int leftCount) {
		SpannableStringBuilder builder = new SpannableStringBuilder(content);
		String countStr = String.valueOf(leftCount);
		int start = content.indexOf(countStr);
		int offset = countStr.length();
		final ForegroundColorSpan span = new ForegroundColorSpan(errorColor);
		builder.setSpan(span, start, start + offset, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return builder;
	}
}
