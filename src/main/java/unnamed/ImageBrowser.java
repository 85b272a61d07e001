package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.ArrayList;

/** Shows pictures: the one a page points at opens in the system's picture viewer. Settings for picture lists. */
public class ImageBrowser {
    private static final ImageBrowser INSTANCE = new ImageBrowser();
    private boolean showCountPoint = true;

    public static ImageBrowser getInstance() {
        return INSTANCE;
    }

    public static void browse(Activity activity, ArrayList<Uri> images, int current) {
        if (activity == null || images == null || images.isEmpty()) {
            return;
        }
        Uri uri = images.get(Math.max(0, Math.min(current, images.size() - 1)));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*"));
        } catch (ActivityNotFoundException e) {
            Notifier.showToast(uri.toString());
        }
    }

    /** Shown while a picture of a list loads. */
    public Drawable getPlaceholderImage() {
        return new ColorDrawable(0xffeeeeee);
    }

    public boolean isShowCountPoint() {
        return showCountPoint;
    }
}
