/*
 * Downloads an APK whose URL and version arrive as start-intent extras. It shows a progress
 * notification and, once opened through openApk, launches the package installer and stops. Flag 55
 * is set true when a valid request starts a download and set false in onDestroy. The static
 * accessors let ApkDownloadCallback update the progress notification. ApkDownloadCallback is given
 * this service and the target file.
 */
package com.jalvotra.moneymgr.app.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.jalvotra.moneymgr.R;

import java.io.File;
import java.io.IOException;

import org.androidannotations.annotations.EService;
import org.androidannotations.annotations.UiThread;

import unnamed.ApkDownloadCallback;
import unnamed.AppGlobals;
import unnamed.CacheFileUtils;
import unnamed.CancellableRequest;
import unnamed.ValidationUtils;

@EService
public class DownloadApkService extends Service {

    /**
     * Holds at most one download; starting a new one cancels the previous one first.
     */
    private CancellableRequest downloadTask;
    private NotificationCompat.Builder progressBuilder;
    private NotificationManager notificationManager;

    public static NotificationCompat.Builder getProgressBuilder(DownloadApkService service) {
        return service.progressBuilder;
    }

    public static NotificationManager getNotificationManager(DownloadApkService service) {
        return service.notificationManager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!handleIntent(intent)) {
            stopSelf();
        }
        // START_NOT_STICKY keeps the system from restarting the service with a null intent after
        // it is killed.
        return START_NOT_STICKY;
    }

    private boolean handleIntent(Intent intent) {
        // Both extras are required; if either is null or empty, the service stops without
        // downloading.
        if (intent == null
                || ValidationUtils.isEmpty(intent.getStringExtra("downloadUrl"))
                || ValidationUtils.isEmpty(intent.getStringExtra("downloadVersion"))) {
            return false;
        } else {
            AppGlobals.getComponent().getSyncManager().putBoolean(55, true);
            downloadApk(intent.getStringExtra("downloadUrl"), intent.getStringExtra("downloadVersion"));
            return true;
        }
    }

    void downloadApk(String downloadUrl, String downloadVersion) {
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }

        // For example, version "2.1" gives "app_2.1.apk".
        String apkFileName = "app_" + downloadVersion + ".apk";

        // Falls back to external storage when no cache directory is available.
        File apkDir = CacheFileUtils.getCacheDir() == null ? Environment.getExternalStorageDirectory() : CacheFileUtils.getCacheDir();
        File apkFile = new File(apkDir, apkFileName);
        // The version comes from the intent, so a value such as "../x" would resolve outside
        // apkDir. The service then stops before any download starts.
        if (!isInsideDir(apkDir, apkFile)) {
            stopSelf();
            return;
        }

        // Must run before the download starts, so the callback finds a non-null builder and
        // manager through the accessors.
        showProgressNotification();

        downloadTask = AppGlobals.getAccountStore().downloadFile(downloadUrl, new ApkDownloadCallback(this, apkFile));
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            // The trailing separator stops a sibling path such as "/cache2/a.apk" from matching
            // the base "/cache".
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside the directory.
            return false;
        }
    }

    void showProgressNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        progressBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.value_apk_downloading))
                .setSmallIcon(R.drawable.notification_small_small);
        // Determinate progress with a maximum of 100, starting at 0.
        progressBuilder.setProgress(100, 0, false);

        // The fixed id 10001 makes each later notify call replace this same notification.
        notificationManager.notify(10001, progressBuilder.build());
    }

    @UiThread
    public void openApk(File apkFile) {
        Intent intent = new Intent();
        // NEW_TASK is required because the activity is started from a service context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        startActivity(intent);
        // Stops the service once the installer has been launched.
        finishService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on every destroy, whether the download succeeded or not.
        AppGlobals.getComponent().getSyncManager().putBoolean(55, false);
    }

    public void finishService() {
        stopSelf();
    }
}
