/*
 * Turns debit card month headers into month items that each carry an inflow and an outflow total,
 * shown as text after the month_pay and month_repay strings, plus one ProgressRatio per side. A
 * first pass sums the absolute amounts for each month and tracks the largest total over all months
 * and both sides. A second pass then hands every ratio that shared maximum. It returns null when
 * there are no headers, otherwise a list sorted latest month first.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.DebtCardFlowHeaderResult;
import com.lanrovan.csw.protocols.vo.dashboard.CategoryStatistical;
import com.lanrovan.csw.protocols.vo.flowModule.DebtCardMonthHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DebtCardMonthItem extends MonthItem {
    public String inflowText;
    public String outflowText;
    public List<ProgressRatio> inflowItems;
    public List<ProgressRatio> outflowItems;

    public static List<DebtCardMonthItem> fromResult(DebtCardFlowHeaderResult result) {
        List<DebtCardMonthItem> debtCardMonthItems = null;
        if (result != null && !CollectionUtils.isEmpty(result.monthHeaders)) {
            debtCardMonthItems = new ArrayList<>();

            String prefix = AppGlobals.getAppContext().getString(R.string.month_pay);
            String outflow = AppGlobals.getAppContext().getString(R.string.month_repay);
            int inflowColor = BankDisplayUtils.getTrendColor(1);
            int outflowColor = BankDisplayUtils.getTrendColor(-1);
            // Shared across the whole result, so ratios can be computed only after every month has
            // been summed. Computing them inside the first loop would give early months a partial
            // maximum.
            long maxAmount = 0;
            for (DebtCardMonthHeader monthHeader : result.monthHeaders) {
                if (monthHeader != null) {
                    DebtCardMonthItem monthItem = new DebtCardMonthItem();
                    monthItem.year = monthHeader.ym / 100;
                    monthItem.month = monthHeader.ym % 100;
                    long inflowTotal = 0;
                    long outflowTotal = 0;
                    if (!CollectionUtils.isEmpty(monthHeader.inflows)) {
                        for (CategoryStatistical statistical : monthHeader.inflows) {
                            if (statistical != null) {
                                // Signs are dropped, so amounts -30 and 20 add up to 50.
                                inflowTotal += Math.abs(statistical.amount);
                            }
                        }
                        // The list exists whenever the header has inflows, even all-null ones, in
                        // which case its single ratio holds 0. With no inflows it stays null and
                        // the second pass skips it.
                        monthItem.inflowItems = new ArrayList<>();
                        monthItem.inflowItems.add(new ProgressRatio(inflowTotal, inflowColor));
                    }

                    if (!CollectionUtils.isEmpty(monthHeader.outFlows)) {
                        for (CategoryStatistical statistical : monthHeader.outFlows) {
                            if (statistical != null) {
                                outflowTotal += Math.abs(statistical.amount);
                            }
                        }
                        monthItem.outflowItems = new ArrayList<>();
                        monthItem.outflowItems.add(new ProgressRatio(outflowTotal, outflowColor));
                    }
                    // Text is set whether or not the side had entries, so an empty side shows a
                    // formatted total of 0.
                    monthItem.inflowText = prefix + BankDisplayUtils.formatMoneyWithUnit(inflowTotal);
                    monthItem.outflowText = outflow + BankDisplayUtils.formatMoneyWithUnit(outflowTotal);
                    // With totals 300 in and 600 out in one month and 400 in another, maxAmount
                    // ends at 600.
                    maxAmount = Math.max(maxAmount, Math.max(inflowTotal, outflowTotal));
                    debtCardMonthItems.add(monthItem);
                }
            }

            for (DebtCardMonthItem item : debtCardMonthItems) {
                if (!CollectionUtils.isEmpty(item.inflowItems)) {
                    for (ProgressRatio ratio : item.inflowItems) {
                        // Every ratio in every month receives the same maxAmount, which is 0 when
                        // all totals are 0.
                        ratio.computeRatio(maxAmount);
                    }
                }

                if (!CollectionUtils.isEmpty(item.outflowItems)) {
                    for (ProgressRatio ratio : item.outflowItems) {
                        ratio.computeRatio(maxAmount);
                    }
                }
            }
            Collections.sort(debtCardMonthItems);
        }
        return debtCardMonthItems;
    }
}
