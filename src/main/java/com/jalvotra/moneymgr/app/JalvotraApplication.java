/*
 * On start-up in the app's main process only, builds the shared services, wires crash reporting
 * and the finances SDK hooks, and sets up the image loader; other processes skip all of it, so
 * every getter there returns null. The services are handed out through the AppContext getters, and
 * AppGlobals receives this instance so other code can reach them. Toasts from any thread are moved
 * to the main thread and shown through one reused Toast, with unforced repeats of the same text
 * held back for five minutes.
 */
package com.jalvotra.moneymgr.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.baidu.frontia.FrontiaApplication;
import com.jalvotra.moneymgr.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicBoolean;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.annotation.ReportsCrashes;
import org.acra.ReportingInteractionMode;

import unnamed.AppContext;
import unnamed.AppGlobals;
import unnamed.AppMetaData;
import unnamed.ActionTrackerBridge;
import unnamed.AppInfoProvider;
import unnamed.LogAdapter;
import unnamed.StringListenerAdapter;
import unnamed.AppModules;
import unnamed.DatabaseController;
import unnamed.GreenDaoController;
import unnamed.AppLogUploader;
import unnamed.ApiService;
import unnamed.RemoteApiClient;
import unnamed.DeviceInfo;
import unnamed.LogDelegate;
import unnamed.CacheFileUtils;
import unnamed.ValidationUtils;
import unnamed.JobQueue;
import unnamed.JobPool;
import unnamed.SDKInitializer;
import unnamed.FinancesSdk;
import unnamed.DebugConfig;
import unnamed.ToastRunnable;
import unnamed.PreferencesWrapper;
import unnamed.UserProfileStore;

@ReportsCrashes(resToastText = R.string.crash_toast_text, mode = ReportingInteractionMode.TOAST, customReportContent = {
        ReportField.REPORT_ID,
        ReportField.DEVICE_ID,
        ReportField.INSTALLATION_ID,
        ReportField.APP_VERSION_NAME,
        ReportField.PACKAGE_NAME,
        ReportField.PHONE_MODEL,
        ReportField.TOTAL_MEM_SIZE,
        ReportField.AVAILABLE_MEM_SIZE,
        ReportField.CUSTOM_DATA,
        ReportField.STACK_TRACE,
        ReportField.CRASH_CONFIGURATION,
        ReportField.DISPLAY,
        ReportField.USER_COMMENT,
        ReportField.USER_APP_START_DATE,
        ReportField.USER_CRASH_DATE,
        ReportField.USER_EMAIL,
        ReportField.DUMPSYS_MEMINFO,
        ReportField.LOGCAT,
        ReportField.EVENTSLOG,
        ReportField.IS_SILENT,
        ReportField.THREAD_DETAILS}, formKey = "")
