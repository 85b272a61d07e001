/*
 * Forwards a click on the add button to onImportClick; TotalFlowFragmentGenerated.onViewChanged
 * attaches it.
 */
package unnamed;

import android.view.View;

class ImportClickListener implements View.OnClickListener {
    final TotalFlowFragmentGenerated owner;
    ImportClickListener(TotalFlowFragmentGenerated owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.onImportClick();
    }
}
