package unnamed;

import android.view.inputmethod.InputMethodManager;

/**
 * Toggles rather than shows, so a keyboard that is already open gets hidden.
 */
class ShowKeyboardRunnable implements Runnable {
    final PasswordInputDialog owner;
    ShowKeyboardRunnable(PasswordInputDialog inputDialog) {
        super();
        this.owner=inputDialog;
    }
    @Override
    public void run() {
        ((InputMethodManager)owner.context.getSystemService("input_method")).toggleSoftInput(0, 2);
    }
}
