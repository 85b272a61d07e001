package unnamed;

import com.jalvotra.moneymgr.app.receiver.BaiduPushMsgReceiver;

/** Posted on the main thread after a push bind: uploads the push id just stored (profile key 10). */
public class PushReceiverRunnable implements Runnable {
    final BaiduPushMsgReceiver receiver;

    public PushReceiverRunnable(BaiduPushMsgReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        AppGlobals.getComponent().getPushManager().getCardSync().uploadPushInfo();
    }
}
