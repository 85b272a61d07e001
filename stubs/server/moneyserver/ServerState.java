// Stand-in for the app's own backend: everything the server keeps.
package moneyserver;

import com.lanrovan.csw.protocols.vo.ApplicationLog;
import com.lanrovan.csw.protocols.vo.FeedBackFAQ;
import com.lanrovan.csw.protocols.vo.FeedBackMsg;
import com.lanrovan.csw.protocols.vo.IdentificationInfo;
import com.lanrovan.csw.protocols.vo.UserActionLog;
import com.lanrovan.csw.protocols.vo.UserThirdPartyInfo;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Users, sessions and per-user data, in memory. All access goes through this object's lock
 * (handlers that touch a {@link UserData} synchronize on the state). The public methods are the
 * hooks tests use: expire a user's tokens, read a sent SMS code, configure a newer version, etc.
 */
public final class ServerState {
    private static volatile ServerState current = new ServerState();

    private long nextUid = 100001;
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, Long> byName = new HashMap<>();
    private final Map<String, Long> byThirdParty = new HashMap<>();
    final Map<String, Long> byPhone = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final long tokenTtlMillis = Long.getLong("moneyserver.tokenTtlHours", 24L * 30) * 3600_000L;

    final Map<String, IdentificationInfo> activations = new LinkedHashMap<>();
    final Map<String, ApplicationLog> crashLogs = new LinkedHashMap<>();
    final List<UserActionLog> anonymousActions = new ArrayList<>();
    final List<FeedBackFAQ> faqs = new ArrayList<>();
    /** Banks that take repayments (/dashboard/getBankList), when they last changed, and the next account id. */
    final List<com.lanrovan.csw.protocols.vo.Bank> repayBanks = new ArrayList<>();
    long repayBanksChangedAt;
    long nextAccountId = 5001;
    String latestVersion = System.getProperty("moneyserver.latestVersion");
    String latestUrl = System.getProperty("moneyserver.latestUrl");

    /** The state a server started with {@link MoneyServer#start(int)} uses. */
    public static ServerState current() {
        return current;
    }

    /** Drops everything: a fresh shared state for the next test. */
    public static ServerState reset() {
        current = new ServerState();
        return current;
    }

    /** Zone used for "this month" and "this year". */
    static ZoneId zone() {
        return ZoneId.systemDefault();
    }

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    // ---- accounts and sessions

    /** A new account, or null when the name is taken. */
    synchronized User register(String name, String password) {
        if (byName.containsKey(name)) {
            return null;
        }
        byte[] salt = Passwords.newSalt();
        User user = new User(nextUid++, name, salt, Passwords.hash(password, salt));
        users.put(user.uid, user);
        byName.put(name, user.uid);
        return user;
    }

    /** The account whose name and password match, else null. */
    synchronized User login(String name, String password) {
        Long uid = byName.get(name);
        User user = uid == null ? null : users.get(uid);
        return user != null && Passwords.matches(password, user.salt, user.passwordHash) ? user : null;
    }

    /** The account linked to this third-party id, made on first sign-in. */
    synchronized User thirdPartyUser(int type, String openId, String nickName) {
        String key = type + ":" + openId;
        Long uid = byThirdParty.get(key);
        if (uid != null) {
            User user = users.get(uid);
            if (nickName != null) {
                user.thirdParty.get(0).nickName = nickName;
            }
            return user;
        }
        User user = new User(nextUid++, null, null, null);
        UserThirdPartyInfo info = new UserThirdPartyInfo();
        info.thirdPartyType = type;
        info.openId = openId;
        info.nickName = nickName;
        user.thirdParty.add(info);
        users.put(user.uid, user);
        byThirdParty.put(key, user.uid);
        return user;
    }

    synchronized User user(long uid) {
        return users.get(uid);
    }

    synchronized Session openSession(User user) {
        long now = System.currentTimeMillis();
        Session session = new Session(Passwords.randomHex(24), user.uid, now, now + tokenTtlMillis);
        sessions.put(session.token, session);
        return session;
    }

    /**
     * The live session of this token. A missing, unknown, expired or other user's token is refused;
     * the router turns that into HTTP 409, on which the app logs the user out.
     */
    synchronized Session authenticate(String token, String uidHeader) throws AuthException {
        if (token == null || token.isEmpty()) {
            throw new AuthException("Please log in first.");
        }
        Session session = sessions.get(token);
        if (session == null || (uidHeader != null && !uidHeader.isEmpty()
                && !uidHeader.equals(String.valueOf(session.uid)))) {
            throw new AuthException("Your login is no longer valid. Please log in again.");
        }
        if (session.isExpired(System.currentTimeMillis())) {
            throw new AuthException("Your login has expired. Please log in again.");
        }
        return session;
    }

    // ---- hooks for tests and the operator

    /** Expires every token of this user; returns how many were live. */
    public synchronized int expireTokens(long uid) {
        long now = System.currentTimeMillis();
        int n = 0;
        for (Session s : sessions.values()) {
            if (s.uid == uid && !s.isExpired(now)) {
                s.expiresAt = now;
                n++;
            }
        }
        return n;
    }

    /** Expires one token; false when the server never issued it. */
    public synchronized boolean expireToken(String token) {
        Session s = sessions.get(token);
        if (s != null) {
            s.expiresAt = Math.min(s.expiresAt, System.currentTimeMillis());
        }
        return s != null;
    }

    /** The id of the account with this login name, or null. */
    public synchronized Long uidOf(String name) {
        return byName.get(name);
    }

    /** The check code last sent to this phone and not yet used, or null (no SMS is really sent). */
    public synchronized String checkCodeFor(String phone) {
        for (User u : users.values()) {
            UserData.PendingCode p = u.data.pendingCode;
            if (p != null && p.phone.equals(phone)) {
                return p.code;
            }
        }
        return null;
    }

    /** Makes /check/updateinfo offer this version (null: no newer version). */
    public synchronized void setLatestVersion(String version, String url) {
        latestVersion = version;
        latestUrl = url;
    }

    /** Adds spending (cents) at a moment to a user's monthly totals, as the budget answers use them. */
    public synchronized void recordSpending(long uid, long epochSeconds, long cents) {
        ZonedDateTime t = Instant.ofEpochSecond(epochSeconds).atZone(zone());
        users.get(uid).data.spending.merge(t.getYear() * 100 + t.getMonthValue(), cents, Long::sum);
    }

    /** Adds a support reply to a user's feedback conversation. */
    public synchronized void addFeedbackReply(long uid, String text) {
        FeedBackMsg msg = new FeedBackMsg();
        msg.uuid = UUID.randomUUID().toString();
        msg.content = text;
        msg.createTime = nowSeconds();
        msg.isFromUser = false;
        msg.contentType = 0;
        users.get(uid).data.feedback.add(msg);
    }

    /** Adds a question and answer to the FAQ list the feedback download sends. */
    public synchronized void addFaq(String question, String answer) {
        FeedBackFAQ faq = new FeedBackFAQ();
        faq.id = faqs.size() + 1;
        faq.contentType = faqs.size() + 1;
        faq.questicon = question;
        faq.answer = answer;
        faqs.add(faq);
    }
}
