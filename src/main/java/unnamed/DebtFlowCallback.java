package unnamed;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity;
import com.lanrovan.csw.protocols.results.DebtCardFlowHeaderResult;
import com.lanrovan.csw.protocols.vo.NbkAccount;

/**
 * Handles the reply to a debt-card flow header request: a good result is cached for the
 * account and shown as a network (non-cached) header.
 */
public class DebtFlowCallback extends BaseResultCallback<DebtCardFlowHeaderResult> {
    final AccountDetailActivity activity;
    final NbkAccount account;

    public DebtFlowCallback(AccountDetailActivity activity, NbkAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public Class<DebtCardFlowHeaderResult> getResultClass() {
        return DebtCardFlowHeaderResult.class;
    }

    @Override
    public void onResult(boolean fromCache, boolean success, final DebtCardFlowHeaderResult result,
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
            AccountDetailActivity.deliverHeaderResult(activity, false, result, DebtCardFlowHeaderResult.class);
        } else {
            activity.runOnHelper(new Runnable() {
                @Override
                public void run() {
                    AccountDetailActivity.deliverHeaderResult(activity, false, result,
                            DebtCardFlowHeaderResult.class);
                }
            });
        }
    }
}
