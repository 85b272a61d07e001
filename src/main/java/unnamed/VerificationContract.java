package unnamed;

/**
 * The code screen of a bank log-in.
 */
public interface VerificationContract {
    interface View {
        void close();

        void showToast(int resId);

        void showToastText(CharSequence text);
    }
}
