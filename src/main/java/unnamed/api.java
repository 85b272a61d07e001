package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** Loads a picture into an image view (the universal image loader, when the app has set it up). */
public final class api {
    private final Context context;
    private Uri uri;

    private api(Context context) {
        this.context = context;
    }

    public static api a(Context context) {
        return new api(context);
    }

    public api a(Uri uri) {
        this.uri = uri;
        return this;
    }

    /** Fits the picture to the view. */
    public api a() {
        return this;
    }

    public void a(ImageView view) {
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (uri != null && com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri.toString(), view);
        }
    }
}
