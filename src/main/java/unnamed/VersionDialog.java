package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.jalvotra.moneymgr.app.service.DownloadApkService_;
import com.lanrovan.csw.protocols.results.CheckVersionResult;

/** Offers the newer version a check found; accepting downloads it as the settings screen does. */
public class VersionDialog {
    private final CheckNewVersionResult.Data data;
    private final VersionUpdateDialog dialog;

    public VersionDialog(final Activity activity, CheckNewVersionResult result) {
        data = result.getData();
        CheckVersionResult version = new CheckVersionResult();
        version.versionNumber = data.version;
        version.url = data.url;
        dialog = new VersionUpdateDialog(activity, version, new VersionUpdateListener() {
            @Override
            public void onUpdate() {
                Intent intent = new Intent(activity, DownloadApkService_.class);
                intent.putExtra("downloadUrl", data.url);
                intent.putExtra("downloadVersion", data.version);
                activity.startService(intent);
            }
        });
    }

    public boolean hasNewVersion() {
        return data.hasNewVersion;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }
}
