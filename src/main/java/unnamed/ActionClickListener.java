/*
 * Handles taps on the buttons of transfer rows built by BrokerRowHolder, reading the row's entry
 * from the tapped view's tag. Clear-all and remove change the owner's accountAdapter. The action
 * button opens a bank login for bank entries; for broker entries it either sends a broker refresh
 * or opens a broker login, depending on the entry's id.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanrovan.money.stock.request.RefreshBrokerAccountRequest;

class ActionClickListener implements View.OnClickListener {

    final AccountListFragment owner;

    ActionClickListener(AccountListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; clear_all and action are tracked as events 75 and 74, and remove
        // is not tracked.
        int id = v.getId();
        if (id == R.id.clear_all) {
            ActionTracker.trackAction(75);
            if (owner.accountAdapter != null) {
                owner.accountAdapter.clearTransfers();
            }
        } else if (id == R.id.remove) {
            Object tag = v.getTag();
            if (tag != null && (tag instanceof FlowEntry) && owner.accountAdapter != null) {
                owner.accountAdapter.removeTransfer((FlowEntry) tag);
            }
        } else if (id == R.id.action) {
            ActionTracker.trackAction(74);
            Object object = v.getTag();
            if (object != null) {
                // Any tag that is not an NbkFlowEntry is taken as a BrokerFlowEntry.
                if (object instanceof NbkFlowEntry) {
                    openBankLogin((NbkFlowEntry) object);
                } else {
                    refreshOrOpenBroker((BrokerFlowEntry) object);
                }
            }
        }
    }

    /**
     * Ids 1 and 2 open the login for the entry itself and id 4 the login for its bank. Other ids,
     * a missing entry or a missing activity do nothing, and a null intent shows a toast instead.
     */
    private void openBankLogin(NbkFlowEntry flowEntry) {
        if (flowEntry != null && flowEntry.entry != null) {
            Activity activity = owner.getActivity();
            if (activity != null) {
                switch (flowEntry.getId()) {
                    case 1:
                    case 2: {
                        Intent intent = LoginIntentFactory.nbkEntryLoginIntent(activity, flowEntry.entry);
                        if (intent != null) {
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
                        } else {
                            AppGlobals.showToast("数据错误，无法跳转到网银登录界面!");
                        }
                    }
                    break;
                    case 4: {
                        Intent intent = LoginIntentFactory.nbkBankLoginIntent(activity, flowEntry.entry.nbkBank);
                        if (intent != null) {
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
                        } else {
                            AppGlobals.showToast("数据错误，无法跳转到网银登录界面!");
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Ids 1 and 2 send a refresh for this account, handled by BrokerRefreshCallback; id 4 opens
     * the broker login with the stored login info. Other ids and a missing account or activity do
     * nothing.
     */
    private void refreshOrOpenBroker(BrokerFlowEntry flowEntry) {
        if (flowEntry != null && flowEntry.account != null) {
            Activity activity = owner.getActivity();
            if (activity != null) {
                switch (flowEntry.getId()) {
                    case 1:
                    case 2: {
                        final RefreshBrokerAccountRequest request = new RefreshBrokerAccountRequest();
                        request.accountId = flowEntry.account.accountId;

                        try {
                            // A failure to send ends the tap with a message to the user.
                            AppGlobals.getAccountStore().executeRefreshBrokerAccount(request, new BrokerRefreshCallback(owner));
                        } catch (RequestException ex) {
                            AppGlobals.showToast("刷新请求发送失败，请稍后重试!");
                        }
                    }
                    break;
                    case 4: {
                        Intent intent = LoginIntentFactory.brokerLoginIntentWithInfo(activity, flowEntry.account.broker, flowEntry.account.loginInfo);
                        if (intent != null) {
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
                        } else {
                            AppGlobals.showToast("数据错误，无法跳转到券商登录界面!");
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    }
}
