/*
 * Forwards a click on the filter reset view to the owner's resetAmount;
 * ProgressFragmentGenerated.onViewChanged attaches it.
 */
package unnamed;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final ProgressFragmentGenerated owner;
    ResetClickListener(ProgressFragmentGenerated owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.resetAmount();
    }
}
