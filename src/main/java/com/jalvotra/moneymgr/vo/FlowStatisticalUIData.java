/*
 * Builds per-month paired category series from a TotalFlowResult: for each main category an income
 * series on the left and an expense series on the right, each with its header and optional sorted
 * sub-category items. Pairs are keyed by orderNo and sorted within the month, and the months are
 * sorted with the FlowUIData ordering. Null months, main categories and sub-categories are
 * skipped, and null is returned when there are no category flows.
 */
package com.jalvotra.moneymgr.vo;

import com.lanrovan.csw.protocols.results.TotalFlowResult;
import com.lanrovan.csw.protocols.vo.dashboard.CategoryStatistical;
import com.lanrovan.csw.protocols.vo.flowModule.MainCategoryStatistical;
import com.lanrovan.csw.protocols.vo.flowModule.TotalCategoryStatistical;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.BankDisplayUtils;
import unnamed.ChartSeriesPair;
import unnamed.SeriesData;
import unnamed.SortedAmountItem;

public class FlowStatisticalUIData extends FlowUIData {
    /**
     * Null when the month has no main category statistics.
     */
    public List<ChartSeriesPair> groups;

    public static List<FlowStatisticalUIData> extract(TotalFlowResult result){
        List<FlowStatisticalUIData> list = null;
        if(result != null && !CollectionUtils.isEmpty(result.categoryFlows)){
            list = new ArrayList<FlowStatisticalUIData>();

            for(TotalCategoryStatistical item : result.categoryFlows){
                if(item == null){
                    continue;
                }

                FlowStatisticalUIData newItem = new FlowStatisticalUIData();
                newItem.year = item.ym / 100;
                newItem.month = item.ym % 100;

                if(!CollectionUtils.isEmpty(item.mainCategoryStatisticals)){
                    newItem.groups = new ArrayList<ChartSeriesPair>();

                    for(MainCategoryStatistical sItem : item.mainCategoryStatisticals){
                        if(sItem == null){
                            continue;
                        }

                        // lift holds the inflow series and right the outflow series; either stays
                        // null when that side is absent, and the pair is still added.
                        SeriesData lift = null;
                        SeriesData right  = null;
                        // Without sub-categories only a header is built and items is left unset.
                        if(sItem.inflowCategory != null){
                            if(sItem.inflowCategory.subCategoryStatisticals == null
                                    || sItem.inflowCategory.subCategoryStatisticals.size() < 1){

                                // Headers get the trend color for a positive sign on the income
                                // side and for a negative sign on the expense side.
                                lift = new SeriesData(
                                        new SortedAmountItem(
                                                sItem.inflowCategory.amount,
                                                sItem.inflowCategory.categoryId,
                                                sItem.inflowCategory.categoryName,
                                                BankDisplayUtils.getTrendColor(1)));
                            }
                            else{
                                lift = new SeriesData(
                                        new SortedAmountItem(
                                                sItem.inflowCategory.amount,
                                                sItem.inflowCategory.categoryId,
                                                sItem.inflowCategory.categoryName,
                                                BankDisplayUtils.getTrendColor(1)));
                                lift.items = new ArrayList<SortedAmountItem>();

                                for(CategoryStatistical subItem : sItem.inflowCategory.subCategoryStatisticals){
                                    if(subItem == null){
                                        continue;
                                    }

                                    // Sub items pass the header's index field where the header
                                    // passed a trend color.
                                    SortedAmountItem subCInfo =
                                            new SortedAmountItem(
                                                    subItem.amount,
                                                    subItem.categoryId,
                                                    subItem.categoryName,
                                                    lift.header.index);
                                    lift.items.add(subCInfo);
                                }
                                // Sub items are ordered by SortedAmountItem's own comparison.
                                Collections.sort(lift.items);
                            }
                        }

                        if(sItem.outflowCategory != null){
                            if(sItem.outflowCategory.subCategoryStatisticals == null
                                    || sItem.outflowCategory.subCategoryStatisticals.size() < 1){

                                // Mirrors the inflow branch for the expense side, using the
                                // negative trend color.
                                right = new SeriesData(
                                        new SortedAmountItem(
                                                sItem.outflowCategory.amount,
                                                sItem.outflowCategory.categoryId,
                                                sItem.outflowCategory.categoryName,
                                                BankDisplayUtils.getTrendColor(-1)));
                            }
                            else{

                                right = new SeriesData(
                                        new SortedAmountItem(
                                                sItem.outflowCategory.amount,
                                                sItem.outflowCategory.categoryId,
                                                sItem.outflowCategory.categoryName,
                                                BankDisplayUtils.getTrendColor(-1)));
                                right.items = new ArrayList<SortedAmountItem>();

                                for(CategoryStatistical subItem : sItem.outflowCategory.subCategoryStatisticals){
                                    if(subItem == null){
                                        continue;
                                    }

                                    SortedAmountItem subCInfo =
                                            new SortedAmountItem(
                                                    subItem.amount,
                                                    subItem.categoryId,
                                                    subItem.categoryName,
                                                    right.header.index);
                                    right.items.add(subCInfo);
                                }
                                Collections.sort(right.items);
                            }
                        }

                        // The pair is keyed with orderNo, which the sort below uses through
                        // ChartSeriesPair's ordering.
                        ChartSeriesPair group = new ChartSeriesPair(
                                lift,
                                right,
                                sItem.orderNo);
                        newItem.groups.add(group);
                    }
                    Collections.sort(newItem.groups);
                }

                list.add(newItem);
            }
            Collections.sort(list);
        }
        return list;
    }
}
