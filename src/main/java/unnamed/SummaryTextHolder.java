/*
 * Builds and fills the title row shown as each month's group header in TotalFlowAdapter,
 * formatting the month into the subtitle.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class SummaryTextHolder {

    final TotalFlowFragment owner;

    private View rootView;

    private TextView summaryText;

    SummaryTextHolder(TotalFlowFragment owner) {
        this.owner = owner;
    }

    public View createView(LayoutInflater inflater, ViewGroup parent) {
        rootView = inflater.inflate(R.layout.layout_title, null);
        summaryText = (TextView) rootView.findViewById(R.id.subtitle);
        return rootView;
    }

    public void bind(CategoryFlowMonth item) {
        // A null item leaves the previous text in place, which a recycled row may still show.
        if (item != null) {
            String summary = owner.getString(R.string.flow_monthly_title, item.month);
            summaryText.setText(summary);
        }
    }
}
