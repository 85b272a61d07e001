/*
 * Click handler shared by the four dot views of PasswordInputDialog. Each tap toggles the soft
 * keyboard, so a tap while the keyboard is hidden shows it, and a tap while it is showing hides
 * it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ToggleKeyboardClickListener implements View.OnClickListener {

    final PasswordInputDialog owner;
    ToggleKeyboardClickListener(PasswordInputDialog inputDialog) {
        super();
        this.owner=inputDialog;
    }
    @Override
    public void onClick(View view) {
        ((InputMethodManager)owner.context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
