package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts for one screen.
 */
public class ToastHelper {
    private final Context context;

    public ToastHelper(Context context) {
        this.context = context;
    }

    public void show(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
