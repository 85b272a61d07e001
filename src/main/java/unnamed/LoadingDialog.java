/*
 * Dialog built from the dig_warn_sms content layout and shown in the base dialog's icon mode.
 */
package unnamed;

import android.content.Context;

public class LoadingDialog extends BaseDialog {
    public LoadingDialog(Context context) {
        super(context);
        inflateContent(R.layout.dig_warn_sms);
        this.setIconMode(true);


    }
}
