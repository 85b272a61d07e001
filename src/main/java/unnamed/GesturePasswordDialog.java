/*
 * Full-screen base dialog for gesture password screens. Each showing reloads the stored pattern
 * from the user profile store, resets the gesture view and then calls onPatternLoaded, so
 * subclasses react to fresh state every time. Click handling, failure counting and pattern checks
 * are left to subclasses through empty hooks.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvotra.moneymgr.ui.view.GesturesPwdView;

/**
 * 手势密码的操作页面
 */
public class GesturePasswordDialog extends Dialog implements View.OnClickListener {

	protected BaseActivity host;
	protected TextView hintView;
	protected TextView titleView;
	protected GesturesPwdView gesturePwdView;
	/**
	 * The decoded stored pattern, or null when the store holds nothing for key 11.
	 */
	protected String savedPattern;

	protected String messageText;
	protected String titleText;
	protected String errorText;

	protected int textColor;

	public GesturePasswordDialog(BaseActivity host) {
		super(host.getActivity(), R.style.BasePwdDialog);
		setCancelable(true);
		// Back cancels the dialog, but taps outside it do not.
		setCanceledOnTouchOutside(false);
		this.host = host;
		setContentView(R.layout.dig_local_pwd_setting);

		Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// 设定dialog的宽带
		WindowManager.LayoutParams dwl = this.getWindow().getAttributes();
		if (null != dwl) {
			dwl.width = display.getWidth();
			dwl.height = display.getHeight();
		}
		bindViews();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void show() {
		super.show();
		// Loading after super.show means every reopening rereads the store instead of keeping the
		// pattern from the last showing.
		loadSavedPattern();
	}

	private void bindViews() {
		titleView = (TextView) this.findViewById(R.id.gesture_title);
		hintView = (TextView) this.findViewById(R.id.text_hint);
		this.findViewById(R.id.GesturePasswordDialog_forgot).setOnClickListener(this);
		this.findViewById(R.id.GesturePasswordDialog_cancel).setOnClickListener(this);
		ViewUtils.underline(hintView);
		hintView.setOnClickListener(this);
		gesturePwdView = (GesturesPwdView) findViewById(R.id.gesturnpwd_2);
		textColor = getContext().getResources().getColor(R.color.pwdNmu);
	}

	protected final void loadSavedPattern() {
		// 11：已保存的手势密码
		String pwd = host.getUserProfileStore().getString(11, null);
		// An empty or missing value clears savedPattern, so a pattern from an earlier showing
		// never survives.
		if (!ValidationUtils.isEmpty(pwd)) {
			savedPattern = StringCodec.decode(pwd);
		} else {
			savedPattern = null;
		}
		// The view is reset and made clickable again so a half-drawn or disabled gesture from
		// before does not carry over.
		gesturePwdView.reset();
		gesturePwdView.setClickable(true);
		onPatternLoaded();
	}

	/**
	 * Colors the first occurrence of the count's digits. For content "3 attempts left" with
	 * leftCount 3, start is 0 and the span covers characters 0 to 1.
	 */
	protected SpannableStringBuilder buildHighlightText(String content, int leftCount) {
		SpannableStringBuilder builder = new SpannableStringBuilder(content);
		String countStr = String.valueOf(leftCount);
		int start = content.indexOf(countStr);
		int offset = countStr.length();
		final ForegroundColorSpan span = new ForegroundColorSpan(textColor);
		builder.setSpan(span, start, start + offset, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return builder;
	}

	protected void onPatternLoaded() {

	}

	protected void onFailCount(int failCount) {

	}
}
