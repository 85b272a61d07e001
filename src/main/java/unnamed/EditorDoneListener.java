/*
 * Applies the typed budget when the editor reports action id 6.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorDoneListener implements TextView.OnEditorActionListener {
    final AnnualBudgetPanel panel;

    EditorDoneListener(AnnualBudgetPanel annualBudgetPanel) {
        this.panel = annualBudgetPanel;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only when action 6 fails to apply the input. Other actions and successful
        // applies return false.
        if (actionId != 6 || this.panel.applyInput()) {
            return false;
        }
        return true;
    }
}
