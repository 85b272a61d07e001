/*
 * Callback for a tapped chart item, given the item's view and a long index.
 */
package unnamed;

import android.view.View;

public interface OnChartItemClickListener {
    void onItemClick(View v, long index);
}
