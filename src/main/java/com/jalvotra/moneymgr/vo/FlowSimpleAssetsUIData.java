/*
 * Builds one income and expense chart row per month from a DebtCardFlowHeaderResult. A first pass
 * sums each month's absolute inflows and outflows into single-part chart lists with labels and
 * tracks the largest sum. A second pass gives every part that shared maximum so all months use one
 * scale. The list is finally sorted with the FlowUIData ordering.
 */
package com.jalvotra.moneymgr.vo;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.ui.widget.chart.MonthlySimpleAssetsChart;
import com.lanrovan.csw.protocols.results.DebtCardFlowHeaderResult;
import com.lanrovan.csw.protocols.vo.dashboard.CategoryStatistical;
import com.lanrovan.csw.protocols.vo.flowModule.DebtCardMonthHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppGlobals;
import unnamed.CollectionUtils;
import unnamed.MoneyFormatter;

/** 一个月内收入支出总和的图表数据
 */
public class FlowSimpleAssetsUIData extends FlowUIData {
    /**
     * Each list holds at most one part, the month's total on that side; it stays null when the
     * month has no flows on that side.
     */
    public List<MonthlySimpleAssetsChart.ChartPart> outParts;
    public List<MonthlySimpleAssetsChart.ChartPart> inParts;
    public String outLebTxt;
    public String inLebTxt;

    public static List<FlowSimpleAssetsUIData> extract(DebtCardFlowHeaderResult result){
        List<FlowSimpleAssetsUIData> list = null;
        if(result != null && !CollectionUtils.isEmpty(result.monthHeaders)){
            list = new ArrayList<FlowSimpleAssetsUIData>();

            // Largest single-side monthly sum across all months, used as the common chart maximum.
            long maxItemMoneySum = 0;
            String lebInExt = AppGlobals.getContext().getString(R.string.card_detail_current_in);
            String lebOutExt = AppGlobals.getContext().getString(R.string.card_detail_current_out);
            // Part colors come from the sign passed to getAmountColor: positive for income,
            // negative for expense.
            int inPartColor = MoneyFormatter.getAmountColor(1.0d);
            int outPartColor = MoneyFormatter.getAmountColor(-1.0d);

            for(DebtCardMonthHeader  item : result.monthHeaders){
                if(item == null){
                    continue;
                }
                FlowSimpleAssetsUIData newItem = new FlowSimpleAssetsUIData();
                newItem.year  = item.ym / 100;
                newItem.month = item.ym % 100;

                long inSum = 0;
                long outSum = 0;

                // inParts is created only when inflows are present, but the label below is always
                // built, showing 0 when there are none.
                if(!CollectionUtils.isEmpty(item.inflows)){
                    for(CategoryStatistical cItem : item.inflows){
                        if(cItem == null){
                            continue;
                        }
                        inSum += Math.abs(cItem.amount);
                    }
                    newItem.inParts = new ArrayList<MonthlySimpleAssetsChart.ChartPart>();
                    newItem.inParts.add(new MonthlySimpleAssetsChart.ChartPart(inSum, inPartColor));
                }

                if(!CollectionUtils.isEmpty(item.outFlows)){
                    for(CategoryStatistical cItem : item.outFlows){
                        if(cItem == null){
                            continue;
                        }
                        outSum += Math.abs(cItem.amount);
                    }
                    newItem.outParts = new ArrayList<MonthlySimpleAssetsChart.ChartPart>();
                    newItem.outParts.add(new MonthlySimpleAssetsChart.ChartPart(outSum, outPartColor));
                }

                // Labels are the localized prefix followed by the formatted absolute sum.
                newItem.inLebTxt = lebInExt + MoneyFormatter.format(inSum);
                newItem.outLebTxt = lebOutExt + MoneyFormatter.format(outSum);

                // Updated only after both sums are final so the maximum covers both sides.
                maxItemMoneySum = Math.max(maxItemMoneySum, Math.max(inSum, outSum));

                list.add(newItem);
            }

            // The maximum is known only after every month is summed, so it is applied in this
            // second pass; this keeps bars comparable between months.
            for(FlowSimpleAssetsUIData item : list){
                if(!CollectionUtils.isEmpty(item.inParts)){
                    for(MonthlySimpleAssetsChart.ChartPart part : item.inParts){
                        part.setMax(maxItemMoneySum);
                    }
                }
                if(!CollectionUtils.isEmpty(item.outParts)) {
                    for (MonthlySimpleAssetsChart.ChartPart part : item.outParts) {
                        part.setMax(maxItemMoneySum);
                    }
                }
            }

            Collections.sort(list);
        }
        return list;
    }
}
