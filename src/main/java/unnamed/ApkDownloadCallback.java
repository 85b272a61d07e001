package unnamed;

import android.app.NotificationManager;
import android.support.v4.app.NotificationCompat;

import com.jalvotra.moneymgr.app.service.DownloadApkService;

import java.io.File;

import org.apache.http.Header;

/**
 * Downloads the new APK for DownloadApkService: shows the progress in the service's notification
 * and, once the file is complete, hands it to openApk. On failure or cancel the partial file is
 * deleted and the service stops.
 */
public class ApkDownloadCallback extends FileDownloadHandler {

    /** Notification id used by DownloadApkService.showProgressNotification. */
    private static final int NOTIFICATION_ID = 10001;

    private final DownloadApkService service;
    private final File apkFile;
    private int lastPercent = -1;

    public ApkDownloadCallback(DownloadApkService service, File apkFile) {
        super(apkFile);
        this.service = service;
        this.apkFile = apkFile;
    }

    @Override
    public void onProgress(int current, int total) {
        // total is -1 when the server sends no length; the bar then stays where it is
        if (total <= 0) {
            return;
        }
        int percent = (int) Math.min(100L, Math.max(0L, current * 100L / total));
        if (percent == lastPercent) {
            return;
        }
        lastPercent = percent;
        NotificationCompat.Builder builder = DownloadApkService.getProgressBuilder(service);
        NotificationManager manager = DownloadApkService.getNotificationManager(service);
        if (builder != null && manager != null) {
            builder.setProgress(100, percent, false);
            manager.notify(NOTIFICATION_ID, builder.build());
        }
    }

    @Override
    public void onResult(boolean cancelled, boolean success, String errorMessage, Header[] headers, File file) {
        NotificationManager manager = DownloadApkService.getNotificationManager(service);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
        File target = file != null ? file : apkFile;
        if (!cancelled && success && target != null && target.isFile() && target.length() > 0) {
            service.openApk(target);
            return;
        }
        if (target != null && target.exists() && !target.delete()) {
            target.deleteOnExit();
        }
        if (!cancelled && !ValidationUtils.isEmpty(errorMessage)) {
            AppGlobals.showToast(errorMessage);
        }
        service.finishService();
    }
}
