package unnamed;

import android.content.Context;

/**
 * Non-cancelable progress dialog shown while an edit is being saved.
 */
public class SavingProgressDialog extends MessageLoadingDialog {

    public SavingProgressDialog(Context context) {
        super(context, false);
        setMessage("正在保存...");
    }
}
