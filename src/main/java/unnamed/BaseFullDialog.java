/*
 * Full-screen white dialog frame whose content comes from the subclass layout. It offers a
 * background color hook and a back control that dismisses.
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

public abstract class BaseFullDialog extends Dialog implements View.OnClickListener {
	private final LayoutInflater inflater;
	private LinearLayout container;

	public BaseFullDialog(Context context) {
		super(context, R.style.WhiteDialog);
		setContentView(R.layout.dig_base_white);
		findViewById(R.id.left_back).setOnClickListener(this);
		container = (LinearLayout) findViewById(R.id.content_container);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// getLayoutId and getBackgroundColor are both called from this constructor, before
		// subclass fields exist, so overrides must not read instance state.
		container.addView(inflater.inflate(getLayoutId(), null), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		container.setBackgroundColor(getBackgroundColor());
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// 设定dialog的宽带
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.width = display.getWidth();
		// Unlike the content dialog, both width and height are set to the display size.
		params.height = display.getHeight();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_back) {
			this.dismiss();
		}
	}

	protected abstract int getLayoutId();

	/**
	 * The default background is the shared white dialog color resource; subclasses may override
	 * it.
	 */
	protected int getBackgroundColor() {
		return getContext().getResources().getColor(R.color.white_dialog_background);
	}

}
