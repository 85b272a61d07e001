package unnamed;

import com.jalvotra.moneymgr.vo.FlowIndex;

import java.util.ArrayList;
import java.util.List;

/** The newer screens' controllers. */
public final class ControlCenter {
    static final ControlCenter INSTANCE = new ControlCenter();

    private final TabController tabController = new TabController();

    private ControlCenter() {
    }

    /** The signed-in user. */
    public LoginManager getUser() {
        return LoginManager.INSTANCE;
    }

    public TabController getTabController() {
        return tabController;
    }

    public AccountManager getAccountManager() {
        return AccountManager.INSTANCE;
    }

    public FlowManager getFlowManager() {
        return FlowManager.INSTANCE;
    }

    public PopupManager getPopupManager() {
        return PopupManager.INSTANCE;
    }

    /** The one popup a newer screen shows at a time (e.g. the flows filter); closed when the screen goes. */
    public static final class PopupManager {
        static final PopupManager INSTANCE = new PopupManager();
        private android.widget.PopupWindow current;

        public void show(android.widget.PopupWindow popup) {
            dismiss();
            current = popup;
        }

        public void dismiss() {
            if (current != null && current.isShowing()) {
                current.dismiss();
            }
            current = null;
        }
    }

    public SyncManager getSyncManager() {
        return SyncManager.INSTANCE;
    }

    /** Whether there is a signed-in account whose flows can be shown. */
    public static final class AccountManager {
        static final AccountManager INSTANCE = new AccountManager();

        public boolean hasAccount() {
            return AppGlobals.getUserManager().isLoggedIn();
        }
    }

    /** The flows kept on the device (the flow sync's store), as the newer screens read them. */
    public static final class FlowManager {
        static final FlowManager INSTANCE = new FlowManager();

        /** Forgets what the sync has marked, so the next sync starts afresh. */
        public void reset() {
            AppGlobals.getNetworkModule().getFlowSyncTask().reset();
        }

        /** The stored flows of the shown accounts, newest first; null when there are none. */
        public List<FlowIndex> queryFlows(CancelToken token) {
            List<TransactionRecord> records = AppGlobals.getNetworkModule().getFlowSyncTask().loadFlows(token);
            if (records == null) {
                return null;
            }
            List<FlowIndex> flows = new ArrayList<>();
            for (TransactionRecord r : records) {
                // the store's row: flow id, trade date, amount, category, bill, relation
                flows.add(new FlowIndex(r.accountId, r.bookId, r.time, r.categoryId, r.money,
                        r.extra == null ? null : r.extra.key));
            }
            return flows;
        }
    }

    /** Asks the server for the month totals and for the flows added since the last sync. */
    public static final class SyncManager {
        static final SyncManager INSTANCE = new SyncManager();

        public void requestSync() {
            AppGlobals.getNetworkModule().getRewardRequest().refreshTotalFlow();
            AppGlobals.getNetworkModule().getFlowSyncTask().sync();
        }
    }

    /** The main tabs' badges. */
    public static final class TabController {
        /** Re-announces the stored accounts count, so the accounts tab badge matches it. */
        public void refresh() {
            AppServices.getAppEventBus().post(new FlowCountEvent("2", AppServices.userSession().badges().count("2")));
        }
    }
}
