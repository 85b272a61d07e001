package unnamed;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;

/** Addresses of the app's own resources. */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** android.resource://package/type/name of a resource, for loaders that take a Uri. */
    public static Uri getResourceUri(Resources res, int resId) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(res.getResourcePackageName(resId))
                .appendPath(res.getResourceTypeName(resId))
                .appendPath(res.getResourceEntryName(resId))
                .build();
    }
}
