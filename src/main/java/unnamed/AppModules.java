/*
 * Builds one instance of each app-wide helper for a session, wires some of them to the app's
 * buses, and tears them all down together on reset. The constructor creates every helper from the
 * shared AppContext. It then registers the sync monitor on the message bus and the reminder,
 * UI-data and server-request helpers on the event bus. Getters hand out the same instances for the
 * lifetime of this object. reset logs the user out and clears or cancels each helper, plus the
 * global stores and the on-disk cache directory.
 */
package unnamed;

public class AppModules implements NetworkModule {
    private AccountFlowController flowSyncTask;
    private AccountStatusManager localDataSync;
    private ServerRequestManager cardSync;
    private JalvotraPrefs shareSync;
    private PublicKeyManager userSync;
    private ObjectRegistry preferenceSync;
    private RewardV1Manager rewardV1Manager;
    private RemindController notificationSync;
    private UiDataController rewardRequest;
    private SyncStateMonitor syncMonitor;
    private TaskPoller currencySync;
    private UserSession dispatcher;
    /**
     * Created once with 60000L and only emptied by reset, never replaced, so a caller holding this
     * reference keeps a valid one across resets.
     */
    private final RequestCache requestCache = new RequestCache(60000L);

    public AppModules(AppContext app) {
        this.dispatcher = new UserSession();
        this.syncMonitor = new SyncStateMonitor(app);
        this.flowSyncTask = new AccountFlowController(app);
        this.cardSync = new ServerRequestManager(app);
        this.userSync = new PublicKeyManager(app);
        this.currencySync = new TaskPoller(app);
        this.notificationSync = new RemindController(app);
        this.rewardRequest = new UiDataController(app);
        this.localDataSync = new AccountStatusManager();
        this.rewardV1Manager = new RewardV1Manager(app);
        this.preferenceSync = new ObjectRegistry();
        this.shareSync = new JalvotraPrefs(app);
        // Registration comes after every field is assigned, so an event delivered at once finds
        // all helpers in place; only these four helpers are registered, the rest are reached
        // through getters.
        app.getMessageBus().register(this.syncMonitor);
        app.getEventBus().register(this.notificationSync);
        app.getEventBus().register(this.rewardRequest);
        app.getEventBus().register(this.cardSync);
    }

    public UserSession getDispatcher() {
        return this.dispatcher;
    }

    public AccountFlowController getFlowSyncTask() {
        return this.flowSyncTask;
    }

    public ServerRequestManager getCardSync() {
        return this.cardSync;
    }

    public PublicKeyManager getUserSync() {
        return this.userSync;
    }

    public TaskPoller getCurrencySync() {
        return this.currencySync;
    }

    public RemindController getNotificationSync() {
        return this.notificationSync;
    }

    public UiDataController getRewardRequest() {
        return this.rewardRequest;
    }

    public JalvotraPrefs getShareSync() {
        return this.shareSync;
    }

    public AccountStatusManager getLocalDataSync() {
        return this.localDataSync;
    }

    public RewardV1Manager getRewardV1Manager() {
        return this.rewardV1Manager;
    }

    public ObjectRegistry getPreferenceSync() {
        return this.preferenceSync;
    }

    @Override
    public RequestCache getRequestCache() {
        return this.requestCache;
    }

    /**
     * Synchronized so two concurrent resets cannot interleave their teardown steps; the session
     * and global account store are shut down before the individual helpers are cancelled or
     * cleared.
     */
    public synchronized void reset() {
        this.dispatcher.logout();
        AppGlobals.getAccountStore().shutdown();
        FinancesSdk.clearAll();
        this.flowSyncTask.cancel();
        this.cardSync.cancelAll();
        this.userSync.reset();
        this.currencySync.reset();
        this.notificationSync.reset();
        this.localDataSync.reset();
        this.rewardV1Manager.clear();
        this.rewardRequest.destroy();
        this.preferenceSync.clear();
        this.requestCache.clear(null);
        this.shareSync.clear2();
        AppGlobals.getUserManager().logout();
        AppGlobals.getUserManager().clearUser();
        // Removing the cache directory comes last, and any Throwable is printed and swallowed, so
        // a file-system failure cannot interrupt the teardown already done.
        try {
            CacheFileUtils.clearDir(CacheFileUtils.getCacheDir());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
