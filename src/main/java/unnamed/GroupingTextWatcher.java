/*
 * Reformats an EditText as the user types so its non-space characters appear in groups of
 * groupSize separated by single spaces, e.g. groupSize 4 turns 12345678 into 1234 5678. All the
 * work happens in afterTextChanged, which keeps the last formatted text in previousText to spot a
 * backspace that removed only a separator, and keeps the caret at the same logical position across
 * the rewrite.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class GroupingTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int groupSize;
    private final StringBuffer previousText = new StringBuffer();

    public GroupingTextWatcher(int groupSize, EditText editText) {
        this.groupSize = groupSize;
        this.editText = editText;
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
        if (s == null || groupSize < 1)
            return;
        // Detached while setText runs so the rewrite does not re-enter this method; it is attached
        // again at the end.
        editText.removeTextChangedListener(this);
        int curspos = Selection.getSelectionEnd(s);
        StringBuffer newText = new StringBuffer(s);
        // Handles a one-character deletion of a separator: if the texts match apart from that
        // space, the character before it is deleted too, so backspacing over the space in 1234 5
        // gives 1235 rather than regrouping back to 1234 5.
        if (previousText.length() - newText.length() == 1) {
            for (int i = 0; i < newText.length(); i++) {
                if (previousText.charAt(i) != newText.charAt(i)) {
                    if (previousText.charAt(i) == ' ') {
                        boolean sameBefore = true;
                        for (int j = i; j < newText.length(); j++) {
                            if (previousText.charAt(j + 1) != newText.charAt(j)) {
                                sameBefore = false;
                                break;
                            }
                        }
                        if (sameBefore && i > 1) { // a separator was deleted: also delete the character before it
                            newText.delete(i - 1, i);
                            if (i <= curspos)
                                curspos--;
                            break;
                        }
                    }
                    break;
                }
            }
        }

        previousText.delete(0, previousText.length());
        int groupCount = 0;
        // Rebuilds from scratch: existing spaces are dropped and one is added before each
        // character that starts a new group; each added space at or before the caret moves it
        // right and each dropped one moves it left.
        for (int i = 0; i < newText.length(); i++) {
            boolean append = false;
            if (groupCount > 0 && groupCount % groupSize == 0)
                append = true;
            char tmpchr = newText.charAt(i);
            if (tmpchr != ' ') {
                if (append) {
                    previousText.append(' ');
                    if (i <= curspos)
                        curspos++;
                }
                previousText.append(tmpchr);
                groupCount++;
            } else {
                if (i <= curspos)
                    curspos--;
            }
        }
        editText.setText(previousText);
        if (curspos < 0)
            curspos = 0;
        if (curspos > editText.getText().length())
            curspos = editText.getText().length();
        editText.setSelection(curspos);
        editText.addTextChangedListener(this);
    }
}