public class JalvotraApplication extends FrontiaApplication implements
        AppContext {

    // Static bridge to the private showToastInternal, so code outside this class can show a toast
    // with the same repeat check.
    public static void showToastOn(JalvotraApplication app, String msg, int duration, boolean checkTime) {
        app.showToastInternal(msg, duration, checkTime);
    }

    private final AtomicBoolean initialized = new AtomicBoolean(false);


    // Created while the application object is constructed, which Android does on the main thread,
    // so tasks posted here run on the main looper.
    private Handler mainHandler = new Handler();

    // Atomic so any thread can read or flip it through isToastEnabled and setToastEnabled.
    private AtomicBoolean toastEnabled = new AtomicBoolean(true);

    // Text and time of the last shown toast; showToastInternal compares against both to hold back
    // repeats.
    private String lastToastMessage = null;
    private long lastToastTime = 0;

    private AppModules pushManager;
    private PreferencesWrapper prefs;
    private JobQueue requestQueue;
    private EventBus eventBus;
    private EventBus messageBus;
    private ApiService statsTracker;
    private DatabaseController sessionManager;
    private UserProfileStore syncManager;
    private AppMetaData appConfig;
    // One Toast reused for every message, so a new message replaces the text of the visible toast
    // instead of stacking a second one.
    private Toast toast;


    @Override
    public void onCreate() {
        super.onCreate();
        // Everything below runs only in the main process, so the fields stay null in any other
        // process of the app.
        if (DeviceInfo.isMainProcess(this)) {
            SDKInitializer.initialize(this);

            // Built first because DebugConfig at the end of this method reads appConfig.debug.
            appConfig = new AppMetaData(this);

            AppGlobals.setAppComponent(this);

            prefs = new PreferencesWrapper(this);
            requestQueue = new JobQueue(new JobPool(), 10);
            eventBus = new EventBus();
            messageBus = new EventBus();
            statsTracker = new RemoteApiClient(this);

            statsTracker.setDeviceInfo(
                    AppGlobals.getDeviceId(),
                    AppGlobals.getMarketCode(),
                    DeviceInfo.getVersionName(),
                    "31");

            // The profile store wraps the database controller, and both must exist before
            // clearCacheOnVersionChange, which removes an entry from the store.
            sessionManager = new GreenDaoController(this);
            syncManager = new UserProfileStore(sessionManager);
            clearCacheOnVersionChange(prefs, syncManager);

            pushManager = new AppModules(this);

            // ACRA
            ACRA.init(this);
            ACRA.setLog(new LogDelegate());

            // Drops ACRA's default senders so crash reports go only to AppLogUploader.
            ACRA.getErrorReporter().removeAllReportSenders();
            ACRA.getErrorReporter().addReportSender(new AppLogUploader());

            DebugConfig.init(this);
            DebugConfig.setDebugEnabled(appConfig.debug);

            FinancesSdk.setStringListener(new StringListenerAdapter());
            FinancesSdk.setLogger(new LogAdapter());
            FinancesSdk.setActionTracker(new ActionTrackerBridge());
            FinancesSdk.setAppInfoProvider(new AppInfoProvider());

            initImageLoader();
        }
    }

    private void initImageLoader() {
        // The disk cache has no size limit, so cached images are never evicted for size.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .diskCache(new UnlimitedDiscCache(CacheFileUtils.getImageCacheDir())).build();
        ImageLoader.getInstance().init(config);
    }

    // Compares the stored version code with the running one and clears caches on any change,
    // including the first run, when the stored default 0 differs from any nonzero code. Example:
    // stored 5, running 6, so the cache dir is emptied, key 43 is removed from the profile store,
    // and 6 is saved; the next launch finds 6 and does nothing.
    private void clearCacheOnVersionChange(
            final PreferencesWrapper prefs,
            final UserProfileStore syncManager) {
        if (prefs == null) return;
        final int currentCode = DeviceInfo.getVersionCode();
        final int oldCode = prefs.getInt("JalvotraApplicationVersionCode", 0);
        if (currentCode != oldCode) {
            try {
                CacheFileUtils.clearDir(getCacheDir());
                if (syncManager != null) {
                    syncManager.remove(43);
                }
            } catch (final Throwable err) {
                // ignore
            } finally {
                // In finally, so the new code is stored even if clearing threw, and a failed clear
                // is not retried on the next launch.
                prefs.edit().putInt("JalvotraApplicationVersionCode", currentCode).apply();
            }
        }
    }

    /**
     * @see unnamed.AppContext#isToastEnabled()
     */
    @Override
    public boolean isToastEnabled() {
        return toastEnabled.get();
    }

    /**
     * @see unnamed.AppContext#setToastEnabled(boolean)
     */
    @Override
    public void setToastEnabled(boolean toastEnabled) {
        this.toastEnabled.set(toastEnabled);
    }

    // A null task is ignored; on the main thread the task runs at once, before this call returns,
    // and from any other thread it is posted and runs later.
    @Override
    public void runOnMainThread(Runnable task) {
        if (task != null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(task);
            } else {
                task.run();
            }
        }
    }

    @Override
    public AppMetaData getAppConfig() {
        return appConfig;
    }

    @Override
    public AppModules getPushManager() {
        return pushManager;
    }

    @Override
    public EventBus getEventBus() {
        return eventBus;
    }


    @Override
    public EventBus getMessageBus() {
        return messageBus;
    }

    @Override
    public PreferencesWrapper getPrefs() {
        return prefs;
    }

    @Override
    public UserProfileStore getSyncManager() {
        return syncManager;
    }

    @Override
    public ApiService getStatsTracker() {
        return statsTracker;
    }


    @Override
    public DatabaseController getSessionManager() {
        return sessionManager;
    }

    @Override
    public JobQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * @return <code>this</code>
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToastRes(final int message) {
        showToast(getContext().getString(message));
    }

    @Override
    public void showToast(String msg) {
        // Passes force = true, so this path skips the five-minute repeat check.
        showToastMessage(msg, true);
    }

    /**
     * @see unnamed.AppContext#showToastMessage(String, boolean)
     */
    @Override
    public void showToastMessage(String message, boolean force) {
        // Empty messages are dropped; off the main thread the toast is posted, since a Toast needs
        // a looper thread, and it always uses LENGTH_LONG.
        if (ValidationUtils.isEmpty(message)) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new ToastRunnable(this, message, Toast.LENGTH_LONG, force));
        } else {
            showToastInternal(message, Toast.LENGTH_LONG, force);
        }
    }

    private void showToastInternal(String message, int duration, boolean ignoreTime) {
        // Shows when forced, when five minutes have passed, or when the text differs. Example: the
        // same text again 2 minutes later, unforced, is skipped; at 5 minutes it shows. With
        // Math.abs, a clock moved back by five minutes or more also lets it through.
        if (ignoreTime
                || Math.abs(System.currentTimeMillis() - lastToastTime) >= DateUtils.MINUTE_IN_MILLIS * 5
                || !ValidationUtils.equals(lastToastMessage, message)) {
            lastToastTime = System.currentTimeMillis();
            lastToastMessage = message;
            if (toast == null) {
                toast = Toast.makeText(getContext(), message, duration);
            } else {
                toast.setText(message);
            }
            toast.show();
        }
    }

}
