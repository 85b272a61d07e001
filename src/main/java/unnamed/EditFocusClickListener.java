/*
 * Tapping the input container makes the budget input focusable and focuses it. It then asks the
 * input method service to show the soft keyboard for it and places the caret after the last
 * character so typing appends.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EditFocusClickListener implements View.OnClickListener {
    final AnnualBudgetPanel panel;

    EditFocusClickListener(AnnualBudgetPanel annualBudgetPanel) {
        this.panel = annualBudgetPanel;
    }

    @Override
    public void onClick(View v) {
        this.panel.budgetInput.setFocusable(true);
        this.panel.budgetInput.setFocusableInTouchMode(true);
        this.panel.budgetInput.requestFocus();
        ((InputMethodManager) this.panel.budgetInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.panel.budgetInput, 0);
        this.panel.budgetInput.setSelection(this.panel.budgetInput.getText().length());
    }
}
