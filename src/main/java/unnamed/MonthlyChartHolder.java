/*
 * Builds and fills the chart row shown as each month's single child in TotalFlowAdapter.
 * createView connects the chart to the owner's click listener. bind shows either the month's
 * category columns or an empty placeholder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.moneymgr.ui.widget.chart.MonthlyStatisticalChart;

import java.util.Collection;

public class MonthlyChartHolder {

    final TotalFlowFragment owner;

    private View rootView;

    private MonthlyStatisticalChart chart;

    private View emptyView;

    public MonthlyChartHolder(TotalFlowFragment owner) {
        this.owner = owner;
    }

    public View createView(LayoutInflater inflater, ViewGroup parent) {
        rootView = inflater.inflate(R.layout.item_monthly_chart, null);
        chart = (MonthlyStatisticalChart) rootView.findViewById(R.id.chart);
        emptyView = rootView.findViewById(R.id.empty_data);
        chart.setOnFilterCheckListener(owner.itemClickListener);
        return rootView;
    }

    public void bind(CategoryFlowMonth item) {
        // The month is set as the chart's tag even when null, so a click handler that reads the
        // tag sees the current month or nothing.
        chart.setTag(item);
        // For a null item, the chart and placeholder keep whatever visibility the previous bind
        // gave them.
        if (item != null) {
            if (CollectionUtils.isEmpty((Collection) item.categories)) {
                ViewUtils.setGone(chart);
                ViewUtils.setVisible(emptyView);
            } else {
                chart.setColumnarData(item.categories);
                ViewUtils.setGone(emptyView);
                ViewUtils.setVisible(chart);
            }
        }
    }

}
