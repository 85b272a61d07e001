package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.component.TrendView;
import com.lanrovan.sdk.assets.data.entity.IncomePoint;
import com.lanrovan.sdk.assets.data.entity.PositionChart;

/** The mark a touch on the trend chart shows: the day and the value (a stock chart: the change) of the point touched. */
public class SignsHolder {
    private final Context context;
    private final PositionChart chart;
    private final TrendView trendView;
    private TextView text;

    public SignsHolder(Context context, PositionChart chart, TrendView trendView) {
        this.context = context;
        this.chart = chart;
        this.trendView = trendView;
    }

    /** The mark's view, found again by R.id.trend_signs, with this holder as its tag. */
    public View createView() {
        text = new TextView(context);
        text.setId(R.id.trend_signs);
        text.setTag(this);
        text.setTextColor(0xff333333);
        text.setBackgroundColor(0xeeffffff);
        return text;
    }

    public void setIndex(int index) {
        if (chart == null || text == null || chart.points == null || index < 0 || index >= chart.points.size()) {
            return;
        }
        IncomePoint p = chart.points.get(index);
        String day = chart.days != null && index < chart.days.length ? chart.days[index] + " " : "";
        String value = chart.isEquity()
                ? TextParser.formatRate(p.range == null ? 0 : p.range * 100)
                : ProfitColorResolver.formatMoney(p.point);
        text.setText(day + value);
        trendView.invalidate();
    }
}
