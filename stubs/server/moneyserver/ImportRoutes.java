// Stand-in for the app's own backend: importing accounts from banks, brokers and Taobao
// (/accounts/bankList, /download/pubkey, /accounts/login, /accounts/loginByEntry,
// /accounts/loginStatus, /accounts/refreshCaptcha, /accounts/commitCaptcha, /accounts/ImportProgress,
// /stock/login, /accounts/alipayAssistInfo with Taobao's log-in page (/taobao/login, /taobao/signin,
// /taobao/welcome), /dashboard/getBankList, /accounts/userBankApply,
// /accounts/entryList, /accounts/disableEntry, /accounts/closeAutoCraw, /stock/removeBrokerAccount,
// /dashboard/history).
package moneyserver;

import com.lanrovan.csw.protocols.request.BankListRequest;
import com.lanrovan.csw.protocols.request.CloseAutoSyncRequest;
import com.lanrovan.csw.protocols.request.NBKTaobaoInfoRequest;
import com.lanrovan.csw.protocols.request.NbkBankListRequest;
import com.lanrovan.csw.protocols.request.NbkDetailedEntryListRequest;
import com.lanrovan.csw.protocols.request.NbkEntryDisableRequest;
import com.lanrovan.csw.protocols.request.NbkImportProgressRequest;
import com.lanrovan.csw.protocols.request.NbkLoginByEntryRequest;
import com.lanrovan.csw.protocols.request.NbkLoginRefreshCaptchaRequest;
import com.lanrovan.csw.protocols.request.NbkLoginRequest;
import com.lanrovan.csw.protocols.request.NbkLoginStatusRequest;
import com.lanrovan.csw.protocols.request.NbkLoginSubmitCaptchaRequest;
import com.lanrovan.csw.protocols.request.NbkPublickKeyRequest;
import com.lanrovan.csw.protocols.request.UserLogonTraceRequest;
import com.lanrovan.csw.protocols.request.UserNbkBankApplyRequest;
import com.lanrovan.csw.protocols.results.BankListResult;
import com.lanrovan.csw.protocols.results.NBKTaobaoInfoResults;
import com.lanrovan.csw.protocols.results.NbkBankListResult;
import com.lanrovan.csw.protocols.results.NbkDetailedEntryListResult;
import com.lanrovan.csw.protocols.results.NbkImportProgressResult;
import com.lanrovan.csw.protocols.results.NbkLoginStatusResult;
import com.lanrovan.csw.protocols.results.UserLogonTraceResult;
import com.lanrovan.csw.protocols.results.UserNbkBankApplyResult;
import com.lanrovan.csw.protocols.vo.Bank;
import com.lanrovan.csw.protocols.vo.NbkAccount;
import com.lanrovan.csw.protocols.vo.NbkBank;
import com.lanrovan.csw.protocols.vo.NbkBriefAccount;
import com.lanrovan.csw.protocols.vo.NbkCreditcard;
import com.lanrovan.csw.protocols.vo.NbkDetailedEntry;
import com.lanrovan.csw.protocols.vo.NbkEntry;
import com.lanrovan.csw.protocols.vo.NbkImportProgress;
import com.lanrovan.csw.protocols.vo.NbkInputTypeInfo;
import com.lanrovan.csw.protocols.vo.dashboard.UserLogonRecord;
import com.lanrovan.money.position.vo.StockPosition;
import com.lanrovan.money.stock.request.BrokerLoginRequest;
import com.lanrovan.money.stock.request.RemoveBrokerAccountRequest;
import com.lanrovan.money.stock.results.BrokerLoginResult;
import com.lanrovan.money.stock.results.RemoveBrokerAccountResult;
import com.lanrovan.money.stock.vo.Broker;
import com.lanrovan.money.stock.vo.BrokerAccount;
import com.lanrovan.money.stock.vo.BrokerDetailedEntry;
import com.lanrovan.money.stock.vo.BrokerLoginType;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import unnamed.StatusResult;

