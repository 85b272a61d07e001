/*
 * Optional filter on a flow's year, month, amount and category, serialized with MessagePack at
 * fixed indexes. A null or non-positive year, month or category leaves that field unrestricted.
 * The amount is a minimum absolute value, and filterCategoryId also matches a father filter
 * against a flow's child category.
 */
package com.jalvotra.moneymgr.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class FlowFilterInfo {
    @Index(0)
    @Optional
    public Integer year;
    @Index(1)
    @Optional
    public Integer month;
    @Optional
    @Index(2)
    public Long money;
    @Optional
    @Index(3)
    public Integer categoryId;

    public void set(Integer year, Integer month, Long money, Integer categoryId){
        this.year = year;
        this.month = month;
        this.money = money;
        this.categoryId = categoryId;
    }

    /**
     * Money counts as a filter whenever it is non-zero, so negative values also enable it.
     */
    public boolean hasFilter(){
        if((year != null && year > 0)
                || (month != null && month > 0)
                || (money != null && money != 0)
                || (categoryId != null && categoryId > 0)){
            return true;
        }
        return false;
    }

    /**
     * 筛选 year, month, money, categoryId
     * @param year 流水的年份
     * @param month 流水的月份
     * @param money 流水的金额
     * @param categoryId 流水的分类id
     * @return 是否通过筛选（通过：true； 筛除：false）
     */
    public boolean filter(int year, int month, int money, int categoryId){
        // Money passes when the flow's absolute amount is at least the filter's; e.g. filter 500
        // passes -800 but rejects 300. The category test here is an exact match and does not use
        // the father/child rule of filterCategoryId.
        return filterYear(year) && filterMonth(month)
                && (this.money == null || Math.abs(this.money) <= Math.abs(money))
                && (this.categoryId == null || this.categoryId <= 0 || this.categoryId == categoryId);
    }

    public boolean filterYear(int year){
        return (this.year == null) || (this.year <= 0) || (this.year == year);
    }

    public boolean filterMonth(int month){
        return (this.month == null) || (this.month <= 0) || (this.month == month);
    }

    public boolean filterMoney(long money){
        return (this.money == null || Math.abs(this.money) <= Math.abs(money));
    }

    /**
     * With no positive category filter every flow passes, including flows with a null category.
     */
    public boolean filterCategoryId(Integer categoryId){
        if(this.categoryId != null && this.categoryId > 0){
            //要限制分类id
            if(categoryId == null){
                //这条流水没有分类，直接筛除
                return false;
            }

            // Filter ids above 999 are treated as child categories and need an exact match.
            if(this.categoryId > 999){
                //要筛选的分类id是 子分类id
                return this.categoryId.equals(categoryId);

            }

            // For a father filter, the father part of the flow's id is derived from its size: ids
            // up to 999999 divide by 1000 and larger ones by 1000000, e.g. 12034 and 12034567 both
            // give 12.
            int fatherId;
            if(categoryId <= 999999){
                //这条流水是 父分类
                fatherId = categoryId / 1000;
            }
            else{
                //这条流水是 子分类
                fatherId = categoryId / 1000000;
            }
            if(this.categoryId != fatherId){
                return false;
            }
        }
        return true;
    }
}
