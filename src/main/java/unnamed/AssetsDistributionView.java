/*
 * Renders an asset distribution panel: a total, up to six rows each with a colour block, and one
 * income line. The constructor inflates the layout and caches row holders and colour blocks by
 * index, so statRows[i] and colorBars[i] always describe the same position type. bind sums money
 * per distinct type and gets per-item percentages from a weighted allocator. It then sorts the
 * position types, fills rows in that order, and sets the income line. Rows past the last one
 * filled keep what they showed before.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.csw.protocols.vo.PositionType;
import com.lanrovan.csw.protocols.vo.dashboard.AssetsDistribution;
import com.lanrovan.csw.protocols.vo.dashboard.PositionAnalysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class AssetsDistributionView {
    private View rootView;
    private TextView totalView;
    private TextView incomeView;
    private TextView incomeLabelView;
    /**
     * Fixed at six, matching the row_0 to row_5 ids; bind stops once all six are used.
     */
    private StatRowHolder[] statRows = new StatRowHolder[6];
    private View[] colorBars = new View[6];

    public AssetsDistributionView(LayoutInflater inflater) {
        inflateLayout(inflater);
    }

    public View getView() {
        return rootView;
    }

    private void inflateLayout(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.template_assets_statistics, null);
        totalView = (TextView) rootView.findViewById(R.id.totals);
        incomeView = (TextView) rootView.findViewById(R.id.income);
        incomeLabelView = (TextView) rootView.findViewById(R.id.income_label);
        statRows[0] = new StatRowHolder(this, R.id.row_0, R.id.row_0_money, R.id.row_0_percent_text, R.id.progressbar_0, R.id.row_0_percent, rootView);
        statRows[1] = new StatRowHolder(this, R.id.row_1, R.id.row_1_money, R.id.row_1_percent_text, R.id.progressbar_1, R.id.row_1_percent, rootView);
        statRows[2] = new StatRowHolder(this, R.id.row_2, R.id.row_2_money, R.id.row_2_percent_text, R.id.progressbar_2, R.id.row_2_percent, rootView);
        statRows[3] = new StatRowHolder(this, R.id.row_3, R.id.row_3_money, R.id.row_3_percent_text, R.id.progressbar_3, R.id.row_3_percent, rootView);
        statRows[4] = new StatRowHolder(this, R.id.row_4, R.id.row_4_money, R.id.row_4_percent_text, R.id.progressbar_4, R.id.row_4_percent, rootView);
        statRows[5] = new StatRowHolder(this, R.id.row_5, R.id.row_5_money, R.id.row_5_percent_text, R.id.progressbar_5, R.id.row_5_percent, rootView);

        colorBars[0] = rootView.findViewById(R.id.color_block_0);
        colorBars[1] = rootView.findViewById(R.id.color_block_1);
        colorBars[2] = rootView.findViewById(R.id.color_block_2);
        colorBars[3] = rootView.findViewById(R.id.color_block_3);
        colorBars[4] = rootView.findViewById(R.id.color_block_4);
        colorBars[5] = rootView.findViewById(R.id.color_block_5);
    }

    @SuppressLint("NewApi")
    public void bind(AssetsDistribution analysis) {
        // With no analysis or no position types, the whole panel stays as it was last bound,
        // income line included.
        if(analysis == null || CollectionUtils.isEmpty(analysis.typs)) {
            return;
        }

        long total = 0;
        SparseArray<PositionAnalysis> posAnalysises = new SparseArray<PositionAnalysis>();
        // Stays null when there are no analyses, so every row then binds with a null percent.
        HashMap<PositionAnalysis, Integer> percentMap = null;

        //累加总额, 汇存到SparseArray
        //计算各项比例
        if(!CollectionUtils.isEmpty(analysis.analysises)) {
            for(PositionAnalysis pa : analysis.analysises) {
                // Only the first entry for each type is kept and counted, so a repeated type does
                // not add to the total twice. Example: entries of types 1, 1 and 2 with money 100,
                // 50 and 30 give a total of 130.
                if(pa != null && posAnalysises.get(pa.type) == null) {
                    total += pa.money;
                    posAnalysises.append(pa.type, pa);
                }
            }

            // The allocator receives the full analysises list. The map it returns is read per row
            // below, using the entry kept for that type as the key.
            WeightedAllocator<PositionAnalysis> alloc = new WeightedAllocator<PositionAnalysis>(new AbsMoneyConverter(this));
            percentMap = alloc.allocate(analysis.analysises);
        }

        //设定总额显示
        totalView.setText(BankDisplayUtils.formatMoneyWithUnit(total));

        //对持仓类型排序
        ArrayList<PositionType> sortedTypes = new ArrayList<PositionType>();
        sortedTypes.addAll(analysis.typs);
        Collections.sort(sortedTypes, new PositionOrderComparator(this));

        //分别为每个statRowHolder绑定数据
        int i = 0;
        // i counts rows filled, not list positions. Null types are skipped without using a row,
        // and the loop ends at the seventh non-null type because no holder exists for it.
        for(PositionType posType : sortedTypes) {
            if(posType == null) {
                continue;
            }

            StatRowHolder holder = null;
            if(i < 6) {
                holder = statRows[i];
            }

            if(holder == null) {
                break;
            }

            // A type with no matching analysis still gets a row, with null percent and null money.
            PositionAnalysis posAnalysis = posAnalysises.get(posType.type);
            if(posAnalysis != null) {
                Integer percent = (percentMap != null) ? percentMap.get(posAnalysis): null;
                holder.bind(posType.showColor, posType.name, percent, posAnalysis.money);
            } else {
                holder.bind(posType.showColor, posType.name, null, null);
            }

            //颜色块的颜色
            if(colorBars[i] != null) {
                if(ValidationUtils.isNotEmpty(posType.showColor)) {
                    // A colour string that Color.parseColor rejects is ignored, and the block
                    // keeps its previous background.
                    try {
                        int color = Color.parseColor(posType.showColor);
                        colorBars[i].setBackgroundColor(color);
                    } catch (Throwable e) {
                        //ignores
                    }
                }
            }
            i++;
        }

        bindIncome(analysis);
    }

    /**
     * Chooses one income figure. Last-day income is used when it is non-null and non-zero;
     * otherwise due profit is used when non-zero; otherwise both views are hidden. Example:
     * incomeLastDay 0 and dueProfit 1200 give the due-profit label and "+" followed by the
     * formatted 1200.
     */
    private void bindIncome(AssetsDistribution analysis) {
        if(analysis == null){
            ViewUtils.setGone(incomeView);
            ViewUtils.setGone(incomeLabelView);
            return;
        }
        else{
            ViewUtils.setVisible(incomeView);
            ViewUtils.setVisible(incomeLabelView);
            if(analysis.incomeLastDay == null || analysis.incomeLastDay.longValue() == 0) {
                if(analysis.dueProfit == null || analysis.dueProfit.longValue() == 0) {
                    ViewUtils.setGone(incomeView);
                    ViewUtils.setGone(incomeLabelView);
                } else {
                    // 到期套现收益
                    incomeLabelView.setText(R.string.goal_balance_label_due_profit);
                    // Zero was ruled out above, so the prefix is "+" for positive values and "-"
                    // otherwise.
                    incomeView.setText((analysis.dueProfit > 0 ? "+" : "-") + BankDisplayUtils.formatYuan(analysis.dueProfit));
                    incomeView.setTextColor(BankDisplayUtils.getTrendColor(analysis.dueProfit));
                }
            } else {
                // 昨日收益
                incomeLabelView.setText(R.string.assets_analysis_label_income_last_day);
                incomeView.setText((analysis.incomeLastDay > 0 ? "+" : "-") + BankDisplayUtils.formatYuan(analysis.incomeLastDay));
                incomeView.setTextColor(BankDisplayUtils.getTrendColor(analysis.incomeLastDay));
            }
        }
    }
}
