package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager whose programmatic page changes scroll slowly, for banners and guides that advance
 * by themselves.
 */
public class SlowViewPager extends ViewPager {

    private static final int SCROLL_DURATION = 800;

    public SlowViewPager(Context context) {
        super(context);
        slowDown(context);
    }

    public SlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        slowDown(context);
    }

    private void slowDown(Context context) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(context, new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, Math.max(duration, SCROLL_DURATION));
                }
            });
        } catch (Exception e) {
            // Keeps the platform scroller when the field is not there.
        }
    }
}
