package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** dp to pixels on the screen's density. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dipToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dip2px(Context context, float dp) {
        return dipToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dipToPx(context, dp);
    }
}
