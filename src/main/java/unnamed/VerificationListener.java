/*
 * Callbacks VerificationDialog sends for its three button actions.
 */
package unnamed;

public interface VerificationListener {
    void onDismissed();
    void onSubmit(String input);
    void onForgot();
}
