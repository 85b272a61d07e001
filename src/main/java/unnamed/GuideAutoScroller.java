/*
 * Runnable that auto-advances the guide screen's view pager every 3000 ms, wrapping from the last
 * page back to page 0. Each run removes and reposts itself on the activity's handler first, so the
 * cycle keeps going until a run finds the handler null.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.GuideActivity;

public class GuideAutoScroller implements Runnable {
    final GuideActivity activity;

    public GuideAutoScroller(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (GuideActivity.getHandler(activity) != null) {
            // Reschedule itself, then advance the pager unless the user scrolled it recently
            GuideActivity.getHandler(activity).removeCallbacks(this);
            GuideActivity.getHandler(activity).postDelayed(this, 3000);
            // These checks come after the repost, so a touch or a missing pager or adapter skips
            // only the current tick.
            if (GuideActivity.isTouching(activity) || activity.viewPager == null || GuideActivity.getBannerAdapter(activity) == null)
                return;
            if (GuideActivity.getBannerAdapter(activity).getCount() >= 2) {
                // Example: a scroll at t=5000 and a run at t=7500 gives 2500, under 3000, so the
                // page stays; a run at t=8000 advances it.
                if (Math.abs(System.currentTimeMillis() - GuideActivity.getLastScrollTime(activity)) < 3000)
                    return;
                int index = activity.viewPager.getCurrentItem() + 1;
                if (index >= GuideActivity.getBannerAdapter(activity).getCount()) {
                    activity.viewPager.setCurrentItem(0);
                } else {
                    activity.viewPager.setCurrentItem(index);
                }
            }
        }
    }
}
