package unnamed;

/** A bank log-in through the FUSHU SDK. */
public interface FsSdkLoginContract {
    interface View extends MvpView {
        void showToast(CharSequence text);

        void showToast(int resId);

        void showLoadingView(int resId);

        void hideLoadingView();

        void onLoginSuccess();

        void onLoginCanceled();
    }
}
