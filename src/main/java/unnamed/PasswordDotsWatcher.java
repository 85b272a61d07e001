/*
 * Mirrors the length of the password field onto the four dot views of its PasswordInputDialog,
 * updating them on each text change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordDotsWatcher implements TextWatcher {
    final PasswordInputDialog owner;
    PasswordDotsWatcher(PasswordInputDialog inputDialog) {
        super();
        this.owner=inputDialog;
    }
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // A null text leaves the dots as they are.
        if(text != null) {
            // Lengths 1 to 4 fill that many dots from the left and blank the rest; for example,
            // length 2 fills dot1 and dot2. Length 0, or anything above 4, falls to the default
            // branch and blanks all four, so a fifth character clears every dot.
            switch(text.length()) {
                case 1:
                    owner.dot1.setText("•");
                    owner.dot2.setText("");
                    owner.dot3.setText("");
                    owner.dot4.setText("");
                    break;
                case 2:
                    owner.dot1.setText("•");
                    owner.dot2.setText("•");
                    owner.dot3.setText("");
                    owner.dot4.setText("");
                    break;
                case 3:
                    owner.dot1.setText("•");
                    owner.dot2.setText("•");
                    owner.dot3.setText("•");
                    owner.dot4.setText("");
                    break;
                case 4:
                    owner.dot1.setText("•");
                    owner.dot2.setText("•");
                    owner.dot3.setText("•");
                    owner.dot4.setText("•");
                    break;
                default:
                    owner.dot1.setText("");
                    owner.dot2.setText("");
                    owner.dot3.setText("");
                    owner.dot4.setText("");
            }
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {
    }


}
