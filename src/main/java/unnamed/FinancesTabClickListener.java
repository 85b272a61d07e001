/*
 * Tapping the assets card's more button records tracked action 89 and posts a tabFinances event on
 * the app event bus.
 */
package unnamed;

import android.view.View;

class FinancesTabClickListener implements View.OnClickListener {
    final AssetsPanel panel;

    FinancesTabClickListener(AssetsPanel assetsPanel) {
        this.panel = assetsPanel;
    }

    @Override
    public void onClick(View v) {
        ActionTracker.trackAction(89);
        AppGlobals.getEventBus().post(new NamedBundle("tabFinances"));
    }
}