import static moneyserver.Endpoint.Auth.NONE;
import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * The banks, brokers and Taobao are outside systems this stand-in never reaches. Their side is
 * played here: a bank log-in is accepted once the password decrypts with the server's key, the
 * bank asks one captcha question (a small sum, checked), and the import then reports progress
 * once and finishes, bringing the cards the bank holds for the log-in into the user's
 * {@link AccountBook}; a broker log-in brings in the account with the stocks the broker holds.
 * Login answers follow what the app's poller reads: 201 keep polling, 200 logged in, 410 refused,
 * 411 the key changed.
 */
final class ImportRoutes {
    static final int POLL = 201;
    static final int LOGIN_REFUSED = 410;
    static final int KEY_CHANGED = 411;

    private ImportRoutes() {
    }

    static void register(Router r) {
        r.post("/accounts/bankList", NbkBankListRequest.class, NONE, ImportRoutes::bankList);
        r.post("/download/pubkey", NbkPublickKeyRequest.class, REQUIRED, ImportRoutes::publicKey);
        r.post("/accounts/login", NbkLoginRequest.class, REQUIRED, ImportRoutes::login);
        r.post("/accounts/loginStatus", NbkLoginStatusRequest.class, REQUIRED, ImportRoutes::loginStatus);
        r.post("/accounts/refreshCaptcha", NbkLoginRefreshCaptchaRequest.class, REQUIRED, ImportRoutes::refreshCaptcha);
        r.post("/accounts/commitCaptcha", NbkLoginSubmitCaptchaRequest.class, REQUIRED, ImportRoutes::commitCaptcha);
        r.post("/accounts/ImportProgress", NbkImportProgressRequest.class, REQUIRED, ImportRoutes::importProgress);
        r.post("/stock/login", BrokerLoginRequest.class, REQUIRED, ImportRoutes::brokerLogin);
        r.post("/accounts/alipayAssistInfo", NBKTaobaoInfoRequest.class, REQUIRED, ImportRoutes::taobaoInfo);
        r.get("/taobao/login", NONE, ImportRoutes::taobaoPage);
        r.post("/taobao/signin", Void.class, NONE, ImportRoutes::taobaoSignIn);
        r.get("/taobao/welcome", NONE, ImportRoutes::taobaoWelcome);
        r.post("/accounts/userBankApply", UserNbkBankApplyRequest.class, REQUIRED, ImportRoutes::bankApply);
        r.post("/accounts/entryList", NbkDetailedEntryListRequest.class, REQUIRED, ImportRoutes::entryList);
        r.post("/accounts/disableEntry", NbkEntryDisableRequest.class, REQUIRED, ImportRoutes::disableEntry);
        r.post("/accounts/closeAutoCraw", CloseAutoSyncRequest.class, REQUIRED, ImportRoutes::closeAutoSync);
        r.post("/stock/removeBrokerAccount", RemoveBrokerAccountRequest.class, REQUIRED, ImportRoutes::removeBroker);
        r.post("/dashboard/history", UserLogonTraceRequest.class, REQUIRED, ImportRoutes::history);
    }

    // ---- banks and brokers

    static NbkBankListResult bankList(Call call, NbkBankListRequest q) {
        NbkBankListResult r = new NbkBankListResult();
        synchronized (call.state) {
            ImportCatalog c = call.state.imports;
            r.lastUptTime = c.updatedAt;
            if (q.lastUpdateTime > 0 && q.lastUpdateTime >= c.updatedAt) {
                r.status = Status.of(HomeRoutes.NOT_MODIFIED, "No change.");
                return r;
            }
            r.nbkBanks = new ArrayList<>();
            for (ImportCatalog.NbkBankInfo b : c.banks.values()) {
                r.nbkBanks.add(bank(b));
            }
            r.brokers = new ArrayList<>();
            for (ImportCatalog.BrokerInfo b : c.brokers.values()) {
                Broker o = new Broker();
                o.brokerId = b.id;
                o.brokerName = b.name;
                o.orderNo = b.orderNo;
                o.isAvailable = true;
                o.loginTypes = new ArrayList<>();
                for (Map.Entry<Integer, String> t : b.loginTypes.entrySet()) {
                    BrokerLoginType lt = new BrokerLoginType();
                    lt.brokerId = b.id;
                    lt.compId = b.compId;
                    lt.typeCode = t.getKey();
                    lt.typeName = t.getValue();
                    o.loginTypes.add(lt);
                }
                r.brokers.add(o);
            }
        }
        r.status = Status.ok(null);
        return r;
    }

