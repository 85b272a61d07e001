package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

/**
 * View property animations for animation sets.
 */
public final class ViewAnimUtils {
    private ViewAnimUtils() {
    }

    public static ViewPropertyAnimatorCompat fadeTo(View view, float alpha, long duration) {
        return ViewCompat.animate(view).alpha(alpha).setDuration(duration);
    }
}
