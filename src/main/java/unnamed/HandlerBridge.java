/*
 * Handler bound to the given looper that passes each message to its owner's handleMessage, so
 * response callbacks run on that looper's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class HandlerBridge extends Handler {

    private final AnalyticalHttpResponseHandler owner;

    HandlerBridge(AnalyticalHttpResponseHandler owner, Looper looper)
    {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message)
    {
        owner.handleMessage(message);
    }

}
