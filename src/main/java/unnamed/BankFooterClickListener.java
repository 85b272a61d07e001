/*
 * Sends taps on the ad_web view to the fragment's openWebLink, which opens the active rules page.
 */
package unnamed;

import android.view.View;

class BankFooterClickListener implements View.OnClickListener {

    final BankListFragmentHelper fragment;

    BankFooterClickListener(BankListFragmentHelper fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openWebLink();
    }
}