    // ---- online-bank log-in and import

    static Reply publicKey(Call call, NbkPublickKeyRequest q) throws Exception {
        synchronized (call.state) {
            return new Reply(200, call.state.imports.certificate()).header("Content-Type", "application/x-x509-ca-cert");
        }
    }

    static NbkLoginStatusResult login(Call call, NbkLoginRequest q) {
        synchronized (call.state) {
            ImportCatalog.NbkBankInfo bank = call.state.imports.banks.get(q.bankId);
            if (bank == null) {
                return loginAnswer(Status.of(LOGIN_REFUSED, "This bank is not supported."), null);
            }
            boolean taobao = q.bankId == ImportCatalog.TAOBAO_BANK_ID;
            if (!taobao || q.password != null) {
                NbkLoginStatusResult refused = checkPassword(call, q.password);
                if (refused != null) {
                    return refused;
                }
            } else if (Status.isBlank(q.taobaoCookies) && Status.isBlank(q.alipayCookies)) {
                return loginAnswer(Status.of(LOGIN_REFUSED, "The Taobao log-in did not finish."), null);
            }
            if (Status.isBlank(q.entryName)) {
                return loginAnswer(Status.of(LOGIN_REFUSED, "Enter the account."), null);
            }
            ImportBook book = call.user.data.imports;
            ImportBook.Entry entry = null;
            for (ImportBook.Entry e : book.entries.values()) {
                if (e.bank == bank && e.entryName.equals(q.entryName) && !e.deleted) {
                    entry = e;
                }
            }
            if (entry == null) {
                entry = new ImportBook.Entry(call.state.nextImportId(), bank, q.accType, q.entryName);
                book.entries.put(entry.id, entry);
            }
            return startTask(call, entry, q.isSavePwd, taobao);
        }
    }

    /** Null when the password decrypts to a usable one; else the refusal. */
    private static NbkLoginStatusResult checkPassword(Call call, String encrypted) {
        String password = call.state.imports.decrypt(encrypted);
        if (password == null) {
            return loginAnswer(Status.of(KEY_CHANGED, "The secure connection expired. Please try again."), null);
        }
        if (password.length() < 6) {
            return loginAnswer(Status.of(LOGIN_REFUSED, "The password is too short."), null);
        }
        return null;
    }

    private static NbkLoginStatusResult startTask(Call call, ImportBook.Entry entry, boolean savePwd, boolean taobao) {
        ImportBook book = call.user.data.imports;
        ImportBook.LoginTask task = new ImportBook.LoginTask(entry, savePwd);
        task.passed = taobao; // Taobao's log-in already happened in its own page
        book.tasks.put(String.valueOf(entry.id), task);
        UserLogonRecord record = new UserLogonRecord();
        record.mId = book.logons.size() + 1;
        record.bankName = entry.bank.name;
        record.name = entry.entryName;
        record.logonTime = ServerState.nowSeconds();
        book.logons.add(record);
        if (taobao) {
            return loggedIn(call, task);
        }
        return loginAnswer(Status.of(POLL, "Connecting to " + entry.bank.name + "..."), entry);
    }

    static NbkLoginStatusResult loginStatus(Call call, NbkLoginStatusRequest q) {
        synchronized (call.state) {
            ImportBook.LoginTask task = task(call, q.tId);
            if (task == null) {
                return loginAnswer(Status.of(LOGIN_REFUSED, "No log-in in progress."), null);
            }
            if (task.passed) {
                return loggedIn(call, task);
            }
            task.polled = true;
            return captcha(task, task.entry.bank.name + " asks a security question.");
        }
    }

    static NbkLoginStatusResult refreshCaptcha(Call call, NbkLoginRefreshCaptchaRequest q) {
        synchronized (call.state) {
            ImportBook.LoginTask task = task(call, q.tId);
            if (task == null || task.passed) {
                return loginAnswer(Status.of(LOGIN_REFUSED, "No log-in in progress."), null);
            }
            return captcha(task, "A new question.");
        }
    }

