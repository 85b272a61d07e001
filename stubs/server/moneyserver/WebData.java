// Stand-in for the app's own backend: what the web pages, share texts, reward plan and photo
// uploads keep (WebRoutes).
package moneyserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One per {@link ServerState}, guarded by that state's lock. The public methods are the hooks
 * tests and the operator use to set the site's texts, the reward plan and the forum's posts.
 */
public final class WebData {
    private static final Map<ServerState, WebData> ALL = new WeakHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    String shareTitle = "MoneyMgr";
    String shareContent = "All my cards and accounts in one place.";
    long shareUpdatedAt = 1;
    /** Coins a bound account earns; the plan's version time. */
    int coinsPerAccount = 10;
    long rewardUpdatedAt = 1;
    /** Forum posts, oldest first: {author, title}. */
    final List<String[]> posts = new ArrayList<>();
    /** Upload token of each user's ID photo, and the uploaded files by token. */
    final Map<Long, String> photoTokens = new HashMap<>();
    final Map<String, byte[]> photos = new HashMap<>();

    private WebData() {
    }

    public static WebData of(ServerState state) {
        synchronized (ALL) {
            return ALL.computeIfAbsent(state, s -> new WebData());
        }
    }

    /** New share texts; clients holding older ones get them on their next ask. */
    public synchronized void setShareText(String title, String content) {
        shareTitle = title;
        shareContent = content;
        shareUpdatedAt = Math.max(shareUpdatedAt + 1, ServerState.nowSeconds());
    }

    public synchronized void setCoinsPerAccount(int coins) {
        coinsPerAccount = coins;
        rewardUpdatedAt = Math.max(rewardUpdatedAt + 1, ServerState.nowSeconds());
    }

    public synchronized void addPost(String author, String title) {
        posts.add(new String[]{author, title});
    }

    /** The file uploaded under this token, or null. */
    public synchronized byte[] photo(String token) {
        return photos.get(token);
    }

    String photoToken(long uid) {
        return photoTokens.computeIfAbsent(uid, u -> Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE));
    }
}
