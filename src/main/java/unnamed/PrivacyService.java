package unnamed;

import com.jalvotra.moneymgr.mode.remote.request.GetPrivacyRequest;
import com.jalvotra.moneymgr.mode.remote.request.SettingPrivacyRequest;
import com.jalvotra.moneymgr.mode.remote.result.PrivacyResult;

import org.msgpack.MessagePack;

import java.io.IOException;

/**
 * The privacy calls of the client: /users/getprivacy reads the user's three visibility settings,
 * /users/setprivacy saves them; both answer a PrivacyResult with the settings the server keeps.
 * The beans carry no msgpack annotations, so their templates are registered here, in field order.
 */
public class PrivacyService {
    public static final String PATH_GET = "/users/getprivacy";
    public static final String PATH_SET = "/users/setprivacy";

    static {
        MessagePack msgpack = MessagePackFactory.getInstance();
        msgpack.register(GetPrivacyRequest.class);
        msgpack.register(SettingPrivacyRequest.class);
        msgpack.register(PrivacyResult.class);
    }

    private final RemoteApiClient client;

    public PrivacyService(RemoteApiClient client) {
        this.client = client;
    }

    public CancellableRequest getPrivacy(GetPrivacyRequest request, ResponseCallback<PrivacyResult> callback) {
        return client.postMsgpack(write(request), PATH_GET, callback);
    }

    public CancellableRequest setPrivacy(SettingPrivacyRequest request, ResponseCallback<PrivacyResult> callback) {
        return client.postMsgpack(write(request), PATH_SET, callback);
    }

    private static byte[] write(Object request) {
        try {
            return MessagePackFactory.getInstance().write(request);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
