/*
 * Builds the income and expense bar data for a list of months from a TotalFlowResult. extract
 * makes one pass over the months to sum each month's top-level income and expense and to feed
 * every non-zero total into a BloodStats. It then rescales the totals through convertBlood when
 * they differ widely, divides every bar by the largest bar, and sorts the list with the FlowUIData
 * ordering. The coefficient fields are scratch values used only inside this pass.
 */
package com.jalvotra.moneymgr.vo;

import unnamed.CategoryItem;
import com.lanrovan.csw.protocols.results.TotalFlowResult;
import com.lanrovan.csw.protocols.vo.flowModule.MainCategoryStatistical;
import com.lanrovan.csw.protocols.vo.flowModule.TotalCategoryStatistical;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BloodStats;
import unnamed.CollectionUtils;

/** 收支统计页面的血条数据
 */
public class FlowArticlebloodUIData extends FlowUIData {

    /** 收入的总计金额 */
    public long inMoney;
    /** 支出的总计金额 */
    public long outMoney;

    /** 收入的值占最大值的比例(0-1) */
    public float inPercent;
    /** 支出的值占最大值的比例(0-1) */
    public float outPercent;
    /** 结余金额(结余 = 收入 - 支出) */
    public long  balance;


    /**
     * Bar value before normalizing: either the raw total or, when rescaling applies, the
     * convertBlood result. It is divided by the largest value to give the matching percent.
     */
    private double inCoefficient;
    private double outCoefficient;

    /**
     * Returns null when result is null or has no categoryFlows, and skips null months. Each result
     * month yields exactly one entry, even when its totals are zero.
     */
    public static List<FlowArticlebloodUIData> extract(TotalFlowResult result){
        List<FlowArticlebloodUIData> list = null;
        if(result != null && !CollectionUtils.isEmpty(result.categoryFlows)){
            list = new ArrayList<FlowArticlebloodUIData>();

            //统计所有非零金额，用于计算血条长短比例
            BloodStats stats = new BloodStats();
            long maxMoney = 0;
            for(TotalCategoryStatistical item : result.categoryFlows){
                if(item == null){
                    continue;
                }

                FlowArticlebloodUIData newItem = new FlowArticlebloodUIData();
                // ym packs the year and month as year*100+month, so for example 123405 splits into
                // year 1234 and month 5.
                newItem.year = item.ym / 100;
                newItem.month = item.ym % 100;

                newItem.inMoney = 0;
                newItem.outMoney = 0;
                if(!CollectionUtils.isEmpty(item.mainCategoryStatisticals)){
                    for(MainCategoryStatistical sItem : item.mainCategoryStatisticals){
                        if(sItem == null){
                            continue;
                        }
                        if(sItem.inflowCategory != null){
                            if(sItem.inflowCategory.categoryId == CategoryItem.ID_INCOME){
                                // Only the top-level income and consume categories are summed.
                                // Math.abs makes negative amounts add as positive sizes.
                                newItem.inMoney += Math.abs(sItem.inflowCategory.amount);
                            }
                        }
                        if(sItem.outflowCategory != null){
                            if(sItem.outflowCategory.categoryId == CategoryItem.ID_CONSUME){
                                newItem.outMoney += Math.abs(sItem.outflowCategory.amount);
                            }
                        }
                    }
                }
                // The balance keeps its sign, so it is negative when expense exceeds income.
                newItem.balance = newItem.inMoney - newItem.outMoney;

                // Largest raw total on either side across all months; it is the denominator when
                // no rescaling happens.
                maxMoney = Math.max(maxMoney, Math.max(newItem.inMoney, newItem.outMoney));
                // Zero totals are kept out of the stats, so a month with no income does not drag
                // the minimum down to zero.
                if(newItem.inMoney != 0){
                    stats.add(newItem.inMoney);
                }
                if(newItem.outMoney != 0){
                    stats.add(newItem.outMoney);
                }

                list.add(newItem);
            }

            //判断是否需要转换（getMax() / getMin() 大于1.5时，才动态修改血条长短比例）
            boolean isNeedConvert = (stats.getMax() / stats.getMin() > 1.5) ? true : false;
            // convertBlood(floor, 0.2) minus the later convertBlood(x, minBlood) cancel the floor
            // term, so a total equal to the floor maps to exactly 0.2 and every other converted
            // total is shifted by the same amount.
            double minBlood = convertBlood(stats, stats.getFloor(), 0.2d);
            // When rescaling, the maximum starts at the smallest positive double and is then
            // raised to the largest converted value. Otherwise the raw maximum is used.
            double maxNumberD = (isNeedConvert ? Double.MIN_VALUE : maxMoney);
            for(FlowArticlebloodUIData item : list){
                item.inCoefficient = item.inMoney;
                item.outCoefficient = item.outMoney;

                if(isNeedConvert){
                    // Zero totals stay zero so an empty side still draws no bar after rescaling.
                    if(item.inCoefficient != 0){
                        item.inCoefficient = convertBlood(stats, item.inCoefficient, minBlood);
                    }
                    if(item.outCoefficient != 0){
                        item.outCoefficient = convertBlood(stats, item.outCoefficient, minBlood);
                    }
                    maxNumberD = Math.max(maxNumberD, Math.max(item.inCoefficient, item.outCoefficient));
                }
            }
            for(FlowArticlebloodUIData item : list){
                // Skipping the division when the maximum is not positive leaves both percents at
                // 0, for example when every total in the list is zero.
                if(maxNumberD > 0){
                    item.inPercent = (float)(item.inCoefficient / maxNumberD);
                    item.outPercent = (float)(item.outCoefficient / maxNumberD);
                }
            }
            Collections.sort(list);
        }
        return list;
    }

    /** 转换
     * @param stats   统计值
     * @param number  需要进行转换的数值
     * @param minBlood 血量最低值 （血条数值）
     * @return 转换后的 number值
     */
    private static double convertBlood(BloodStats stats, double number, double minBlood){
        // Result is 4 + (number - min) / max + (number - mean) / (mean - floor) * 2 - minBlood.
        // For example, with min 1000, max 3000, mean 2000, floor 1000 and number 3000 this is 4 +
        // 0.667 + 2 = 6.667, minus minBlood.
        double bloodAverage = 4f;
        double bloodHeight = 2f;

        double fixMax = bloodAverage + (number - stats.getMin()) / stats.getMax();
        double newNumber = fixMax + (number - stats.getMean()) / (stats.getMean() - stats.getFloor()) * bloodHeight;
        newNumber -= minBlood;

        return newNumber;
    }
}
