package unnamed;

/**
 * Hands a push id to the app: stores it under profile key 10 (where the push upload reads it) and
 * uploads it on the main thread, as the Baidu bind does.
 */
public class PushDispatcher {
    private static final PushDispatcher INSTANCE = new PushDispatcher();

    private PushDispatcher() {
    }

    public static PushDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(PushIdMessage message) {
        if (message == null || ValidationUtils.isEmpty(message.getPushId())) {
            return;
        }
        AppGlobals.getUserProfileStore().putString(10, message.getPushId());
        AppGlobals.postTask(new Runnable() {
            @Override
            public void run() {
                AppGlobals.getComponent().getPushManager().getCardSync().uploadPushInfo();
            }
        });
    }
}
