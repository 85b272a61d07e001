package unnamed;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Loads a picture from the net into a view (ImageLoader).
 */
public final class ImageLoadHelper {
    private ImageLoadHelper() {
    }

    public static void load(Activity activity, String url, ImageView view) {
        ImageLoader.with(activity).load(url).into(view);
    }
}
