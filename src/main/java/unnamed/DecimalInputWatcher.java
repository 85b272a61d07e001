/*
 * Trims a numeric text field so it keeps a fixed count of fractional digits, deleting what is
 * typed past the limit. The fragment-bound constructor keeps the default of two.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public class DecimalInputWatcher implements TextWatcher {

    final FuyouRepayFragment owner;
    private int decimals = 2;

    DecimalInputWatcher(FuyouRepayFragment owner) {
        this.owner = owner;
    }

    /** The assets screens' watcher: at most decimals digits after the dot. */
    public DecimalInputWatcher(int integers, int decimals) {
        this((FuyouRepayFragment) null);
        this.decimals = decimals;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int index = text.indexOf(".");
        // A dot at index 0 is not handled. Each call removes only the first character past the
        // limit. For "1.234" with 2 decimals, the dot is at 1, so the 4 at index 4 goes. The
        // delete edits the text again, so this method runs again until the text fits.
        if (index > 0 && text.length() - index - 1 > decimals) {
            s.delete(index + decimals + 1, index + decimals + 2);
        }
    }
}
