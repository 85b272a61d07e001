/*
 * Logout listener that finishes the held TransparentActivity as soon as onLogout is called, and
 * does nothing else.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.TransparentActivity;

/**
 * Finishes the activity when dismissed.
 */
public class TransparentActivityCloseListener implements LogoutListener {
    final TransparentActivity activity;

    public TransparentActivityCloseListener(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogout() {
        activity.finish();
    }
}
