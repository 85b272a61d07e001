/*
 * Converts a VirtualCardFlowHeaderResult into one entry per month holding its formatted spending
 * total. Null headers are skipped, the list is sorted with the FlowUIData ordering, and null is
 * returned when there are no headers.
 */
package com.jalvotra.moneymgr.vo;

import com.lanrovan.csw.protocols.results.VirtualCardFlowHeaderResult;
import com.lanrovan.csw.protocols.vo.flowModule.VirtualCardMonthHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.MoneyFormatter;

/** 一个月内消费总和的数据
 */
public class FlowSpendingUIData extends FlowUIData {

    public String spendingTxt;

    public static List<FlowSpendingUIData> extract(VirtualCardFlowHeaderResult result){
        List<FlowSpendingUIData> list = null;
        if(result != null && !CollectionUtils.isEmpty(result.monthHeaders)){
            list = new ArrayList<FlowSpendingUIData>();

            for(VirtualCardMonthHeader item : result.monthHeaders){
                if(item == null){
                    continue;
                }

                FlowSpendingUIData newItem = new FlowSpendingUIData();
                newItem.year = item.ym / 100;
                newItem.month = item.ym % 100;

                // The absolute value is formatted, so the text carries no sign whatever sign
                // consume has.
                newItem.spendingTxt = MoneyFormatter.format(Math.abs(item.consume));

                list.add(newItem);
            }

            Collections.sort(list);
        }
        return list;
    }
}