    static NbkLoginStatusResult commitCaptcha(Call call, NbkLoginSubmitCaptchaRequest q) {
        synchronized (call.state) {
            ImportBook.LoginTask task = task(call, q.tId);
            if (task == null || task.passed || !task.polled) {
                return loginAnswer(Status.of(LOGIN_REFUSED, "No question to answer."), null);
            }
            if (q.captcha == null || !q.captcha.trim().equals(String.valueOf(task.a + task.b))) {
                return captcha(task, "Wrong answer, try this one.");
            }
            task.passed = true;
            return loginAnswer(Status.of(POLL, "Answer accepted, logging in..."), task.entry);
        }
    }

    /** The log-in succeeds: the entry is kept (its password if asked) and the import starts. */
    private static NbkLoginStatusResult loggedIn(Call call, ImportBook.LoginTask task) {
        ImportBook book = call.user.data.imports;
        book.tasks.remove(String.valueOf(task.entry.id));
        ImportBook.Entry e = task.entry;
        e.hasPwd = task.savePwd;
        e.autoSync = task.savePwd;
        e.importedStatus = 1;
        e.errMsg = null;
        e.progressQueries = 0;
        book.updatedAt = ServerState.nowSeconds();
        NbkLoginStatusResult r = loginAnswer(Status.ok("Logged in to " + e.bank.name + "."), e);
        r.entryId = String.valueOf(e.id);
        return r;
    }

    private static ImportBook.LoginTask task(Call call, String tId) {
        Map<String, ImportBook.LoginTask> tasks = call.user.data.imports.tasks;
        if (tId != null) {
            return tasks.get(tId);
        }
        ImportBook.LoginTask last = null; // the app polls without a task id until it has one
        for (ImportBook.LoginTask t : tasks.values()) {
            last = t;
        }
        return last;
    }

    private static NbkLoginStatusResult captcha(ImportBook.LoginTask task, String info) {
        task.a = ThreadLocalRandom.current().nextInt(1, 10);
        task.b = ThreadLocalRandom.current().nextInt(1, 10);
        NbkLoginStatusResult r = loginAnswer(Status.of(POLL, info), task.entry);
        r.verification = new NbkLoginStatusResult.Verification();
        r.verification.verificationByText = task.a + " + " + task.b + " = ?";
        r.verification.verificationValidTime = 300L;
        r.verification.canRefresh = true;
        r.verification.hintInfo = "Answer the sum.";
        return r;
    }

    private static NbkLoginStatusResult loginAnswer(com.lanrovan.csw.protocols.results.ResponseStatus status, ImportBook.Entry entry) {
        NbkLoginStatusResult r = new NbkLoginStatusResult();
        r.status = status;
        r.taskId = entry == null ? null : entry.id;
        return r;
    }

    /** The first query of an entry reports it half done; the next finishes it and brings in its cards. */
    static NbkImportProgressResult importProgress(Call call, NbkImportProgressRequest q) {
        NbkImportProgressResult r = new NbkImportProgressResult();
        r.progresses = new ArrayList<>();
        synchronized (call.state) {
            UserData u = call.user.data;
            if (q.entryIds != null) for (Long id : q.entryIds) {
                ImportBook.Entry e = id == null ? null : u.imports.entries.get(id);
                NbkImportProgress p = new NbkImportProgress();
                if (e == null) {
                    continue;
                }
                p.entryId = e.id;
                if (e.importedStatus == 1 && e.progressQueries++ == 0) {
                    p.status = 2;
                    p.processPercent = 50;
                    p.message = "Importing from " + e.bank.name + "...";
                } else if (e.importedStatus == 1) {
                    e.importedStatus = 2;
                    e.importedTime = System.currentTimeMillis();
                    bringIn(call.state, call.user, e);
                    u.imports.updatedAt = ServerState.nowSeconds();
                    p.status = 1;
                    p.processPercent = 100;
                    p.message = "Imported " + accountName(e) + ".";
                } else {
                    p.status = e.importedStatus == 2 ? 1 : 3;
                    p.message = e.importedStatus == 2 ? "Imported." : "Not imported.";
                }
                r.progresses.add(p);
            }
        }
        r.status = Status.ok(null);
        return r;
    }

    private static String accountName(ImportBook.Entry e) {
        return e.bank.name + " " + e.entryName;
    }

