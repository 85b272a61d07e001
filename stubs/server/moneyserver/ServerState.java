// Stand-in for the app's own backend: everything the server keeps.
package moneyserver;

import com.lanrovan.csw.protocols.vo.ApplicationLog;
import com.lanrovan.csw.protocols.vo.FeedBackFAQ;
import com.lanrovan.csw.protocols.vo.FeedBackMsg;
import com.lanrovan.csw.protocols.vo.IdentificationInfo;
import com.lanrovan.csw.protocols.vo.UserActionLog;
import com.lanrovan.csw.protocols.vo.UserThirdPartyInfo;
import com.lanrovan.csw.protocols.vo.CreditcardRepaymentEvent;
import com.lanrovan.csw.protocols.vo.MoneyPredictEvent;
import com.lanrovan.csw.protocols.vo.NbkCreditcard;
import com.lanrovan.csw.protocols.vo.found.BannerInfo;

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
    final List<BannerInfo> banners = new ArrayList<>();
    long bannersUpdatedAt;
    /** Banks, brokers and the log-in key of the import jobs (ImportRoutes). */
    final ImportCatalog imports = ImportCatalog.standard();
    /** What the assets SDK's search and choose screens look up (SearchRoutes). */
    final SearchRoutes.Catalog searchCatalog = SearchRoutes.Catalog.standard();
    /** Stock quotes and fund unit values (StockRoutes). */
    final StockRoutes.Market market = new StockRoutes.Market();
    /** Banks that take repayments (/dashboard/getBankList), when they last changed, and the next account id. */
    final List<com.lanrovan.csw.protocols.vo.Bank> repayBanks = new ArrayList<>();
    long repayBanksChangedAt;
    long nextAccountId = 5001;
    String latestVersion = System.getProperty("moneyserver.latestVersion");
    String latestUrl = System.getProperty("moneyserver.latestUrl");
    private final Map<String, byte[]> files = new HashMap<>();

    /** Log-in entries take their ids from the accounts' counter, so the cards' entry ids name one log-in. */
    synchronized long nextImportId() {
        return nextAccountId++;
    }

    // ---- imports (ImportRoutes)

    /** A bank log-in the user made at the given time (epoch seconds) whose import finished; returns the entry id. */
    public synchronized long addImportedEntry(String userName, long bankId, String entryName, long loggedInAt) {
        UserData u = users.get(byName.get(userName)).data;
        ImportBook.Entry e = new ImportBook.Entry(nextImportId(), imports.banks.get(bankId), 1, entryName);
        e.importedStatus = 2;
        e.importedTime = loggedInAt * 1000L;
        e.hasPwd = true;
        e.autoSync = true;
        u.imports.entries.put(e.id, e);
        ImportRoutes.bringIn(this, users.get(byName.get(userName)), e);
        com.lanrovan.csw.protocols.vo.dashboard.UserLogonRecord r = new com.lanrovan.csw.protocols.vo.dashboard.UserLogonRecord();
        r.mId = u.imports.logons.size() + 1;
        r.bankName = e.bank.name;
        r.name = entryName;
        r.logonTime = loggedInAt;
        u.imports.logons.add(r);
        return e.id;
    }

    /** Bank log-ins still kept ("bank entry") and broker accounts ("broker account") of the user. */
    public synchronized java.util.List<String> importEntries(String userName) {
        java.util.List<String> names = new ArrayList<>();
        ImportBook book = users.get(byName.get(userName)).data.imports;
        for (ImportBook.Entry e : book.entries.values()) {
            if (!e.deleted) {
                names.add(e.bank.name + " " + e.entryName + (e.autoSync ? " (auto)" : ""));
            }
        }
        for (com.lanrovan.money.stock.vo.BrokerAccount a : users.get(byName.get(userName)).data.accounts.brokers) {
            names.add(a.broker.brokerName + " " + a.fundAccount);
        }
        return names;
    }

    /** A broker account the user logged in to. */
    public synchronized void addBrokerAccount(String userName, String brokerId, String account) {
        ImportRoutes.brokerBringIn(this, byName.get(userName), imports.brokers.get(brokerId), account);
    }

    /** The banks the user asked to have added, as "bank / account". */
    public synchronized java.util.List<String> bankApplications(String userName) {
        java.util.List<String> names = new ArrayList<>();
        for (String[] a : users.get(byName.get(userName)).data.imports.bankApplications) {
            names.add(a[0] + " / " + a[1]);
        }
        return names;
    }

    /** The cards the user's bank imports brought in, as "bank tail" (ImportRoutes). */
    public synchronized java.util.List<String> importedAccounts(String userName) {
        java.util.List<String> names = new ArrayList<>();
        UserData u = users.get(byName.get(userName)).data;
        for (com.lanrovan.csw.protocols.vo.NbkAccount a : u.accounts.cards) {
            if (u.imports.entries.containsKey(a.entrys.get(0).mId)) {
                names.add(a.entrys.get(0).nbkBank.bankName + " " + a.cardNos);
            }
        }
        return names;
    }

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

    /** Serves these bytes on GET at this path (e.g. the APK a {@link #setLatestVersion} URL names). */
    public synchronized void putFile(String path, byte[] content) {
        files.put(path, content.clone());
    }

    /** The bytes given for this path, or null. */
    synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** Adds spending (cents) at a moment to a user's monthly totals, as the budget answers use them. */
    public synchronized void recordSpending(long uid, long epochSeconds, long cents) {
        ZonedDateTime t = Instant.ofEpochSecond(epochSeconds).atZone(zone());
        users.get(uid).data.spending.merge(t.getYear() * 100 + t.getMonthValue(), cents, Long::sum);
    }

    /** A new account with a live session, as a sign-up gives: {uid, token}; null when the name is taken. */
    public synchronized String[] signUp(String name, String password) {
        User user = register(name, password);
        return user == null ? null : new String[] {String.valueOf(user.uid), openSession(user).token};
    }

    /**
     * Adds a flow to a user's flows, as a bank import would (cents: above zero money received,
     * below zero money spent; category null: not yet categorised); returns its id.
     */
    public synchronized long addFlow(long uid, long tradeDateSeconds, long cents, Integer categoryId,
            String accountName, String summary) {
        FlowBook book = users.get(uid).data.flows;
        com.lanrovan.csw.protocols.vo.flowModule.DetailFlow f = new com.lanrovan.csw.protocols.vo.flowModule.DetailFlow();
        f.mId = FlowBook.newId();
        f.accountId = 1;
        f.accountName = accountName;
        f.currencyId = 1L;
        f.categoryId = categoryId;
        f.tradeDate = tradeDateSeconds;
        f.showAmount = -cents; // booked as the app computes it: paid out above zero
        f.computeAmount = -cents;
        f.summary = summary;
        book.put(f);
        f.createTime = book.stamp;
        return f.mId;
    }

    /** The category and note the server holds for a flow: {categoryId, memo}, or null. */
    public synchronized Object[] flowOf(long uid, long flowId) {
        com.lanrovan.csw.protocols.vo.flowModule.DetailFlow f = users.get(uid).data.flows.flows.get(flowId);
        return f == null ? null : new Object[] {f.categoryId, f.memo};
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

    /** The texts of a user's feedback conversation as the server holds it, in the order received. */
    public synchronized List<String> feedbackTexts(long uid) {
        List<String> texts = new ArrayList<>();
        for (FeedBackMsg m : users.get(uid).data.feedback) {
            texts.add(m.content);
        }
        return texts;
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

    // ---- home tab (HomeRoutes)

    /** Registers an account and returns its uid; null when the name is taken. */
    public synchronized Long addUser(String name, String password) {
        User user = register(name, password);
        return user == null ? null : user.uid;
    }

    /** A fresh access token for this user, as a login hands out. */
    public synchronized String newToken(long uid) {
        return openSession(users.get(uid)).token;
    }

    /** Adds an account: a positive balance (cents) is an asset of the position type, a negative one a debt. */
    public synchronized void addAccount(long uid, String name, int type, String typeName, long cents, String bank) {
        HomeData d = users.get(uid).data.home;
        d.accounts.add(new HomeData.Account(name, type, typeName, cents, bank));
        d.changed();
    }

    /** Records income (cents) at a moment. */
    public synchronized void recordIncome(long uid, long epochSeconds, long cents) {
        addFlow(uid, new HomeData.Flow(epochSeconds, HomeData.Flow.IN, cents, 0, null));
    }

    /** Records spending (cents) in a category; it also counts toward the monthly spending totals. */
    public synchronized void recordConsumption(long uid, long epochSeconds, long categoryId, String category, long cents) {
        recordSpending(uid, epochSeconds, cents);
        addFlow(uid, new HomeData.Flow(epochSeconds, HomeData.Flow.OUT, cents, categoryId, category));
    }

    /** Records a transfer between own accounts: positive cents came in, negative went out. */
    public synchronized void recordTransfer(long uid, long epochSeconds, long cents) {
        addFlow(uid, new HomeData.Flow(epochSeconds, cents >= 0 ? HomeData.Flow.SHIFT_IN : HomeData.Flow.SHIFT_OUT,
                Math.abs(cents), 0, null));
    }

    private void addFlow(long uid, HomeData.Flow flow) {
        HomeData d = users.get(uid).data.home;
        d.flows.add(flow);
        d.changed();
    }

    /** Adds a predicted payment due at a moment (money may be null); returns its id. */
    public synchronized long addPredictEvent(long uid, String name, long dueEpochSeconds, int forwardDays, Long cents) {
        HomeData d = users.get(uid).data.home;
        MoneyPredictEvent e = new MoneyPredictEvent();
        e.mId = d.nextEventId++;
        e.name = name;
        e.remindTime = dueEpochSeconds;
        e.forwardRemindDay = forwardDays;
        e.money = cents;
        d.predictEvents.add(e);
        d.changed();
        return e.mId;
    }

    /** Adds a credit card's repayment: its last bill and what was paid (cents), due at a moment. */
    public synchronized void addRepaymentEvent(long uid, long cardId, String cardInfo, long dueEpochSeconds,
            long billCents, long paidCents, boolean remind) {
        HomeData d = users.get(uid).data.home;
        CreditcardRepaymentEvent e = new CreditcardRepaymentEvent();
        e.cardId = cardId;
        e.cardInfo = cardInfo;
        e.forwardRemindDay = 3;
        e.mCreditcardAttr = new NbkCreditcard();
        e.mCreditcardAttr.lastBillRepayDate = dueEpochSeconds;
        e.mCreditcardAttr.lastBillMoney = billCents;
        e.mCreditcardAttr.lastBillPayment = paidCents;
        e.mCreditcardAttr.isRemind = remind;
        d.repaymentEvents.add(e);
        d.changed();
    }

    /** The user's open money events: predicted ones by id with their reminder flag, then card ids. */
    public synchronized String moneyEventsOf(long uid) {
        HomeData d = users.get(uid).data.home;
        StringBuilder sb = new StringBuilder();
        for (MoneyPredictEvent e : d.predictEvents) {
            sb.append(e.mId).append(e.isRemind ? "+ " : "- ");
        }
        for (CreditcardRepaymentEvent e : d.repaymentEvents) {
            sb.append("card").append(e.cardId).append(e.mCreditcardAttr.isRemind ? "+ " : "- ");
        }
        return sb.toString().trim();
    }

    /** Sets the user's credit assessment: credit line (yuan) and card debt awaiting repayment. */
    public synchronized void setCredit(long uid, Integer displayCredit, Integer loanAmount) {
        HomeData d = users.get(uid).data.home;
        d.displayCredit = displayCredit;
        d.loanAmount = loanAmount;
    }

    /** Adds a banner to the discover page. */
    public synchronized void addBanner(String id, String imgUrl, String redirectUrl) {
        BannerInfo b = new BannerInfo();
        b.bannerID = id;
        b.imgUrl = imgUrl;
        b.redirectUrl = redirectUrl;
        banners.add(b);
        bannersUpdatedAt = Math.max(bannersUpdatedAt + 1, System.currentTimeMillis());
    }
}
