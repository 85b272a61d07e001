/*
 * Builds monthly inflow and outflow totals from a TotalFlowResult and turns them into ratios
 * against one common upper bound. Only inflow categories whose id is CategoryItem.TYPE_REFUND and
 * outflow categories whose id is TYPE_TRANSFER are counted, using absolute amounts. Every non-zero
 * total feeds a RunningStats. When standard deviation over mean exceeds 1.5, totals are remapped
 * through scaleValue and divided by the largest scaled value; otherwise raw totals are divided by
 * the raw maximum. It returns null without category flows, else a list sorted latest month first.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.TotalFlowResult;
import com.lanrovan.csw.protocols.vo.flowModule.MainCategoryStatistical;
import com.lanrovan.csw.protocols.vo.flowModule.TotalCategoryStatistical;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TotalFlowMonth extends MonthItem {
    public long inflowTotal;
    public long outflowTotal;
    public float inflowRatio;
    public float outflowRatio;
    public long balance;
    private double inflowScaled;
    private double outflowScaled;

    public static List<TotalFlowMonth> fromResult(TotalFlowResult result) {
        List<TotalFlowMonth> flowMonthItems = null;
        if (result != null && !CollectionUtils.isEmpty(result.categoryFlows)) {
            flowMonthItems = new ArrayList<>();
            // Largest raw total across months and both sides, used as the bound when no scaling
            // applies.
            long maxAmount = 0;
            RunningStats runningStats = new RunningStats();
            for (TotalCategoryStatistical totalCategoryStatistical : result.categoryFlows) {
                if (totalCategoryStatistical != null) {
                    TotalFlowMonth item = new TotalFlowMonth();
                    item.year = totalCategoryStatistical.ym / 100;
                    item.month = totalCategoryStatistical.ym % 100;
                    item.inflowTotal = 0;
                    item.outflowTotal = 0;
                    if (!CollectionUtils.isEmpty(totalCategoryStatistical.mainCategoryStatisticals)) {
                        for (MainCategoryStatistical categoryStatistical :
                                totalCategoryStatistical.mainCategoryStatisticals) {
                            if (categoryStatistical != null) {
                                if (categoryStatistical.inflowCategory != null
                                        && categoryStatistical.inflowCategory.categoryId == CategoryItem.TYPE_REFUND) {
                                    item.inflowTotal += Math.abs(categoryStatistical.inflowCategory.amount);
                                }

                                if (categoryStatistical.outflowCategory != null
                                        && categoryStatistical.outflowCategory.categoryId == CategoryItem.TYPE_TRANSFER) {
                                    item.outflowTotal += Math.abs(categoryStatistical.outflowCategory.amount);
                                }
                            }
                        }
                    }
                    // Inflow 800 and outflow 300 give a balance of 500.
                    item.balance = item.inflowTotal - item.outflowTotal;
                    maxAmount = Math.max(maxAmount, Math.max(item.inflowTotal, item.outflowTotal));
                    // Zero totals are left out of the statistics, so the minimum is the smallest
                    // non-zero total.
                    if (item.inflowTotal != 0) {
                        runningStats.add(item.inflowTotal);
                    }
                    if (item.outflowTotal != 0) {
                        runningStats.add(item.outflowTotal);
                    }
                    flowMonthItems.add(item);
                }
            }
            // Mean 100 with standard deviation 200 gives 2, above 1.5, so scaling applies.
            boolean applyPseudoScale = runningStats.getStdDev() / runningStats.getMean() > 1.5;
            // The offset is the scaled value of the smallest total with 0.2 subtracted.
            // Subtracting it below maps that smallest total to exactly 0.2, because its z-score
            // cancels and its range term is -2, and larger totals land higher.
            double maxUnitAmount = scaleValue(runningStats, runningStats.getMin(), 0.2);
            // Double.MIN_VALUE is the smallest positive double, so with scaling the bound starts
            // just above 0 and the loop below raises it to the largest scaled value.
            double upperBound = applyPseudoScale ? Double.MIN_VALUE : maxAmount;
            for (TotalFlowMonth monthItem : flowMonthItems) {
                // Raw totals are copied first, and without scaling they are divided as they are.
                monthItem.inflowScaled = monthItem.inflowTotal;
                monthItem.outflowScaled = monthItem.outflowTotal;
                if (applyPseudoScale) {
                    // Zero totals stay 0 instead of being remapped to a positive value.
                    if (monthItem.inflowScaled != 0) {
                        monthItem.inflowScaled = scaleValue(runningStats, monthItem.inflowScaled, maxUnitAmount);
                    }
                    if (monthItem.outflowScaled != 0) {
                        monthItem.outflowScaled = scaleValue(runningStats, monthItem.outflowScaled, maxUnitAmount);
                    }
                    upperBound = Math.max(upperBound,Math.max(monthItem.inflowScaled, monthItem.outflowScaled));
                }
            }
            for (TotalFlowMonth monthItem : flowMonthItems) {
                // Ratio is value over bound, so raw totals 300 and 600 with bound 600 give 0.5 and
                // 1.0.
                monthItem.inflowRatio = upperBound > 0 ? (float)(monthItem.inflowScaled / upperBound) : 0;
                monthItem.outflowRatio = upperBound > 0 ? (float)(monthItem.outflowScaled / upperBound) : 0;
            }
            Collections.sort(flowMonthItems);
        }
        return flowMonthItems;
    }

    /**
     * Sums the z-score of value, the constant 4 and a range term that runs from -2 at the minimum
     * to 0 at the maximum, then subtracts minValue. Both terms rise with value, so the order of
     * totals is kept.
     */
    private static double scaleValue(RunningStats runningStats, double value, double minValue) {
        return (value - runningStats.getMean()) / runningStats.getStdDev() + 4
                + 2 * (value - runningStats.getMax()) / (runningStats.getMax() - runningStats.getMin())
                - minValue;
    }
}
