package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The assets SDK's services: the app's context and session, the manual assets API, the executors
 * its presenters run on (work off the main thread, results posted to it), toasts and dialogs.
 */
public final class AssetsManager {
    private static final AssetsManager INSTANCE = new AssetsManager();

    private final Executor jobExecutor = Executors.newCachedThreadPool();
    private final Executor uiThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
    private final AssetsApi api = new AssetsApi();
    private final ProductService productService = new ProductService(api);
    private final HostInfoExtractor hostInfoExtractor = new HostInfoExtractor();
    private final HostConfig hostConfig = new HostConfig();
    private final ActivityStack activityStack = new ActivityStack();

    private AssetsManager() {
    }

    public static AssetsManager getInstance() {
        return INSTANCE;
    }

    /** The host app's session, as the SDK sees it. */
    public static final class HostInfoExtractor {
        public boolean isLoggedIn() {
            UserSession session = AppGlobals.getUserManager();
            return session != null && session.isLoggedIn();
        }
    }

    /** Where the host's server is. */
    public static final class HostConfig {
        public String getBaseUrl() {
            return AppGlobals.getWebSite();
        }
    }

    /** The SDK's open screens; a screen left by back is dropped from it. */
    public static final class ActivityStack {
        private final java.util.List<Activity> activities = new java.util.ArrayList<>();

        public void addActivity(Activity activity) {
            activities.add(activity);
        }

        public void removeActivity(Activity activity) {
            activities.remove(activity);
        }
    }

    public Context getContext() {
        return AppGlobals.getContext();
    }

    public HostInfoExtractor getHostInfoExtractor() {
        return hostInfoExtractor;
    }

    public HostConfig getHostConfig() {
        return hostConfig;
    }

    public ActivityStack getActivityStack() {
        return activityStack;
    }

    public AssetsApi getApi() {
        return api;
    }

    public AssetsApi getAssetsService() {
        return api;
    }

    public AssetsApi getDataSource() {
        return api;
    }

    public AssetsApi getRepository() {
        return api;
    }

    public Context getAppContext() {
        return getContext();
    }

    public AssetsApi getHistoryRepository() {
        return getApi();
    }

    public AssetsApi getApiService() {
        return api;
    }

    public AssetsApi getAssetsRepository() {
        return api;
    }

    public AssetsApi getLocalRepository() {
        return api;
    }

    public AssetsApi getPlatformApi() {
        return api;
    }

    public AssetsApi getAssetsApi() {
        return api;
    }

    /** Work off the main thread. */
    public Executor getExecutor() {
        return jobExecutor;
    }

    public Executor getJobExecutor() {
        return jobExecutor;
    }

    public Executor getThreadExecutor() {
        return jobExecutor;
    }

    /** The main thread, where results are shown. */
    public Executor getPostExecutionThread() {
        return uiThread;
    }

    public Executor getUiThread() {
        return uiThread;
    }

    public Executor getExecutionThread() {
        return uiThread;
    }

    public void showToast(int resId) {
        showToast(getContext().getString(resId));
    }

    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** Asks to confirm messageRes; the answer goes to callback. */
    public void showConfirmDialog(android.app.Activity activity, int messageRes, final ConfirmDialog.DialogCallback callback) {
        new android.app.AlertDialog.Builder(activity)
                .setMessage(messageRes)
                .setNegativeButton(com.lanrovan.sdk.assets.R.string.as_cancel, (d, w) -> callback.onCancel())
                .setPositiveButton(com.lanrovan.sdk.assets.R.string.as_confirm, (d, w) -> callback.onConfirm())
                .setOnCancelListener(d -> callback.onCancel())
                .show();
    }

    public void showConfirmDialog(Context context, int messageRes, ConfirmDialog.DialogCallback callback) {
        showConfirmDialog((android.app.Activity) context, messageRes, callback);
    }

    /** Asks to confirm deleting the asset. */
    public void showConfirmDialog(android.app.Activity activity, ConfirmDialog.DialogCallback callback) {
        showDeleteConfirmDialog(activity, callback);
    }

