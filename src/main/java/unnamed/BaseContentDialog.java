/*
 * Full-width dialog frame with a back control. The constructor inflates the frame, asks the
 * subclass for its content layout, and adds that layout to the container at match-parent size.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

public abstract class BaseContentDialog extends Dialog implements View.OnClickListener {

	private final LayoutInflater inflater;
	private LinearLayout contentContainer;

	public BaseContentDialog(Context context) {
		super(context, R.style.BlackDialog);
		setContentView(R.layout.dig_base_black);
		findViewById(R.id.left_back).setOnClickListener(this);
		contentContainer = (LinearLayout) findViewById(R.id.content_container);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// getLayoutId runs here, inside the superclass constructor, before subclass fields are
		// initialized, so implementations must return a constant and not rely on instance state.
		contentContainer.addView(inflater.inflate(getLayoutId(), null), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// 设定dialog的宽带
		WindowManager.LayoutParams dwl = this.getWindow().getAttributes();
		// The width is written into the window's attribute object so it matches the display width.
		dwl.width = display.getWidth();
	}

	protected abstract int getLayoutId();

	/**
	 * Only the back control dismisses; other clicks routed here are ignored.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_back) {
			this.dismiss();
		}
	}

}