    /** The cards the bank holds for the entry's log-in become the user's cards of that entry (again, on a new import). */
    static void bringIn(ServerState state, User user, ImportBook.Entry e) {
        AccountBook b = user.data.accounts;
        b.cards.removeIf(a -> ofEntry(a, e));
        for (NbkAccount held : state.imports.heldCards.getOrDefault(e.bank.id + "/" + e.entryName, new ArrayList<>())) {
            NbkAccount a = Accounts.card(held.accountType, e.bank.id, e.bank.name, held.cardNos, held.acountMoney);
            a.mCreditcardAttr = a.accountType == 0 ? new NbkCreditcard() : null;
            Accounts.add(state, user.uid, a);
            a.entrys.set(0, entry(e));
        }
        b.changed();
    }

    private static boolean ofEntry(NbkAccount a, ImportBook.Entry e) {
        return a.entrys != null && !a.entrys.isEmpty() && a.entrys.get(0).mId == e.id;
    }

    // ---- broker log-in

    /**
     * The password comes encrypted with the app's built-in key, whose private half this stand-in
     * does not have: it checks the shape (Base64 of one RSA block) and keeps the account.
     */
    static BrokerLoginResult brokerLogin(Call call, BrokerLoginRequest q) {
        BrokerLoginResult r = new BrokerLoginResult();
        synchronized (call.state) {
            ImportCatalog.BrokerInfo b = q.brokerId == null ? null : call.state.imports.brokers.get(q.brokerId);
            if (b == null || !b.loginTypes.containsKey(q.loginTypeCode)) {
                r.status = Status.of(Status.BAD_REQUEST, "This broker or log-in type is not supported.");
                return r;
            }
            if (Status.isBlank(q.loginAccount)) {
                r.status = Status.of(Status.BAD_REQUEST, "Enter the account.");
                return r;
            }
            byte[] block;
            try {
                block = q.password == null ? new byte[0] : Base64.getMimeDecoder().decode(q.password);
            } catch (IllegalArgumentException e) {
                block = new byte[0];
            }
            if (block.length != 128) {
                r.status = Status.of(Status.WRONG_CREDENTIALS, "The password could not be read.");
                return r;
            }
            for (BrokerAccount a : call.user.data.accounts.brokers) {
                if (a.brokerId.equals(b.id) && a.fundAccount.equals(q.loginAccount)) {
                    r.status = Status.ok("Logged in to " + b.name + ".");
                    return r;
                }
            }
            brokerBringIn(call.state, call.user.uid, b, q.loginAccount);
            call.user.data.imports.updatedAt = ServerState.nowSeconds();
            r.status = Status.ok("Logged in to " + b.name + ".");
        }
        return r;
    }

    /** A new broker account of the user for the log-in, with the stocks the broker holds for it. */
    static void brokerBringIn(ServerState state, long uid, ImportCatalog.BrokerInfo b, String login) {
        long id = Accounts.addBrokerAccount(state, uid, b.id, b.name, login, 0);
        for (StockPosition s : state.imports.heldStocks.getOrDefault(b.id + "/" + login, new ArrayList<>())) {
            Accounts.addStock(state, uid, id, s.code, s.marketCode, s.basis.name, s.currentAmount, s.costPrice, s.lastPrice);
        }
    }

    // ---- Taobao

    static final String TAOBAO_USER_FIELD = "TPL_username_1";
    static final String TAOBAO_PASSWORD_FIELD = "TPL_password_1";

    /** The log-in page (Taobao's is an outside one; this server plays it) and its form fields' ids. */
    static NBKTaobaoInfoResults taobaoInfo(Call call, NBKTaobaoInfoRequest q) {
        NBKTaobaoInfoResults r = new NBKTaobaoInfoResults();
        synchronized (call.state) {
            r.lastUptTime = call.state.imports.updatedAt;
        }
        r.userNameId = TAOBAO_USER_FIELD;
        r.passwordId = TAOBAO_PASSWORD_FIELD;
        r.alipayUrl = WebRoutes.site(call) + "/taobao/login";
        r.status = Status.ok(null);
        return r;
    }

