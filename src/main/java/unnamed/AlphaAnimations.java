package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Fades a view to an alpha.
 */
public final class AlphaAnimations {
    private AlphaAnimations() {
    }

    public static ObjectAnimator alphaTo(View view, float alpha, long duration) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), alpha).setDuration(duration);
    }
}
