/*
 * Forwards a click on the filter confirm view to the owner's onApplyClick;
 * ProgressFragmentGenerated.onViewChanged attaches it.
 */
package unnamed;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ProgressFragmentGenerated owner;
    ConfirmClickListener(ProgressFragmentGenerated owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.onApplyClick();
    }
}
