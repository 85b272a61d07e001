package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One-time guides: a picture laid over the screen under the view it explains, shown once per
 * picture and removed by a tap.
 */
public final class GuideHelper {

    private GuideHelper() {
    }

    public static void showGuide(View anchor, int drawableRes, final ViewGroup container) {
        if (anchor == null || container == null || anchor.getWindowToken() == null) {
            return;
        }
        String key = "guide_shown_" + anchor.getResources().getResourceEntryName(drawableRes);
        if (AppGlobals.getPreferences().getBoolean(key, false)) {
            return;
        }
        AppGlobals.getPreferences().putBoolean(key, true);
        int[] at = new int[2];
        int[] origin = new int[2];
        anchor.getLocationInWindow(at);
        container.getLocationInWindow(origin);
        final FrameLayout layer = new FrameLayout(container.getContext());
        layer.setBackgroundColor(0x99000000);
        ImageView guide = new ImageView(container.getContext());
        guide.setImageResource(drawableRes);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = at[0] - origin[0];
        lp.topMargin = at[1] - origin[1] + anchor.getHeight();
        layer.addView(guide, lp);
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView(layer);
            }
        });
        container.addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
