/*
 * Handles the reply to the phone-bind check that BrokerListFragment starts for a tapped broker. A
 * cancelled reply is ignored; otherwise the progress dialog is dismissed. A 200 response is stored
 * on the fragment and reopens the broker with the check skipped, and any other outcome shows an
 * error toast.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.CheckUserPhoneBindResult;
import com.lanrovan.money.stock.vo.Broker;

class PhoneBindCallback extends BaseResultCallback<CheckUserPhoneBindResult> {

    final BrokerListFragment fragment;

    /**
     * The broker that was tapped, reopened once the reply arrives.
     */
    private Broker broker;

    public PhoneBindCallback(BrokerListFragment fragment, Broker broker) {
        super();

        this.fragment = fragment;
        this.broker = broker;
    }

    @Override
    public Class<CheckUserPhoneBindResult> getResultClass() {
        return CheckUserPhoneBindResult.class;
    }

    @Override
    public void onResult(boolean cancelled, boolean success, CheckUserPhoneBindResult result, String error) {
        if (!cancelled) {
            if (fragment.progressDialog != null) {
                fragment.progressDialog.dismiss();
            }
            // A reply without a status is treated like a failure, and the error text is shown.
            if (success && result != null && result.status != null) {
                if (result.status.responseCode == 200) {
                    // Stored even when the fragment is hidden, so the next tap can skip the server
                    // check if it reports a bound phone.
                    fragment.phoneBindResult = result;
                    // Navigation and toasts happen only while the fragment is visible.
                    if (fragment.isVisibleToUser()) {
                        fragment.openBroker(broker, true);
                    }
                } else {
                    if (fragment.isVisibleToUser()) {
                        AppGlobals.showToast(result.status.responseInfo);
                    }
                }
            } else {
                if (fragment.isVisibleToUser()) {
                    AppGlobals.showToast(error);
                }
            }
        }
    }
}
