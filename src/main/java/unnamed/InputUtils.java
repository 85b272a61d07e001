package unnamed;

import android.content.Context;
import android.view.View;

/** The soft keyboard, shown for or hidden from a field. */
public final class InputUtils {
    private InputUtils() {
    }

    public static void showKeyboard(Context context, View view) {
        KeyboardUtils.showKeyboard(context, view);
    }

    public static void hideKeyboard(Context context, View view) {
        KeyboardUtils.hideKeyboard(context, view);
    }
}
