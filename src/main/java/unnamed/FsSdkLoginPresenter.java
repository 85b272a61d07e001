package unnamed;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.binding.data.Bank;

/**
 * Hands a bank's log-in to the FUSHU SDK; a done log-in ends the view with success, a refused one is
 * told in a toast and cancels the view, as does coming back to the view with the log-in unfinished.
 */
public class FsSdkLoginPresenter {
    private FsSdkLoginContract.View view;

    public FsSdkLoginPresenter(FsSdkLoginContract.View view, BindingEnvironment.DataProvider provider) {
        this.view = view;
    }

    public void attachView(FsSdkLoginContract.View view) {
        this.view = view;
    }

    public void detachView(boolean retainInstance) {
        view = null;
    }

    public void login(Bank bank, Long accountId) {
        view.showLoadingView(R.string.as_fs_sdk_login);
        String refused = FushuSdk.login(bank.getId(), accountId);
        view.hideLoadingView();
        if (refused != null) {
            view.showToast(refused);
            view.onLoginCanceled();
        } else {
            view.onLoginSuccess();
        }
    }

    public void onViewResumed() {
        if (view != null) {
            view.onLoginCanceled();
        }
    }
}
