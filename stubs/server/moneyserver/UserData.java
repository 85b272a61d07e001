// Stand-in for the app's own backend: what is kept per account.
package moneyserver;

import com.lanrovan.csw.protocols.vo.BudgetEditLog;
import com.lanrovan.csw.protocols.vo.FeedBackMsg;
import com.lanrovan.csw.protocols.vo.UserActionLog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** Per-account data. Guarded by the owning {@link ServerState}'s lock. */
final class UserData {
    /** Annual budget in cents; null until the user sets one. */
    Long budget;
    final List<BudgetEditLog> budgetEdits = new ArrayList<>();
    /** Spending in cents per month, keyed yyyyMM. */
    final TreeMap<Integer, Long> spending = new TreeMap<>();
    /** The feedback conversation, user messages and replies, oldest first. */
    final List<FeedBackMsg> feedback = new ArrayList<>();
    final List<UserActionLog> actions = new ArrayList<>();
    /** Money flows (imported from the user's banks), for the flows tab. */
    final FlowBook flows = new FlowBook();
    String pushId;
    /** Privacy switches (0 hidden, 1 shown): asset chart, asset grade (rate), yearly yield (income). */
    int privacyChart, privacyRate, privacyIncome;
    String phone;
    PendingCode pendingCode;
    /** Sign-in data of the finance account, made on first request. */
    String signUuid;
    String signPassword;
    /** Accounts, flows, money events and credit for the home tab. */
    final HomeData home = new HomeData();
    /** Reminders, rewards and change stamps (NoticeRoutes). */
    final NoticeRoutes.Notices notices = new NoticeRoutes.Notices();
    /** Bank, broker and Taobao imports (ImportRoutes). */
    final ImportBook imports = new ImportBook();
    /** Imported cards, broker accounts and their flows (the accounts tab). */
    final AccountBook accounts = new AccountBook();
    /** Nickname and avatar link of the log-in SDK (LoginSdkRoutes). */
    final LoginSdkRoutes.Profile lrProfile = new LoginSdkRoutes.Profile();
    /** Assets the user added by hand (AssetsRoutes). */
    final AssetsRoutes.ManualAssets manualAssets = new AssetsRoutes.ManualAssets();
    /** Hand-entered stock holdings and fund positions (StockRoutes). */
    final StockRoutes.Holdings holdings = new StockRoutes.Holdings();
    /** Deposits and network loans (DepositRoutes, NetLoanRoutes). */
    final DepositRoutes.Deposits deposits = new DepositRoutes.Deposits();

    /** An SMS check code sent to a phone and not yet used. */
    static final class PendingCode {
        final String phone;
        final String code;
        final long sentAt;

        PendingCode(String phone, String code, long sentAt) {
            this.phone = phone;
            this.code = code;
            this.sentAt = sentAt;
        }
    }
}
