package unnamed;

import android.app.Activity;
import android.widget.ImageView;

/** ImageLoader.with(activity).load(url).into(view): shows a picture from the net on the app's image loader. */
public class ImageLoader {
    private final android.content.Context activity;
    private String url;

    private ImageLoader(android.content.Context activity) {
        this.activity = activity;
    }

    public static ImageLoader with(Activity activity) {
        return new ImageLoader(activity);
    }

    /** For a view's context (an activity or not). */
    public static ImageLoader with(android.content.Context context) {
        return new ImageLoader(context);
    }

    /** The loader's display options (the app's defaults). */
    public ImageLoader options() {
        return this;
    }

    public ImageLoader build() {
        return this;
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    /** Clears the view for no link; skipped for an activity that is finishing. */
    public void into(ImageView view) {
        if (activity instanceof Activity && ((Activity) activity).isFinishing()) {
            return;
        }
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (url == null || url.length() == 0 || !loader.isInited()) {
            view.setImageDrawable(null);
            return;
        }
        loader.displayImage(url, view);
    }
}
