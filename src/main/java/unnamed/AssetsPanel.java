/*
 * Fills the assets overview card from an AssetsDistribution: a daily income line, an optional
 * recommendation, the total and a per-type pillar chart. update builds chart entries in two
 * passes. The first pass makes one entry per position type, carrying its color, rank and name. The
 * second adds the money of each position analysis, matched to its entry by type. The card is
 * hidden when the chart ends up without data, which also hides the income and recommendation rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.moneymgr.ui.widget.chart.PillarChart;
import com.lanrovan.csw.protocols.vo.PositionType;
import com.lanrovan.csw.protocols.vo.dashboard.AssetsDistribution;
import com.lanrovan.csw.protocols.vo.dashboard.PositionAnalysis;

public class AssetsPanel {
    private View root;
    private PillarChart chart;
    private TextView totalText;
    private TextView recommendText;
    private TextView dayIncomeText;
    private TextView dayLabel;
    private Context context;

    public View createView(LayoutInflater inflater, Context activity) {
        context = activity;
        root = inflater.inflate(R.layout.assets_overview_layout, null);
        totalText = (TextView) root.findViewById(R.id.assets_total_amount);
        chart = (PillarChart) root.findViewById(R.id.assets_position_chart);
        dayIncomeText = (TextView) root.findViewById(R.id.assets_day_income_amount);
        recommendText = (TextView) root.findViewById(R.id.assets_recommend_text);
        root.findViewById(R.id.assets_more).setOnClickListener(new FinancesTabClickListener(this));
        dayLabel = (TextView) root.findViewById(R.id.assets_day_income_label);
        return root;
    }

    public void update(int level, AssetsDistribution analysis) {
        long total = 0;
        if (analysis != null) {
            ViewUtils.setVisible(dayIncomeText);
            ViewUtils.setVisible(dayLabel);
            // Last-day income comes first. If it is null or zero, the due profit is shown under
            // another label, and if that is also null or zero the row is hidden.
            if (analysis.incomeLastDay == null || analysis.incomeLastDay == 0) {
                if (analysis.dueProfit == null || analysis.dueProfit == 0) {
                    ViewUtils.setGone(dayIncomeText);
                    ViewUtils.setGone(dayLabel);
                } else {
                    dayLabel.setText(R.string.main_daily_hit_dividend);
                    // The sign is written from the value itself, and the color comes from
                    // getTrendColor for the same value.
                    dayIncomeText.setText((analysis.dueProfit > 0 ? "+" : "-") + BankDisplayUtils.formatYuan(analysis.dueProfit));
                    dayIncomeText.setTextColor(BankDisplayUtils.getTrendColor(analysis.dueProfit));
                }
            } else {
                dayLabel.setText(R.string.main_daily_hit_interest);
                dayIncomeText.setText((analysis.incomeLastDay > 0 ? "+" : "-") + BankDisplayUtils.formatYuan(analysis.incomeLastDay));
                dayIncomeText.setTextColor(BankDisplayUtils.getTrendColor(analysis.incomeLastDay));
            }
        } else {
            ViewUtils.setGone(dayIncomeText);
            ViewUtils.setGone(dayLabel);
        }

        if (analysis == null || analysis.recommendation == null) {
            ViewUtils.setGone(root.findViewById(R.id.assets_recommend));
        } else {
            recommendText.setText(ValidationUtils.nullToEmpty(analysis.recommendation.message));
            ViewUtils.setVisible(root.findViewById(R.id.assets_recommend));
        }

        // The chart is built only when level exceeds 10000000 and both the type list and the
        // analysis list are non-empty. Otherwise the total shows 0 and the chart is cleared.
        if (level <= 10000000 || analysis == null || CollectionUtils.isEmpty(analysis.analysises) || CollectionUtils.isEmpty(analysis.typs)) {
            totalText.setText(BankDisplayUtils.formatMoneyWithUnit(0L));
            chart.setDate(null);
        } else {
            PercentItemList percentList = new PercentItemList();
            SparseArray<ChartItem> entries = new SparseArray<>();
            for (PositionType t : analysis.typs) {
                if (t != null) {
                    ChartItem e = new ChartItem();
                    // A type with no matching analysis stays in the chart at value 0.
                    e.value = 0;
                    e.rank = t.orderNo;
                    try {
                        e.color = Color.parseColor(t.showColor);
                    } catch (Throwable th) {
                        // A missing or unparseable color falls back to this fixed value instead of
                        // failing the card.
                        e.color = -7829368;
                    }
                    e.name = t.name;
                    // SparseArray keeps keys in ascending order, so entries are read back sorted
                    // by type code; a repeated type replaces the earlier entry.
                    entries.append(t.type, e);
                }
            }
            for (PositionAnalysis s : analysis.analysises) {
                if (s != null) {
                    ChartItem e = entries.get(s.type);
                    // Analyses whose type has no entry are skipped and not counted in the total. A
                    // second analysis of the same type replaces the entry's value, while both
                    // amounts are added to the total.
                    if (e != null) {
                        e.value = Math.abs(s.money);
                        total += e.value;
                    }
                }
            }
            for (int i = 0; i < entries.size(); i++) {
                percentList.addItem(entries.valueAt(i));
            }

            totalText.setText(BankDisplayUtils.formatMoneyWithUnit(total));
            chart.setDate(percentList.getItems());
        }

        if (chart.hasData()) {
            ViewUtils.setVisible(root);
        } else {
            ViewUtils.setGone(root);
        }
    }
}