    /** Taobao's log-in form, posting to /taobao/signin. */
    static Reply taobaoPage(Call call, Void none) {
        return WebRoutes.html("Taobao", "<form method=\"post\" action=\"/taobao/signin\">"
                + "<input id=\"" + TAOBAO_USER_FIELD + "\" name=\"" + TAOBAO_USER_FIELD + "\">"
                + "<input id=\"" + TAOBAO_PASSWORD_FIELD + "\" name=\"" + TAOBAO_PASSWORD_FIELD + "\" type=\"password\">"
                + "<button>Log in</button></form>");
    }

    /**
     * Taobao accepts any account and sends the browser on to its welcome page on the other host
     * of this machine (127.0.0.1 and localhost), which sets the session cookie there.
     */
    static Reply taobaoSignIn(Call call, Void none) throws Exception {
        String account = URLDecoder.decode(FinanceRoutes.param(new String(call.body, StandardCharsets.UTF_8), TAOBAO_USER_FIELD), "UTF-8");
        if (Status.isBlank(account)) {
            return taobaoPage(call, none);
        }
        String host = call.request.header("Host");
        String other = host.startsWith("127.0.0.1") ? host.replace("127.0.0.1", "localhost") : host.replace("localhost", "127.0.0.1");
        return new Reply(302, null).header("Location", "http://" + other + "/taobao/welcome?account=" + URLEncoder.encode(account, "UTF-8"));
    }

    static Reply taobaoWelcome(Call call, Void none) {
        String account = FinanceRoutes.param(call.request.query, "account");
        return WebRoutes.html("Taobao", "<p>Signed in.</p>").header("Set-Cookie", "alipay_user=" + account + "; Path=/");
    }

    // ---- ask for a new bank

    static UserNbkBankApplyResult bankApply(Call call, UserNbkBankApplyRequest q) {
        UserNbkBankApplyResult r = new UserNbkBankApplyResult();
        if (Status.isBlank(q.bankName) || Status.isBlank(q.accName)) {
            r.status = Status.of(Status.BAD_REQUEST, "Enter the bank and the account.");
            return r;
        }
        synchronized (call.state) {
            if (q.accPwd != null && call.state.imports.decrypt(q.accPwd) == null) {
                r.status = Status.of(Status.BAD_REQUEST, "The password could not be read.");
                return r;
            }
            call.user.data.imports.bankApplications.add(new String[]{q.bankName.trim(), q.accName.trim()});
        }
        r.status = Status.ok("We will add " + q.bankName.trim() + " and tell you.");
        return r;
    }

    // ---- manage imports

    static NbkDetailedEntryListResult entryList(Call call, NbkDetailedEntryListRequest q) {
        NbkDetailedEntryListResult r = new NbkDetailedEntryListResult();
        r.entries = new ArrayList<>();
        r.brokerDetailedEntries = new ArrayList<>();
        synchronized (call.state) {
            ImportBook book = call.user.data.imports;
            r.lastUptTime = book.updatedAt;
            for (ImportBook.Entry e : book.entries.values()) {
                if (e.deleted || e.importedStatus == 0) {
                    continue;
                }
                NbkDetailedEntry d = new NbkDetailedEntry();
                d.entry = entry(e);
                d.briefAccounts = new ArrayList<>();
                for (NbkAccount c : call.user.data.accounts.cards) {
                    if (ofEntry(c, e)) {
                        NbkBriefAccount a = new NbkBriefAccount();
                        a.acountHolder = c.acountHolder;
                        a.cardNos = c.cardNos;
                        d.briefAccounts.add(a);
                    }
                }
                r.entries.add(d);
            }
            for (BrokerAccount a : call.user.data.accounts.brokers) {
                BrokerDetailedEntry d = new BrokerDetailedEntry();
                d.accountId = a.accountId;
                d.brokerId = a.brokerId;
                d.brokerName = a.broker.brokerName;
                d.fundAccount = a.fundAccount;
                d.accountHolder = a.fundAccount;
                r.brokerDetailedEntries.add(d);
            }
        }
        r.status = Status.ok(null);
        return r;
    }

