/*
 * Version-update listener that starts DownloadApkService_ with a download url and version number.
 * Both values are read from the version result stored on SetActivity, so that result must already
 * be set before onUpdate is called.
 */
package unnamed;

import android.content.Intent;

import com.jalvotra.moneymgr.app.act.SetActivity;
import com.jalvotra.moneymgr.app.service.DownloadApkService_;

public class SetDownloadCallback implements VersionUpdateListener {
    final SetActivity activity;

    public SetDownloadCallback(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate() {
        Intent intent = new Intent(this.activity.getContext(), DownloadApkService_.class);
        intent.putExtra("downloadUrl", SetActivity.getVersionResult(activity).url);
        intent.putExtra("downloadVersion", SetActivity.getVersionResult(activity).versionNumber);
        this.activity.startService(intent);
    }
}
