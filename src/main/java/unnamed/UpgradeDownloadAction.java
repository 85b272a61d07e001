/*
 * Update action that showUpgrade gives to the version dialog. onUpdate starts the APK download
 * service from the activity captured when the dialog was built. It passes the checked result's url
 * and versionNumber as extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.jalvotra.moneymgr.app.service.DownloadApkService_;
import com.lanrovan.csw.protocols.results.CheckVersionResult;

class UpgradeDownloadAction implements VersionUpdateListener {
    final DashboardFragment fragment;
    final CheckVersionResult result;
    final Activity activity;

    UpgradeDownloadAction(DashboardFragment dashboardFragment, CheckVersionResult result1, Activity activity1) {
        fragment = dashboardFragment;
        result = result1;
        activity = activity1;
    }

    @Override
    public void onUpdate() {
        Intent intent = new Intent(activity, DownloadApkService_.class);
        intent.putExtra("downloadUrl", result.url);
        intent.putExtra("downloadVersion", result.versionNumber);
        this.activity.startService(intent);
    }
}