    /** Deletes the log-in and the cards its import brought in. */
    static StatusResult disableEntry(Call call, NbkEntryDisableRequest q) {
        StatusResult r = new StatusResult();
        synchronized (call.state) {
            UserData u = call.user.data;
            ImportBook.Entry e = u.imports.entries.get(q.entryId);
            if (e == null || e.deleted) {
                r.status = Status.of(Status.BAD_REQUEST, "This log-in no longer exists.");
                return r;
            }
            e.deleted = true;
            u.imports.tasks.remove(String.valueOf(e.id));
            if (u.accounts.cards.removeIf(a -> ofEntry(a, e))) {
                u.accounts.changed();
            }
            u.imports.updatedAt = ServerState.nowSeconds();
        }
        r.status = Status.ok("Deleted.");
        return r;
    }

    static StatusResult closeAutoSync(Call call, CloseAutoSyncRequest q) {
        StatusResult r = new StatusResult();
        synchronized (call.state) {
            ImportBook.Entry e = call.user.data.imports.entries.get(q.entryId);
            if (e == null || e.deleted) {
                r.status = Status.of(Status.BAD_REQUEST, "This log-in no longer exists.");
                return r;
            }
            e.autoSync = false;
            e.hasPwd = false;
            call.user.data.imports.updatedAt = ServerState.nowSeconds();
        }
        r.status = Status.ok("Automatic import is off; the saved password is deleted.");
        return r;
    }

    static RemoveBrokerAccountResult removeBroker(Call call, RemoveBrokerAccountRequest q) {
        RemoveBrokerAccountResult r = new RemoveBrokerAccountResult();
        synchronized (call.state) {
            AccountBook b = call.user.data.accounts;
            if (!b.brokers.removeIf(a -> a.accountId == q.accountId)) {
                r.status = Status.of(Status.BAD_REQUEST, "This broker account no longer exists.");
                return r;
            }
            b.stocks.remove(q.accountId);
            b.changed();
            call.user.data.imports.updatedAt = ServerState.nowSeconds();
        }
        r.status = Status.ok("Removed.");
        return r;
    }

    // ---- log-in history

    /** Newest first; lastUpdateTime pages on the log-in time (older ones, or newer when forward). */
    static UserLogonTraceResult history(Call call, UserLogonTraceRequest q) {
        UserLogonTraceResult r = new UserLogonTraceResult();
        r.records = new ArrayList<>();
        int max = q.count > 0 ? q.count : 20;
        synchronized (call.state) {
            List<UserLogonRecord> all = call.user.data.imports.logons;
            for (int i = all.size() - 1; i >= 0 && r.records.size() < max; i--) {
                UserLogonRecord l = all.get(i);
                if (q.lastUpdateTime != null && (q.forward ? l.logonTime <= q.lastUpdateTime : l.logonTime >= q.lastUpdateTime)) {
                    continue;
                }
                UserLogonRecord c = new UserLogonRecord();
                c.mId = l.mId;
                c.bankName = l.bankName;
                c.name = l.name;
                c.logonTime = l.logonTime;
                r.records.add(c);
            }
        }
        r.status = Status.ok(null);
        return r;
    }

    // ---- copies

    static NbkBank bank(ImportCatalog.NbkBankInfo b) {
        NbkBank o = new NbkBank();
        o.bankId = b.id;
        o.bankName = b.name;
        o.phone = b.phone;
        o.orderNo = b.orderNo;
        o.isAvailable = true;
        o.hasSmsCaptcha = b.hasSmsCaptcha;
        o.nbkInputTypeInfos = new ArrayList<>();
        for (String[] t : b.inputTypes) {
            NbkInputTypeInfo i = new NbkInputTypeInfo();
            i.nbkBankId = b.id;
            i.type = Integer.parseInt(t[0]);
            i.accHint = t[1];
            i.pwdHint = "Password";
            i.parseRule = t[2];
            i.isAvailable = true;
            o.nbkInputTypeInfos.add(i);
        }
        return o;
    }

    private static NbkEntry entry(ImportBook.Entry e) {
        NbkEntry o = new NbkEntry();
        o.mId = e.id;
        o.nbkInputType = e.inputType;
        o.entryName = e.entryName;
        o.importedStatus = e.importedStatus;
        o.importedTime = e.importedTime;
        o.errMsg = e.errMsg;
        o.hasPwd = e.hasPwd;
        o.isDeleted = e.deleted;
        o.nbkBank = bank(e.bank);
        return o;
    }
}
