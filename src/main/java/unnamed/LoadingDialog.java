package unnamed;

import android.content.Context;

/**
 * A content-only loading dialog shown in icon mode.
 */
public class LoadingDialog extends BaseDialog {
    public LoadingDialog(Context context) {
        super(context);
        inflateContent(2130903109);
        this.setIconMode(true);


    }
}
