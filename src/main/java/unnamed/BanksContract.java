package unnamed;

import com.lanrovan.sdk.binding.data.Bank;

import java.util.List;

/**
 * The list of banks of one binding type.
 */
public interface BanksContract {
    interface View extends MvpView {
        void showBanks(List<Bank> banks);

        void showToast(CharSequence text);

        void showToast(int resId);

        void showLoadingView(int resId);

        void hideLoadingView();
    }

    interface Presenter extends BasePresenter<View> {
    }
}
