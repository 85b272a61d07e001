/*
 * Runnable that auto-advances the found screen's banner pager every 3000 ms, wrapping from the
 * last page back to page 0. Each run removes and reposts itself on the activity's handler before
 * doing anything else, so a single post keeps the cycle going. The cycle stops only when a run
 * finds the handler null.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.FoundActivity;

public class BannerAutoScroller implements Runnable {
    final FoundActivity activity;

    public BannerAutoScroller(FoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (FoundActivity.getHandler(activity) != null) {
            // Reschedule itself, then advance the banner unless the user scrolled it recently
            FoundActivity.getHandler(activity).removeCallbacks(this);
            FoundActivity.getHandler(activity).postDelayed(this, 3000);
            // These checks come after the repost, so a touch or a missing pager or adapter skips
            // only this tick and not later ones.
            if (FoundActivity.isTouching(activity) || activity.bannerPager == null || FoundActivity.getBannerAdapter(activity) == null) return;
            if (FoundActivity.getBannerAdapter(activity).getCount() >= 2) {
                // Example: a scroll at t=10000 and a run at t=12000 gives a gap of 2000, which is
                // under 3000, so the page stays where it is.
                if (Math.abs(System.currentTimeMillis() - FoundActivity.getLastScrollTime(activity)) < 3000) return;
                int index = activity.bannerPager.getCurrentItem() + 1;
                if (index >= FoundActivity.getBannerAdapter(activity).getCount()) {
                    activity.bannerPager.setCurrentItem(0);
                } else {
                    activity.bannerPager.setCurrentItem(index);
                }
            }
        }
    }
}
