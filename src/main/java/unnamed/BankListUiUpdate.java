/*
 * Runnable posted to the main looper that hands a loaded bank list to the base showBanks, skipping
 * the override that posts it.
 */
package unnamed;

import java.util.List;

class BankListUiUpdate implements Runnable {

    final BankListFragmentHelper fragment;

    final List banks;

    BankListUiUpdate(BankListFragmentHelper fragment, List banks) {
        this.fragment = fragment;
        this.banks = banks;
    }

    @Override
    public void run() {
        fragment.superShowBanks(banks);
    }
}
