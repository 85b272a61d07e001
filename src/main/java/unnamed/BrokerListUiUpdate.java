/*
 * Runnable posted to the main looper that hands a loaded broker list to the base showBrokers,
 * skipping the override that posts it.
 */
package unnamed;

import java.util.List;

class BrokerListUiUpdate implements Runnable {

    final BrokerListFragmentHelper fragment;

    final List brokers;

    BrokerListUiUpdate(BrokerListFragmentHelper fragment, List brokers) {
        this.fragment = fragment;
        this.brokers = brokers;
    }

    @Override
    public void run() {
        fragment.superShowBrokers(brokers);
    }
}
