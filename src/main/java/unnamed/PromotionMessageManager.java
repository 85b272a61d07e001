package unnamed;

import com.lanrovan.android.messagecentersdk.model.MsgInfo;

import org.json.JSONObject;

/** The newest unread promotion ("news" message) of the message center, or null. */
public final class PromotionMessageManager {
    private static final PromotionMessageManager INSTANCE = new PromotionMessageManager();

    private PromotionMessageManager() {
    }

    public static PromotionMessageManager getInstance() {
        return INSTANCE;
    }

    public interface Callback {
        void onPromotion(MsgInfo info);
    }

    public void queryLatestPromotion(Callback callback) {
        JSONObject m = MessageStore.newestUnread(AppGlobals.getContext(), "news");
        callback.onPromotion(m == null ? null : new MsgInfo(m.optLong("id"), m.optString("image"), m.optString("url")));
    }
}
