package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** A big download (the web runtime) is fetched on Wi-Fi only. */
public class DownloadChecker {
    @SuppressWarnings("deprecation")
    public static boolean canDownload() {
        ConnectivityManager cm = (ConnectivityManager) AppGlobals.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
