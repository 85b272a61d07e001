/*
 * Wraps a StripeShape in a ShapeDrawable and returns null for a null or empty color array; height
 * becomes the stripe stroke width.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

public final class StripeDrawableFactory {

    public static Drawable createStripeDrawable(int[] colors, float height) {
        if (colors == null || colors.length == 0) {
            return null;
        }
        return new ShapeDrawable(new StripeShape(height, colors));
    }
}
