package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Closes a popup frame (the chooser in it goes away). */
public final class PopupUtils {
    private PopupUtils() {
    }

    public static void hide(ViewGroup frame) {
        if (frame != null) {
            frame.removeAllViews();
            frame.setVisibility(View.GONE);
        }
    }

    public static void dismiss(ViewGroup frame) {
        hide(frame);
    }
}
