/*
 * When the user cancels the phone-check progress dialog, cancels the pending phone-bind request if
 * one exists.
 */
package unnamed;

import android.content.DialogInterface;

class BrokerCancelListener implements DialogInterface.OnCancelListener {

    final BrokerListFragment fragment;

    BrokerCancelListener(BrokerListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (fragment.bindRequest != null) {
            fragment.bindRequest.cancel(true);
        }
    }

}
