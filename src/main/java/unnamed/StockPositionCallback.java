/*
 * Fills the stock position screen from a position detail reply. It ignores cancelled replies and
 * has no helper check, so it acts at once. Only a successful reply with status 200 and a non-null
 * stockPosition changes anything.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.StockPositionActivity;
import com.lanrovan.money.stock.results.StockPositionDetailResult;

/**
 * StockPositionDetailResult callback for StockPositionActivity.
 */

public class StockPositionCallback extends BaseResultCallback<StockPositionDetailResult> {
    final StockPositionActivity activity;

    private StockPositionCallback(StockPositionActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("UnusedDeclaration")
    // for signature uniqueness
    public StockPositionCallback(StockPositionActivity activity, StockPositionAccessTag disregard) {
        this(activity);
    }

    @Override
    public void onResult(boolean cancelled, boolean success, StockPositionDetailResult results, String errorMessage) {
        if (cancelled) {
            return;
        }
        // Every other outcome, whether a failure, a non-200 code or a missing position, is dropped
        // with no message shown.
        if (success && results != null
                && results.status != null && results.status.responseCode == 200
                && results.stockPosition != null) {
            // The position is stored on the activity first and then read back through getPosition
            // for display, so the screen shows what the activity now holds.
            StockPositionActivity.setPosition(activity, results.stockPosition);
            // fill UI
            StockPositionActivity.showPositionFor(activity, StockPositionActivity.getPosition(activity));
        }
    }

    @Override
    public Class<StockPositionDetailResult> getResultClass() {
        return StockPositionDetailResult.class;
    }
}
