/*
 * Base dialog showing a fixed inflated content layout in image icon mode.
 */
package unnamed;

import android.content.Context;

public class LoadingDialog2 extends BaseDialog {

	public LoadingDialog2(Context context) {
		super(context);
		this.inflateContent(2130903091);
		this.setIconMode(true);
	}
}
