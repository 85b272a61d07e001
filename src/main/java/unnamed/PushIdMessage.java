package unnamed;

/** A push id a push service handed to the app: the GeTui client id or the Xiaomi registration id. */
public class PushIdMessage {
    public static final int SOURCE_GETUI = 1;
    public static final int SOURCE_MIPUSH = 2;

    private final int source;
    private final String pushId;

    private PushIdMessage(int source, String pushId) {
        this.source = source;
        this.pushId = pushId;
    }

    public static PushIdMessage forClientId(String clientId) {
        return new PushIdMessage(SOURCE_GETUI, clientId);
    }

    public static PushIdMessage forRegId(String regId) {
        return new PushIdMessage(SOURCE_MIPUSH, regId);
    }

    public int getSource() {
        return source;
    }

    public String getPushId() {
        return pushId;
    }
}
