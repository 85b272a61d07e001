/*
 * General dialog with a title, a message or inflated content area, and three buttons. Subclasses
 * change button behavior by overriding onCancelClick and onConfirmClick, which onClick dispatches
 * to; both default to dismissing. The message and the custom content share the body, so inflating
 * content hides the message.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseDialog extends Dialog implements View.OnClickListener {
	private final LayoutInflater inflater;

	private TextView titleView;
	private TextView messageView;
	private LinearLayout contentContainer;
	private TextView leftButton;
	private TextView rightButton;
	private TextView thirdButton;

	public BaseDialog(Context context) {
		super(context, R.style.BaseDialog);
		setContentView(R.layout.dig_base);
		titleView = (TextView) findViewById(R.id.dialog_title);
		messageView = (TextView) findViewById(R.id.dialog_message);
		contentContainer = (LinearLayout) findViewById(R.id.content_container);
		leftButton = (TextView) findViewById(R.id.button_cancel);
		rightButton = (TextView) findViewById(R.id.button_confirm);
		thirdButton = (TextView) findViewById(R.id.button_setting);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		thirdButton.setOnClickListener(this);

		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// 设定dialog的宽带
		WindowManager.LayoutParams dwl = this.getWindow().getAttributes();
		// Width is taken from the default display so the dialog spans the screen horizontally.
		dwl.width = display.getWidth();
	}

	/**
	 * Always makes the title visible, so calling this alone is enough to show a title.
	 */
	public void setTitleText(int titleId) {
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(titleId);
	}

	/**
	 * Shows one of the image icon and the text icon and removes the other from the layout.
	 */
	public void setIconMode(boolean isIconMode) {
		if (isIconMode) {
			ViewUtils.setVisible(findViewById(R.id.dialog_image_icon));
			ViewUtils.setGone(findViewById(R.id.dialog_text_icon));
		} else {
			ViewUtils.setGone(findViewById(R.id.dialog_image_icon));
			ViewUtils.setVisible(findViewById(R.id.dialog_text_icon));
		}

	}

	/**
	 * Uses gone rather than invisible, so a hidden button row takes no space.
	 */
	public void setButtonVisible(boolean isVisible) {
		if (isVisible) {
			ViewUtils.setVisible(findViewById(R.id.dialog_button_layout));
		} else {
			ViewUtils.setGone(findViewById(R.id.dialog_button_layout));
		}
	}

	public void setMessageVisible(boolean isVisible) {
		if (isVisible) {
			messageView.setVisibility(View.VISIBLE);
		} else {
			messageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Both overloads also force the message visible, undoing an earlier setMessageVisible(false)
	 * or inflateContent.
	 */
	public void setMessage(String message) {
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(message);
	}

	public void setMessage(int messageId) {
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(messageId);
	}

	/**
	 * Each call appends another view to the container without removing earlier ones. A null
	 * inflation result leaves the message and the container untouched.
	 */
	public void inflateContent(int resource) {
		View view = inflater.inflate(resource, null);

		if (view != null) {
			messageView.setVisibility(View.GONE);
			contentContainer.setVisibility(View.VISIBLE);
			contentContainer.addView(view);
		}
	}

	public void setLeftButtonText(String text) {
		leftButton.setText(text);
	}

	public void setRightButtonText(int resId) {
		rightButton.setText(resId);
	}

	public void setRightButtonText(String text) {
		rightButton.setText(text);
	}

	public void onCancelClick() {
		dismiss();
	}

	public void onConfirmClick() {
		dismiss();
	}

	/**
	 * The third button also runs the confirm path, so overriding onConfirmClick changes both
	 * buttons. The checks are separate ifs, but a view has a single id, so at most one fires.
	 */
	@Override
	public void onClick(View v) {
		if (R.id.button_cancel == v.getId()) {
			onCancelClick();
		}
		if (R.id.button_confirm == v.getId()) {
			onConfirmClick();
		}
		if (R.id.button_setting == v.getId()) {
			onConfirmClick();
		}
	}

}
