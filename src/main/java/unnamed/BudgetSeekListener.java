/*
 * Forwards chart slider moves to the annual budget panel so its remaining amount and input follow
 * the slider.
 */
package unnamed;

import android.widget.SeekBar;

class BudgetSeekListener implements SeekBar.OnSeekBarChangeListener {
    final AnnualBudgetPanel panel;

    BudgetSeekListener(AnnualBudgetPanel annualBudgetPanel) {
        this.panel = annualBudgetPanel;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignored until results are bound, since updateBudget reads this month's consumption from
        // them.
        if (this.panel.results != null) {
            this.panel.updateBudget(progress);
        }
    }
}
