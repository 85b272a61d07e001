package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Image loading of the newer screens, through the app's Universal Image Loader.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** Shows the image at url in view; an empty url leaves the view's current image. */
    public static void loadImage(ImageView view, String url, Context context) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.getInstance().displayImage(url, view);
    }
}
