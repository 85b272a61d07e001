package unnamed;

/** Counts the message center's unread messages for the badge of the assets tab. */
public final class UnreadMessageManager {
    private static final UnreadMessageManager INSTANCE = new UnreadMessageManager();

    /** The count the previous query found. */
    private int lastCount;

    private UnreadMessageManager() {
    }

    public static UnreadMessageManager getInstance() {
        return INSTANCE;
    }

    public interface Callback {
        /** before: the count of the previous query; count: the unread messages now. */
        void onCount(int before, int count);
    }

    public void queryUnreadCount(Callback callback) {
        int count = MessageStore.unreadCount(AppGlobals.getContext());
        int before = lastCount;
        lastCount = count;
        callback.onCount(before, count);
    }
}
