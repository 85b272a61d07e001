/*
 * Runs on the given looper's thread and passes each queued message back to its owner's
 * dispatchMessage, so callbacks run there.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ResponseMessageHandler extends Handler {

    private final MsgPackResponseHandler owner;

    ResponseMessageHandler(MsgPackResponseHandler owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.dispatchMessage(msg);
    }
}
