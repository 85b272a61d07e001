/*
 * Runnable that, when run, calls GiftActivity_.callSuperRequestShareInfo for the captured
 * activity.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.GiftActivity_;

public class GiftLoadRunnable implements Runnable {
    final GiftActivity_ activity;

    public GiftLoadRunnable(GiftActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GiftActivity_.callSuperRequestShareInfo(activity);
    }
}
