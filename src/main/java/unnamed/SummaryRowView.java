/*
 * Wraps one summary row: a main label and value, and a second pair that can be hidden. createView
 * inflates the layout, caches the four text views and keeps the context, so it must run before any
 * setter. The setters then overwrite the texts and colours directly.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SummaryRowView {
    View rootView;
    Context context;

    TextView label;
    TextView value;
    TextView secondLabel;
    TextView secondValue;

    public View createView(LayoutInflater inf, Context context, ViewGroup parent) {
        // Inflated with a null root; the caller adds the returned view to a container itself.
        rootView = inf.inflate(R.layout.asset_summary_row, null);
        this.context = context;
        label = (TextView) rootView.findViewById(R.id.asset_summary_row_label);
        value = (TextView) rootView.findViewById(R.id.asset_summary_row_value);
        secondLabel = (TextView) rootView.findViewById(R.id.asset_summary_row_second_label);
        secondValue = (TextView) rootView.findViewById(R.id.asset_summary_row_second_value);
        return rootView;
    }

    public void setValues(String label, String value, int valueColor) {
        this.label.setText(label);
        this.value.setText(value);
        this.value.setTextColor(valueColor);
    }

    public void setValuesWithDefaultColor(String label, String value) {
        this.label.setText(label);
        this.value.setText(value);
        // Uses the context stored by createView to look up the standard content colour.
        this.value.setTextColor(context.getResources().getColor(R.color.content));
    }

    public void setSecondValues(String label, String value) {
        this.secondLabel.setText(label);
        this.secondValue.setText(value);
        this.secondValue.setTextColor(context.getResources().getColor(R.color.content));
    }

    public void hideSecondValues() {
        // INVISIBLE keeps the pair's space, so the rest of the row does not shift.
        ViewUtils.setInvisible(secondLabel);
        ViewUtils.setInvisible(secondValue);
    }
}
