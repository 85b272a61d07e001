package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Build facts of the installed app: whether it is debuggable and the &lt;meta-data&gt; values of
 * the manifest's application element.
 */
public class AppMetaData {

    public final boolean debug;
    private final Bundle metaData;

    public AppMetaData(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        Bundle data = null;
        try {
            ApplicationInfo full = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (full != null) {
                info = full;
                data = full.metaData;
            }
        } catch (Exception e) {
            // keep the plain ApplicationInfo
        }
        this.debug = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        this.metaData = data != null ? data : new Bundle();
    }

    /** A manifest meta-data value as text, or defValue when absent. */
    public String getString(String name, String defValue) {
        Object value = metaData.get(name);
        return value == null ? defValue : String.valueOf(value);
    }
}
