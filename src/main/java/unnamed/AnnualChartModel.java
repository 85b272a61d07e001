/*
 * Holds the drawing settings and monthly data for an annual consumption bar chart. The constructor
 * resolves colours and pixel sizes once from the context's resources. updateFromResults passes a
 * results object to applyResults, which keeps only the requested year's entries, files their
 * absolute amounts by month in buckets, and rebuilds ten axis labels from the chart's current
 * maximum. Callers read the public fields directly, so hasData should be checked before buckets or
 * axisLabels are used.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.DashPathEffect;

import com.jalvotra.moneymgr.ui.widget.chart.AnnualConsumeChart;
import com.lanrovan.csw.protocols.results.AnnualSurplusResults;
import com.lanrovan.csw.protocols.vo.dashboard.MonthMoney;


/** 年度消费图表的数据模型。 */
public class AnnualChartModel {

	/**
	 * False until applyResults receives results with analysis data. A null result sets it back to
	 * false but leaves earlier buckets and labels in place.
	 */
	public boolean hasData;
	
	/**
	 * 年，月
	 */
	public String monthLabel;
	public int month;
	/**
	 * 按月份（1-12）存放的消费金额
	 */
	public SparseLongArray buckets;
	public long currentMonthConsume;
	public final int paddingTop;
	public final int paddingLeft;
	public final int paddingRight;
	public final int barColorPositive;
	public final int barColorNegative;
	public final int lineColor;
	public final int paddingBottom;
	public final int strokeWidth;
	public final DashPathEffect dashEffect;
	public final int tickLength;
	public final int gridColor;
	public final String emptyHint;
	public final int labelMarginTop;
	public final int valueTextSize;
	final int titleTextSize;
	public long maxValue;
	public String[] axisLabels;
	Context context;
	final int dashLength;
	final int markerRadius;
	final AnnualConsumeChart chart;

	public static void updateFromResults(AnnualChartModel consumeBarChartModel,
			int ym, int m, AnnualSurplusResults results) {
		consumeBarChartModel.applyResults(ym, m, results);
	}
	
	public AnnualChartModel(AnnualConsumeChart chart, Context context) {
        this.chart = chart;
        maxValue = 0;
        hasData = false;
        this.context = context;
        Resources res = context.getResources();
        barColorPositive = res.getColor(R.color.pillar_color);
        barColorNegative = res.getColor(R.color.chart_x_lines);
        lineColor = res.getColor(R.color.chart_tick_line);
        gridColor = res.getColor(R.color.chart_grid);
        labelMarginTop = DensityUtil.sp2px(context, 12f);
        valueTextSize = DensityUtil.sp2px(context, 12f);
        titleTextSize = DensityUtil.sp2px(context, 14f);
        paddingTop = DensityUtil.dip2px(context, 8f);
        paddingBottom = DensityUtil.dip2px(context, 7f);
        paddingLeft = DensityUtil.dip2px(context, 5f);
        paddingRight = DensityUtil.dip2px(context, 10f);
        strokeWidth = DensityUtil.dip2px(context, 2f);
        dashLength = DensityUtil.dip2px(context, 10f);
        tickLength = DensityUtil.dip2px(context, 3f);
        markerRadius = DensityUtil.dip2px(context, 4f);
        // The dash length is dashLength and the gap is a third of it, using integer division; with
        // 30 px this gives a 30 px dash and a 10 px gap, at phase 1.
        dashEffect = new DashPathEffect(new float[] { dashLength,
                dashLength / 3 }, 1);
        emptyHint = context.getString(R.string.status_loading);
	}

	private void applyResults(int ym, int m, AnnualSurplusResults r) {
        if (r == null || r.analysis == null) {
            hasData = false;
            return;
        }
        // ym is treated as a year, because it is compared below with the year part of each entry.
        this.monthLabel = String.valueOf(ym);
        this.month = m;
        hasData = true;
        SparseLongArray bar = new SparseLongArray();
        if (!CollectionUtils.isEmpty(r.analysis.consumptions)) {
            for (MonthMoney mm : r.analysis.consumptions) {
                if (mm != null) {
                    // Each entry carries year and month as one number, year*100+month, so 1203
                    // splits into year 12 and month 3.
                    int year = mm.ym / 100;
                    int month = mm.ym % 100;
                    // Entries from other years and months outside 1 to 12 are skipped, so buckets
                    // is keyed only by valid months; amounts are stored as absolute values.
                    if (year == ym && month > 0 && month < 13) {
                        bar.append(month, Math.abs(mm.money));
                    }
                }
            }
        }
        this.buckets = bar;
        this.currentMonthConsume = (r.currentMonthConsume == null) ? 0
                : r.currentMonthConsume;
        buildAxisLabels();
	}

	private void buildAxisLabels() {
		maxValue = chart.getMax();
        axisLabels = new String[10];
        // Each label steps up by a tenth of the chart maximum and is rounded down to a multiple of
        // 100 on the running value. For example, a maximum of 12345 gives step 1234 and labels
        // 1200, 2400, 3600.
        long step = maxValue / 10;
        long val  = step;
        for (int i = 0; i < 10; i++) {
            val = (val / 100) * 100;
            String label;
            // From 100000 upward, the value is shown in units of 10000 with a w suffix, so 200000
            // becomes 20w.
            if (val >= 100000)
                label = String.valueOf(val / 10000) + "w";
            else
                label = String.valueOf(val);
            axisLabels[i] = label;
            val += step;
        }
	}
}
