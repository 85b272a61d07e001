/*
 * Maps each non-null virtual card month header to a month item whose text is the consumed amount,
 * formatted with a unit. ym splits as year*100+month. It returns null when the result has no
 * headers, otherwise a list sorted latest month first.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.VirtualCardFlowHeaderResult;
import com.lanrovan.csw.protocols.vo.flowModule.VirtualCardMonthHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VirtualCardMonthItem extends MonthItem {
    public String consumeText;

    public static List<VirtualCardMonthItem> fromResult(VirtualCardFlowHeaderResult result) {
        List<VirtualCardMonthItem> virtualCardMonthItems = null;
        if (result != null && !CollectionUtils.isEmpty(result.monthHeaders)) {
            virtualCardMonthItems = new ArrayList<>();

            for (VirtualCardMonthHeader monthHeader : result.monthHeaders) {
                if (monthHeader != null) {
                    VirtualCardMonthItem monthItem = new VirtualCardMonthItem();
                    monthItem.year = monthHeader.ym / 100;
                    monthItem.month = monthHeader.ym % 100;
                    // The sign is dropped, so consumption of -1500 and 1500 gives the same text.
                    monthItem.consumeText = BankDisplayUtils.formatMoneyWithUnit(Math.abs(monthHeader.consume));

                    virtualCardMonthItems.add(monthItem);
                }
            }
            Collections.sort(virtualCardMonthItems);
        }
        return virtualCardMonthItems;
    }
}
