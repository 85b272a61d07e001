/*
 * Confirmation dialog whose body is an inflated layout with a name field; confirm notifies the
 * listener before the base class dismisses.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

public class InputDialog extends BaseDialog {
	private ConfirmListener listener;

	private TextView messageView;

	public InputDialog(Context context) {
		super(context);
		this.inflateContent(R.layout.dig_account_delete);
		// Looked up after inflateContent, because this view exists only once that layout is added.
		messageView = (TextView) findViewById(R.id.bookName);
	}

	public void setListener(ConfirmListener listener) {
		this.listener = listener;
	}

	public void setMessage2(String message) {
		// A null message shows as empty text.
		messageView.setText(ValidationUtils.nullToEmpty(message));
	}

	@Override
	public void onConfirmClick() {
		if (null != listener) {
			listener.onConfirm();
		}
		super.onConfirmClick();
	}

}
