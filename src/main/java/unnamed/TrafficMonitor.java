/*
 * Logs how many bytes this app's uid received and sent since the previous call, using the
 * cumulative TrafficStats counters. Each call stores the new totals; from the second call on, the
 * old snapshot's fields are overwritten with the differences and logged before it is replaced.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

public class TrafficMonitor {

    private TrafficInfo lastSnapshot;

    public void updateTrafficStats() {
        // A NameNotFoundException is swallowed, leaving lastSnapshot as it was.
        try {
            PackageInfo packageInfo;
            packageInfo = AppGlobals.getAppContext().getPackageManager().getPackageInfo(AppGlobals.getAppContext().getPackageName(), 0);
            TrafficInfo trafficInfo = new TrafficInfo();
            trafficInfo.setAppName(packageInfo.applicationInfo.loadLabel(AppGlobals.getAppContext().getPackageManager()).toString());
            int uid = packageInfo.applicationInfo.uid;
            long receiveBytes = TrafficStats.getUidRxBytes(uid);
            long sentBytes = TrafficStats.getUidTxBytes(uid);
            trafficInfo.setRxBytes(receiveBytes);
            trafficInfo.setTxBytes(sentBytes);

            if (lastSnapshot != null) {
                lastSnapshot.setRxBytes(trafficInfo.getRxBytes() - lastSnapshot.getRxBytes());
                lastSnapshot.setTxBytes(trafficInfo.getTxBytes() - lastSnapshot.getTxBytes());
                Logger.e("流量监控", lastSnapshot.toString());
            }
            lastSnapshot = trafficInfo;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
}
