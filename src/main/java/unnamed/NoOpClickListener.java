/*
 * Click listener whose onClick does nothing, used on account rows' section headers.
 */
package unnamed;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final AccountListFragment owner;

    NoOpClickListener(AccountListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
