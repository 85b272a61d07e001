package unnamed;

/**
 * The data the newer tabs reload: badge counts of the signed-in user (by kind), the accounts (the
 * net-bank list and the asset totals) and the import entries.
 */
public final class DataCenter {
    static final DataCenter INSTANCE = new DataCenter();

    private final RedNotifyManager redNotifyManager = new RedNotifyManager();
    private final AccountManager accountManager = new AccountManager();
    private final EntryManager entryManager = new EntryManager();

    private DataCenter() {
    }

    public RedNotifyManager getRedNotifyManager() {
        return redNotifyManager;
    }

    public AccountManager getAccountManager() {
        return accountManager;
    }

    public EntryManager getEntryManager() {
        return entryManager;
    }

    /** The badge counts (the signed-in user's stored counts of new items, by kind). */
    public static final class RedNotifyManager {
        public int getCount(String type) {
            return AppServices.userSession().badges().count(type);
        }

        /** Clears the count and tells the badges showing it. */
        public void clearNotify(String type) {
            AppServices.userSession().badges().clear(type);
            AppServices.getAppEventBus().post(new FlowCountEvent(type, 0));
        }
    }

    public static final class AccountManager {
        /** Loads the net-bank accounts (AccountsLoadedEvent on the app bus). */
        public void refreshAccountList() {
            AppDataProvider.getInstance().getDataSource().loadAccounts().subscribe(ids -> {
            }, error -> Logger.error("DataCenter", "accounts", error));
        }

        /** Loads the asset totals (AssetStatisticsEntry on the app bus). */
        public void refreshAssetStatistics() {
            AppGlobals.getNetworkModule().getRewardRequest().refreshAssetStatistics();
        }
    }

    public static final class EntryManager {
        /** Reads the import entries again (with the account list of the entries) and the binding tasks. */
        public void update(Object filter) {
            AppGlobals.getNetworkModule().getRewardRequest().refreshNbkAccountList();
            AppDataProvider.getInstance().getTaskSource().refreshTasks();
        }
    }
}
