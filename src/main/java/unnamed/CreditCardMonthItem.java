/*
 * Builds one CreditCardMonthItem per non-null month header by splitting billYm into year and month
 * and turning the start and end dates, packed as year*10000+month*100+day, into a period string
 * through the month_period resource. It returns null when the result or its headers are missing,
 * otherwise a list sorted latest month first.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.CreditCardFlowHeaderResult;
import com.lanrovan.csw.protocols.vo.flowModule.CreditCardMonthHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CreditCardMonthItem extends MonthItem {
    public String periodText;
    public String description;
    public String amountText;
    public int descriptionType;
    public Long billId;

    public static List<CreditCardMonthItem> fromResult(CreditCardFlowHeaderResult result) {
        List<CreditCardMonthItem> items = null;
        if (result != null && !CollectionUtils.isEmpty(result.monthHeaders)) {
            items = new ArrayList<>();
            for(CreditCardMonthHeader header : result.monthHeaders) {
                if (header != null) {
                    CreditCardMonthItem monthItem = new CreditCardMonthItem();
                    monthItem.year = header.billYm / 100;
                    monthItem.month = header.billYm % 100;
                    monthItem.billId = header.billId;

                    // For startYmd 12340517, dividing by 100 gives 123405 and %100 then gives
                    // month 5. The day is the original %100, which is 17.
                    int startMonth = (header.startYmd / 100) % 100;
                    int startDay = header.startYmd % 100;
                    int endMonth = (header.endYmd / 100) % 100;
                    int endDay = header.endYmd % 100;
                    monthItem.periodText = AppGlobals.getAppContext().getString(
                            R.string.month_period,startMonth, startDay, endMonth, endDay);
                    monthItem.description = header.descriptionTxt;
                    // Math.abs below drops the sign, so a negative amount is marked with "+". Zero
                    // and positive amounts get no prefix, so -2000 shows as "+" before the
                    // formatted 2000.
                    String prefix = header.amount < 0 ? "+" : "";
                    monthItem.amountText = prefix + BankDisplayUtils.formatMoneyWithUnit(Math.abs(header.amount));
                    monthItem.descriptionType = header.descriptionType;
                    items.add(monthItem);
                }
            }
            Collections.sort(items);
        }
        return items;
    }
}
