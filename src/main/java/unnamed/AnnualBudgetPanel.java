/*
 * Drives a yearly budget card in which a seek-bar chart picks a monthly amount in steps of 100.
 * That amount is mirrored into a text input and compared with the current month's spending.
 * createView must run first, since it inflates the views and attaches the listener classes that
 * call back into this panel. bindResults then stores the results they read. Slider moves and
 * editor submits both end in updateBudget, which recomputes the stored yearly budget.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.moneymgr.ui.widget.chart.AnnualConsumeChart;
import com.lanrovan.csw.protocols.results.AnnualSurplusResults;

import java.text.DecimalFormat;

import org.joda.time.DateTime;

public class AnnualBudgetPanel {
    AnnualSurplusResults results;
    AnnualConsumeChart chart;
    TextView consumeText;
    TextView remainText;
    EditText budgetInput;
    TextView yearText;
    TextView budgetLabel;
    TextView hintView;
    TextView statusText;
    private View root;
    /**
     * Yearly budget, set only by updateBudget as the rounded progress times 100 times 12.
     */
    private long budget;
    private Context context;
    private DecimalFormat formatter = new DecimalFormat("##0.00");

    public View createView(LayoutInflater inflater, Context context) {
        this.context = context;
        this.root = inflater.inflate(R.layout.annual_budget_panel, null);
        chart = (AnnualConsumeChart) root.findViewById(R.id.annual_budget_chart);
        consumeText = (TextView) root.findViewById(R.id.annual_budget_consume);
        remainText = (TextView) root.findViewById(R.id.annual_budget_remain);
        yearText = (TextView) root.findViewById(R.id.annual_budget_year);
        budgetInput = (EditText) root.findViewById(R.id.annual_budget_input);
        budgetLabel = (TextView) root.findViewById(R.id.annual_budget_label);
        hintView = (TextView) root.findViewById(R.id.annual_budget_hint);
        statusText = (TextView) root.findViewById(R.id.annual_budget_status);
        this.chart.setOnSeekBarChangeListener(new BudgetSeekListener(this));
        this.chart.setOnTouchListener(new ScrollLockTouchListener(this));
        this.budgetInput.setOnEditorActionListener(new EditorDoneListener(this));
        root.findViewById(R.id.annual_budget_input_container).setOnClickListener(new EditFocusClickListener(this));
        return this.root;
    }

    /**
     * A null argument still replaces the stored results, so the seek listener and updateBudget
     * ignore later moves.
     */
    public void bindResults(AnnualSurplusResults annual) {
        long sampleConsume;
        this.results = annual;
        if (results != null) {
            // Without edit logs, the hint is shown and the average consumption seeds the chart.
            // With them, the existing yearly budget divided by 12 is used.
            if (results.budgetEditLogs == null) {
                ViewUtils.setVisible(hintView);
                budgetLabel.setText(R.string.consume_budget_annual);
                sampleConsume = results.consumeAverage;
            } else {
                ViewUtils.setGone(hintView);
                budgetLabel.setText(R.string.consume_budget_default);
                sampleConsume = results.budget / 12;
            }
            // newDateTime is in seconds and is scaled to milliseconds; 0 means the current year is
            // shown.
            DateTime dt = results.newDateTime != 0 ? new DateTime(results.newDateTime * 1000L) : DateTime.now();
            yearText.setText(context.getString(R.string.annual_budget_title, dt.getYear()));
            consumeText.setText(BankDisplayUtils.formatWanAmount(this.formatter, results.consume));
            updateChart(annual);
            // The chart position is the monthly sample divided by 100. For example, a yearly
            // budget of 1,200,000 gives 100,000 per month and progress 1000.
            chart.setProgress((int) (sampleConsume / 100));
        }
    }

    /**
     * Parses the input as an integer and, if it lies between 0 and the chart maximum, moves the
     * chart and recomputes the budget. Non-numeric or out-of-range text shows an error toast and
     * returns false, as does a null input.
     */
    final boolean applyInput() {
        if (budgetInput != null) {
            int progress;
            try {
                progress = Integer.valueOf(budgetInput.getText().toString());
            } catch (Exception e) {
                AppGlobals.showToast(context.getString(R.string.budget_error_hint));
                return false;
            }
            if (progress < 0 || progress > chart.getMax()) {
                AppGlobals.showToast(context.getString(R.string.budget_error_hint));
            } else {
                chart.setProgress(progress);
                updateBudget(progress);
                return true;
            }
        }
        return false;
    }

    void updateBudget(int progress) {
        if (results != null) {
            // Integer division rounds down to a multiple of 100, so 1234 becomes 1200. The yearly
            // budget is then 1200 * 100 * 12 = 1,440,000.
            progress = progress / 100 * 100;
            this.budget = ((progress * 100) * 12);
            // Remaining amount for this month: with a share of 120,000 and 150,000 already spent,
            // delta is -30,000 and the over-budget branch runs.
            long delta = (long) ((progress * 100) - results.currentMonthConsume);
            remainText.setText(BankDisplayUtils.formatYuan(delta));
            // Writes the rounded value back so the input shows the chart's step.
            budgetInput.setText(String.valueOf(progress));
            if (delta >= 0) {
                statusText.setText(R.string.annual_budget_remain);
                remainText.setTextColor(context.getResources().getColor(R.color.blue));
                remainText.setCompoundDrawables(null, null, null, null);
                return;
            }
            statusText.setText(R.string.annual_budget_over);
            remainText.setTextColor(context.getResources().getColor(R.color.red));
            Drawable icon = context.getResources().getDrawable(R.drawable.ic_arow_up);
            // setCompoundDrawables uses the bounds already on the drawable, so the icon is sized
            // to its minimum size first.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            remainText.setCompoundDrawables(icon, null, null, null);
        }
    }

    public void updateChart(AnnualSurplusResults annual) {
        chart.setData(annual);
        if (chart.isReady()) {
            ViewUtils.setVisible(chart);
        } else {
            ViewUtils.setGone(chart);
        }
    }

    /**
     * Commits the typed text before answering. Invalid text gives null; otherwise the yearly
     * amount is returned.
     */
    public Long getBudget() {
        if (applyInput()) {
            return Long.valueOf(budget);
        }
        return null;
    }
}
