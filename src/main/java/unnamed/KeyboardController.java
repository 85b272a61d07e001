package unnamed;

import android.app.Activity;
import android.inputmethodservice.KeyboardView;
import android.widget.EditText;

/**
 * The online-bank login's account keyboard. Type 0 (plain text) uses the system input method;
 * type 1 (card number, digits) and type 2 (ID number, digits and X) use the in-page number
 * keyboard of KeyboardHelper.
 */
public class KeyboardController extends KeyboardHelper {
    private final Activity activity;
    private final EditText editText;
    private int keyboardType = 1;

    public KeyboardController(Activity activity, KeyboardView keyboardView, EditText editText) {
        super(activity, keyboardView, editText);
        this.activity = activity;
        this.editText = editText;
    }

    public void setKeyboardType(int type) {
        keyboardType = type;
        setMode(type);
        editText.setShowSoftInputOnFocus(type == 0);
        if (type == 0) {
            hide();
        }
    }

    @Override
    public void show() {
        if (keyboardType != 0) {
            super.show();
        }
    }

    /** Closes both the in-page keyboard and the system input method. */
    public void dismiss() {
        hide();
        hideSoftInput(activity, editText);
    }
}
