/*
 * Posted by PasswordInputDialog.onCreate; once the delay has passed, it toggles the soft keyboard
 * through the dialog's context, which shows the keyboard when it is hidden.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final PasswordInputDialog owner;
    ShowKeyboardRunnable(PasswordInputDialog inputDialog) {
        super();
        this.owner=inputDialog;
    }
    @Override
    public void run() {
        ((InputMethodManager)owner.context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
