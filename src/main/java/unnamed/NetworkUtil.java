package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Network and device helpers.
 */
public final class NetworkUtil {

    /** Returned by getNetworkType when there is no connected network. */
    public static final int TYPE_NONE = -1;

    private NetworkUtil() {
    }

    /**
     * The ConnectivityManager type (TYPE_WIFI, TYPE_MOBILE, ...) of the active network, or
     * TYPE_NONE when nothing is connected or the state can't be read.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected() ? info.getType() : TYPE_NONE;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /** Same as isNetworkAvailable(Context) with the application context. */
    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(AppGlobals.getContext());
    }

    /**
     * The device id from TelephonyManager, or "" when there is none or the app may not read it
     * (newer systems refuse it to ordinary apps).
     */
    @SuppressWarnings({"deprecation", "MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A new random UUID in its 36-character text form. */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo getActiveNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // ACCESS_NETWORK_STATE missing
            return null;
        }
    }
}
