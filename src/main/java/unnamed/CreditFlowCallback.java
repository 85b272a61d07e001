package unnamed;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity;
import com.lanrovan.csw.protocols.results.CreditCardFlowHeaderResult;
import com.lanrovan.csw.protocols.vo.NbkAccount;

/**
 * Handles the reply to a credit-card flow header request: a good result is cached for the
 * account and shown as a network (non-cached) header.
 */
public class CreditFlowCallback extends BaseResultCallback<CreditCardFlowHeaderResult> {
    final AccountDetailActivity activity;
    final NbkAccount account;

    public CreditFlowCallback(AccountDetailActivity activity, NbkAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public Class<CreditCardFlowHeaderResult> getResultClass() {
        return CreditCardFlowHeaderResult.class;
    }

    @Override
    public void onResult(boolean fromCache, boolean success, final CreditCardFlowHeaderResult result,
            String errorMessage) {
        // Cached replies are skipped, and so are replies that arrive while the screen is busy.
        if (fromCache || activity.isHelperBusy()) {
            return;
        }
        AccountDetailActivity.getStatusHeader(activity).hidePlaceholder();
        if (!success || result == null || result.status == null) {
            activity.showMessage(errorMessage);
            return;
        }
        if (result.status.responseCode != 200) {
            activity.showMessage(result.status.responseInfo);
            return;
        }
        activity.saveAccountInBackground(account, result);
        if (activity.isHelperReady()) {
            AccountDetailActivity.deliverHeaderResult(activity, false, result, CreditCardFlowHeaderResult.class);
        } else {
            activity.runOnHelper(new Runnable() {
                @Override
                public void run() {
                    AccountDetailActivity.deliverHeaderResult(activity, false, result,
                            CreditCardFlowHeaderResult.class);
                }
            });
        }
    }
}
