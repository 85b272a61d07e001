package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Tapping any dot toggles the keyboard, so a second tap hides it again.
 */
class ToggleKeyboardClickListener implements View.OnClickListener {

    final PasswordInputDialog owner;
    ToggleKeyboardClickListener(PasswordInputDialog inputDialog) {
        super();
        this.owner=inputDialog;
    }
    @Override
    public void onClick(View view) {
        ((InputMethodManager)owner.context.getSystemService("input_method")).toggleSoftInput(0, 2);
    }
}
