/*
 * Forwards a click on the refresh view to the owner's onRefreshClick, which loads the forum page
 * again.
 */
package unnamed;

import android.view.View;

class ForumRefreshClickListener implements View.OnClickListener {
    
    final ForumWebFragmentGenerated owner;
    
    ForumRefreshClickListener(final ForumWebFragmentGenerated owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View view) {
        this.owner.onRefreshClick();
    }
}
