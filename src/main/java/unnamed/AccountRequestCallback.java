package unnamed;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity;
import com.lanrovan.csw.protocols.results.NbkAccountListResult;
import com.lanrovan.csw.protocols.vo.NbkAccount;

/**
 * Receives the account that AccountDetailActivity fetched by id and shows it. When the request
 * fails or returns no account, the activity closes with the server's message or the network
 * error (both come from BaseResultCallback), or failureMessage when neither is there.
 */
public class AccountRequestCallback extends BaseResultCallback<NbkAccountListResult> {
    final AccountDetailActivity activity;
    private final String failureMessage;

    public AccountRequestCallback(AccountDetailActivity activity, String failureMessage) {
        this.activity = activity;
        this.failureMessage = failureMessage;
    }

    @Override
    public void onResult(boolean cancelled, final boolean success, final NbkAccountListResult result,
                         final String errorMessage) {
        if (cancelled) {
            return;
        }
        if (activity.isHelperReady()) {
            handleResult(success, result, errorMessage);
        } else {
            activity.runOnHelper(new Runnable() {
                @Override
                public void run() {
                    handleResult(success, result, errorMessage);
                }
            });
        }
    }

    void handleResult(boolean success, NbkAccountListResult result, String errorMessage) {
        String message = errorMessage;
        if (success && result != null && result.status != null) {
            if (result.status.responseCode == 200) {
                NbkAccount account = firstAccount(result);
                if (account != null) {
                    AccountDetailActivity.setAccount(activity, account);
                    AccountDetailActivity.showAccount(activity);
                    return;
                }
            }
            message = result.status.responseInfo;
        }
        if (ValidationUtils.isEmpty(message)) {
            message = failureMessage;
        }
        AccountDetailActivity.showErrorAndFinish(activity, message);
    }

    private static NbkAccount firstAccount(NbkAccountListResult result) {
        if (result.nbkAccountss != null) {
            for (NbkAccount account : result.nbkAccountss) {
                if (account != null) {
                    return account;
                }
            }
        }
        return null;
    }

    @Override
    public Class<NbkAccountListResult> getResultClass() {
        return NbkAccountListResult.class;
    }
}