    public void showDeleteDialog(android.app.Activity activity, ConfirmDialog.DialogCallback callback) {
        showDeleteConfirmDialog(activity, callback);
    }

    public void showAlertDialog(android.app.Activity activity, int messageRes, ConfirmDialog.DialogCallback callback) {
        showConfirmDialog(activity, messageRes, callback);
    }

    public void showDeleteConfirmDialog(android.app.Activity activity, ConfirmDialog.DialogCallback callback) {
        showConfirmDialog(activity, com.lanrovan.sdk.assets.R.string.as_delete_assets_confirm, callback);
    }

    public void showAlertDialog(android.app.Activity activity, int titleRes, int messageRes, ConfirmDialog.DialogCallback callback) {
        showTitleDialog(activity, activity.getString(titleRes) + "\n" + activity.getString(messageRes), callback);
    }

    /** Asks to confirm what title says. */
    public void showTitleDialog(android.app.Activity activity, String title, final ConfirmDialog.DialogCallback callback) {
        new android.app.AlertDialog.Builder(activity)
                .setMessage(title)
                .setNegativeButton(com.lanrovan.sdk.assets.R.string.as_cancel, (d, w) -> callback.onCancel())
                .setPositiveButton(com.lanrovan.sdk.assets.R.string.as_confirm, (d, w) -> callback.onConfirm())
                .setOnCancelListener(d -> callback.onCancel())
                .show();
    }

    /** Shows title, message and the adapter's options; a tap on an option goes to listener. */
    public android.app.Dialog showListDialog(android.app.Activity activity, String title, String message,
            android.widget.ListAdapter adapter, com.lanrovan.sdk.assets.app.view.component.MultiItemLinearLayout.OnItemClickListener listener) {
        com.lanrovan.sdk.assets.app.view.component.MultiItemLinearLayout<Object> options =
                new com.lanrovan.sdk.assets.app.view.component.MultiItemLinearLayout<>(activity);
        options.setOnItemClickListener(listener);
        options.setAdapter(adapter);
        return new android.app.AlertDialog.Builder(activity).setTitle(title).setMessage(message).setView(options).show();
    }

    public AssetsApi getDataStore() {
        return api;
    }

    /** The search over the products the server knows (search and choose screens). */
    public ProductService getProductService() {
        return productService;
    }

    // The assets home (MainAssetsFragment and its tab).
    private final de.greenrobot.event.EventBus eventBus = new de.greenrobot.event.EventBus();
    private final RefreshNotifier refreshNotifier = new RefreshNotifier();

    /** The SDK's own bus: the home's summary arrives on it. */
    public de.greenrobot.event.EventBus getEventBus() {
        return eventBus;
    }

    public HostInfoExtractor getSession() {
        return hostInfoExtractor;
    }

    public AppInfo.Session getAccount() {
        return AppInfo.getInstance().getSession();
    }

    public AssetsApi getAccountService() {
        return api;
    }

    public AssetsApi getSummaryService() {
        return api;
    }

    public RefreshNotifier getRefreshNotifier() {
        return refreshNotifier;
    }

    public Preferences getPreferences() {
        return new Preferences(getContext().getSharedPreferences("assets_sdk", Context.MODE_PRIVATE));
    }

    /** The SDK's own settings. */
    public static final class Preferences {
        private final android.content.SharedPreferences prefs;

        Preferences(android.content.SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return prefs.getBoolean(key, defaultValue);
        }

        public void putBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Reloads the home's summary: a request asks the server for it, and the answer is posted on
     * the SDK's bus (a failure as the error). One request at a time.
     */
    public final class RefreshNotifier {
        private boolean loading;

        public synchronized void markLoading() {
            loading = true;
        }

        public synchronized boolean isLoading() {
            return loading;
        }

        public void notifyRefreshRequested() {
            markLoading();
            api.post(AssetsApi.HOME_SUMMARY, new java.util.HashMap<String, String>(),
                com.lanrovan.sdk.assets.data.entity.MyAssetSummary.class, summary -> {
                    done();
                    eventBus.post(summary);
                }, error -> {
                    done();
                    eventBus.post(error);
                });
        }

        private synchronized void done() {
            loading = false;
        }
    }
}
