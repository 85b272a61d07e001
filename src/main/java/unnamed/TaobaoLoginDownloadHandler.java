package unnamed;

import com.jalvotra.moneymgr.app.act.TaobaoLoginActivity;

import java.io.File;

import org.apache.http.Header;

/**
 * Gets notified when a file download for TaobaoLoginActivity ends
 */
public class TaobaoLoginDownloadHandler extends FileDownloadHandler {
    final TaobaoLoginActivity activity;

    /**
     * targetFile is handed to FileDownloadHandler.
     */
    public TaobaoLoginDownloadHandler(TaobaoLoginActivity activity, File targetFile) {
        super(targetFile);
        this.activity = activity;
    }

    /**
     * Cancelled, failed and successful downloads are all treated the same. The message, headers
     * and file are not read.
     */
    @Override
    public void onResult(boolean cancelled, boolean success, String errorMessage, Header[] headers, File statusFile) {
        // just hiding the progress
        TaobaoLoginActivity.hideProgress(activity);
    }
}
