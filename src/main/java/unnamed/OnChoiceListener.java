/*
 * Receives the tapped row index and the anchor view from ChoiceDialog.
 */
package unnamed;

import android.view.View;

public interface OnChoiceListener {
    void onChoiceSelected(int which, View underView);
}
