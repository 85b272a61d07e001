/*
 * Runs on its looper's thread and turns message code 1 into a ResultNotifier delivery; other codes
 * are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
    public ResultHandler() {
    }

    public void handleMessage(Message message) {
        switch(message.what) {
            case 1:
                ResultNotifier notifier = (ResultNotifier)message.obj;
                notifier.deliver();
            default:
        }
    }
}
