package unnamed;

import android.widget.Toast;

public class ToastUtils {
    public static void show(int resId) {
        Toast.makeText(AppGlobals.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
