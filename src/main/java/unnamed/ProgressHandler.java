/*
 * Main-looper handler that turns message 1 into showWithProgress() and message 2 into
 * dismissWithProgress() on its dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ProgressHandler extends Handler {
    final ProgressDialog dialog;

    ProgressHandler(ProgressDialog dialog, Looper looper) {
        super(looper);
        this.dialog = dialog;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Posted runnables also pass through here; they carry what 0 and match no case.
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1: {
                dialog.showWithProgress();
                break;
            }

            case 2: {
                dialog.dismissWithProgress();
                break;
            }
        }
    }
}
