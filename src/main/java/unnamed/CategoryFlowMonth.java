/*
 * Converts a TotalFlowResult into one CategoryFlowMonth per non-null month entry, each holding one
 * ChartSeriesPair per non-null main category. Each side of a pair is a SeriesData whose header
 * carries the main category's amount, id, name and the trend color for inflow (1) or outflow (-1).
 * When sub-categories exist they become the side's items, sorted by SortedAmountItem's own
 * ordering. Pairs are sorted within each month and months are sorted with MonthItem's ordering,
 * which puts later months first.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.TotalFlowResult;
import com.lanrovan.csw.protocols.vo.dashboard.CategoryStatistical;
import com.lanrovan.csw.protocols.vo.flowModule.MainCategoryStatistical;
import com.lanrovan.csw.protocols.vo.flowModule.TotalCategoryStatistical;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryFlowMonth extends MonthItem {
    public List<ChartSeriesPair> categories;

    public static List<CategoryFlowMonth> fromResult(TotalFlowResult result) {
        // Stays null unless the result has at least one category flow, so callers must handle a
        // null return as well as a list.
        List<CategoryFlowMonth> categoryFlowMonths = null;
        if (result != null && !CollectionUtils.isEmpty(result.categoryFlows)) {
            categoryFlowMonths = new ArrayList<>();
            for (TotalCategoryStatistical totalCategoryStatistical : result.categoryFlows) {
                if (totalCategoryStatistical != null) {
                    CategoryFlowMonth item = new CategoryFlowMonth();
                    // ym packs year and month as year*100+month, so ym 123405 gives year 1234 and
                    // month 5.
                    item.year = totalCategoryStatistical.ym / 100;
                    item.month = totalCategoryStatistical.ym % 100;
                    // With no main category statistics, categories stays null, but the month is
                    // still added to the list.
                    if (!CollectionUtils.isEmpty(totalCategoryStatistical.mainCategoryStatisticals)) {
                        item.categories = new ArrayList<>();
                        for(MainCategoryStatistical categoryStatistical:
                                totalCategoryStatistical.mainCategoryStatisticals) {
                            if (categoryStatistical != null) {
                                // Either side stays null when the source lacks that category, and
                                // ChartSeriesPair then receives null.
                                SeriesData inflow = null;
                                if (categoryStatistical.inflowCategory != null) {
                                    // Any sub-category list with at least one element, even if
                                    // every element is null, creates an items list. An absent or
                                    // empty list leaves inflow as a header-only SeriesData whose
                                    // items this code never sets.
                                    if (categoryStatistical.inflowCategory.subCategoryStatisticals != null
                                            && categoryStatistical.inflowCategory.subCategoryStatisticals.size() >= 1) {
                                        inflow = new SeriesData(new SortedAmountItem(categoryStatistical.inflowCategory.amount,
                                                categoryStatistical.inflowCategory.categoryId, categoryStatistical.inflowCategory.categoryName,
                                                BankDisplayUtils.getTrendColor(1)));
                                        inflow.items = new ArrayList<>();
                                        for (CategoryStatistical statistical : categoryStatistical.inflowCategory.subCategoryStatisticals) {
                                            if (statistical != null) {
                                                SortedAmountItem subItem = new SortedAmountItem(statistical.amount,
                                                        statistical.categoryId, statistical.categoryName, inflow.header.index);
                                                inflow.items.add(subItem);
                                            }
                                        }
                                        // A list that ended up empty because every sub-category
                                        // was null is still sorted and kept.
                                        Collections.sort(inflow.items);
                                    } else {
                                        inflow = new SeriesData(new SortedAmountItem(categoryStatistical.inflowCategory.amount,
                                                categoryStatistical.inflowCategory.categoryId, categoryStatistical.inflowCategory.categoryName,
                                                BankDisplayUtils.getTrendColor(1)));
                                    }
                                }
                                SeriesData outflow = null;
                                // Mirrors the inflow branch, but uses trend color -1 for the
                                // header.
                                if (categoryStatistical.outflowCategory != null) {
                                    if (categoryStatistical.outflowCategory.subCategoryStatisticals != null
                                            && categoryStatistical.outflowCategory.subCategoryStatisticals.size() >= 1) {
                                        outflow = new SeriesData(new SortedAmountItem(categoryStatistical.outflowCategory.amount,
                                                categoryStatistical.outflowCategory.categoryId,  categoryStatistical.outflowCategory.categoryName,
                                                BankDisplayUtils.getTrendColor(-1)));
                                        outflow.items = new ArrayList<>();
                                        for (CategoryStatistical statistical : categoryStatistical.outflowCategory.subCategoryStatisticals) {
                                            if (statistical != null) {
                                                SortedAmountItem subItem = new SortedAmountItem(statistical.amount,
                                                        statistical.categoryId, statistical.categoryName, outflow.header.index);
                                                outflow.items.add(subItem);
                                            }
                                        }
                                        Collections.sort(outflow.items);
                                    } else {
                                        outflow = new SeriesData(new SortedAmountItem(categoryStatistical.outflowCategory.amount,
                                               categoryStatistical.outflowCategory.categoryId, categoryStatistical.outflowCategory.categoryName,
                                                BankDisplayUtils.getTrendColor(-1)));
                                    }
                                }
                                // The pair also takes the main category's orderNo. Either side may
                                // be null when the source lacked that category.
                                ChartSeriesPair series = new ChartSeriesPair(inflow, outflow, categoryStatistical.orderNo);
                                item.categories.add(series);
                            }
                        }
                        // Sorting relies on ChartSeriesPair's own compareTo.
                        Collections.sort(item.categories);
                    }
                    categoryFlowMonths.add(item);
                }
            }
            // Sorted through MonthItem.compareMonth, so the latest month comes first.
            Collections.sort(categoryFlowMonths);
        }
        return categoryFlowMonths;
    }
}
