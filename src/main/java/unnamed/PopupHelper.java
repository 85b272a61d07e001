package unnamed;

import android.view.ViewGroup;

/** Closes a screen's popup frame. */
public final class PopupHelper {
    private PopupHelper() {
    }

    public static void dismiss(ViewGroup frame) {
        PopupUtils.hide(frame);
    }

    public static void hide(ViewGroup frame) {
        dismiss(frame);
    }
}
