package unnamed;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft-keyboard helpers, and an in-page number keyboard (the "symbols" key layout shown in a
 * KeyboardView) that types into one EditText instead of the system input method. In mode 2 (ID
 * numbers) the X key is accepted; in other modes only digits are.
 */
public class KeyboardHelper implements KeyboardView.OnKeyboardActionListener {
    private final Activity activity;
    private final KeyboardView keyboardView;
    private final EditText editText;
    private int mode;

    public KeyboardHelper(Activity activity, KeyboardView keyboardView, EditText editText) {
        this.activity = activity;
        this.keyboardView = keyboardView;
        this.editText = editText;
        keyboardView.setKeyboard(new Keyboard(activity, R.xml.symbols));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
        // The field takes focus and shows its cursor, but the system keyboard stays closed.
        editText.setShowSoftInputOnFocus(false);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    public void show() {
        hideSoftInput(activity, editText);
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        keyboardView.setVisibility(View.GONE);
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            show();
        } else {
            hide();
        }
    }

    /** A tap on the field (re)opens the keyboard; the touch is left to the field as well. */
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !isShowing()) {
            show();
        }
        return false;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable text = editText.getText();
        int start = Math.max(0, editText.getSelectionStart());
        int end = Math.max(start, editText.getSelectionEnd());
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (end > start) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE || primaryCode == Keyboard.KEYCODE_CANCEL) {
            hide();
        } else if (primaryCode >= '0' && primaryCode <= '9'
                || (mode == 2 && (primaryCode == 'X' || primaryCode == 'x'))) {
            text.replace(start, end, String.valueOf(Character.toUpperCase((char) primaryCode)));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
