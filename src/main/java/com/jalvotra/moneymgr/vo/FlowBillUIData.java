/*
 * Turns a CreditCardFlowHeaderResult into one list entry per bill month. Each entry carries the
 * bill id, a localized billing-period string, the description, and a signed formatted amount. The
 * list is sorted with the FlowUIData ordering, and null is returned when there are no month
 * headers.
 */
package com.jalvotra.moneymgr.vo;

import com.jalvotra.moneymgr.R;
import com.lanrovan.csw.protocols.results.CreditCardFlowHeaderResult;
import com.lanrovan.csw.protocols.vo.flowModule.CreditCardMonthHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppGlobals;
import unnamed.CollectionUtils;
import unnamed.MoneyFormatter;

public class FlowBillUIData extends FlowUIData {
    public Long billId;
    public String billScope;
    public int descriptionType;
    public String descriptionTxt;
    public String amount;

    public static List<FlowBillUIData> extract(CreditCardFlowHeaderResult result){
        List<FlowBillUIData> list = null;
        if(result != null && !CollectionUtils.isEmpty(result.monthHeaders)){
            list = new ArrayList<FlowBillUIData>();
            for(CreditCardMonthHeader item : result.monthHeaders){
                if(item == null){
                    continue;
                }

                FlowBillUIData newItem = new FlowBillUIData();
                // billYm is year*100+month, split the same way as the other flow month headers.
                newItem.year = item.billYm / 100;
                newItem.month = item.billYm % 100;

                newItem.billId = item.billId;

                // startYmd and endYmd are year*10000+month*100+day, so (ymd/100)%100 is the month
                // and ymd%100 the day, e.g. 12340915 gives month 9, day 15.
                int beginMonth = (item.startYmd / 100) % 100;
                int beginDay   = item.startYmd % 100;
                int endMonth = (item.endYmd / 100) % 100;
                int endDay = item.endYmd % 100;
                // Fills the card_detail_bill_period resource with four ints, which needs
                // AppGlobals to hold a context.
                newItem.billScope = AppGlobals.getContext().getString(R.string.card_detail_bill_period,
                        beginMonth, beginDay, endMonth, endDay);

                newItem.descriptionTxt = item.descriptionTxt;

                // The sign is prefixed separately so the formatter only ever gets a non-negative
                // value, e.g. -1250 becomes "-" followed by format(1250).
                newItem.amount = (item.amount < 0 ? "-" : "") + MoneyFormatter.format(Math.abs(item.amount));
                newItem.descriptionType = item.descriptionType;

                list.add(newItem);
            }
            Collections.sort(list);
        }
        return list;
    }
}
