package unnamed;

import com.jalvotra.moneymgr.app.act.TaobaoLoginActivity;

/**
 * Shows the main panel and hides the Web View.
 */
public class TaobaoLoginInitRunnable implements Runnable {
    final TaobaoLoginActivity activity;

    public TaobaoLoginInitRunnable(TaobaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The main panel is made visible before the web view is set gone.
        ViewUtils.setVisible(activity.mainPanel);
        ViewUtils.setGone(activity.webView);
    }
}
