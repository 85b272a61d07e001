/*
 * Group header for assets, holding header text, a color and visibility flags, plus the child asset
 * rows shown beneath it. The visibility flags have no setters of their own: setIsExpand derives
 * all of them from the expand state, and until it is first called they are all false. dueToday is
 * read only inside setIsExpand, so it must be set before that call to affect the expired reminder.
 */
package com.lanrovan.sdk.assets.app.vo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArgumentChecks;

public class NetworkAssetGroupVO extends MainAssetVO
{
    private String strMarketValue;
    private boolean dueToday;
    private String assetsNum;
    private String platformName;
    private int assetsType;
    private int earingsMoneyColor;
    private String strProfit;
    // 组头部控件开关
    private boolean isExpand;
    private boolean isShowMarketValue;
    private boolean isShowProfit;
    private boolean isShowExpiredRemind;
    private boolean isShowAssetsNum;
    private boolean isShowTag;
    private boolean isShowEarningsDesc;

    /**
     * getChildUIData returns this live list, so changes made through it affect the group directly.
     */
    private List<MyAssetUIData> childUIData = new ArrayList<>();

    public String getStrMarketValue()
    {
        return strMarketValue;
    }

    public void setStrMarketValue(String strMarketValue)
    {
        this.strMarketValue = strMarketValue;
    }

    public boolean isShowMarketValue()
    {
        return isShowMarketValue;
    }

    public String getStrProfit()
    {
        return strProfit;
    }

    public void setStrProfit(String strProfit)
    {
        this.strProfit = strProfit;
    }

    public boolean isShowProfit()
    {
        return isShowProfit;
    }

    public int getEaringsMoneyColor()
    {
        return earingsMoneyColor;
    }

    public void setEaringsMoneyColor(int earingsMoneyColor)
    {
        this.earingsMoneyColor = earingsMoneyColor;
    }

    public void setDueToday(boolean dueToday)
    {
        this.dueToday = dueToday;
    }

    public boolean isShowExpiredRemind()
    {
        return isShowExpiredRemind;
    }

    public String getAssetsNum()
    {
        return assetsNum;
    }

    public void setAssetsNum(String assetsNum)
    {
        this.assetsNum = assetsNum;
    }

    public boolean isShowAssetsNum()
    {
        return isShowAssetsNum;
    }

    public String getPlatformName()
    {
        return platformName;
    }

    public void setPlatformName(String platformName)
    {
        this.platformName = platformName;
    }

    public int getOrderNo()
    {
        return orderNo;
    }

    /**
     * Writes the orderNo field inherited from MainAssetVO.
     */
    public void setOrderNo(int orderNo)
    {
        this.orderNo = orderNo;
    }

    public int getAssetsType()
    {
        return assetsType;
    }

    public void setAssetsType(int assetsType)
    {
        this.assetsType = assetsType;
    }

    public boolean isShowTag()
    {
        return isShowTag;
    }

    public boolean isShowEarningsDesc()
    {
        return isShowEarningsDesc;
    }

    public boolean isExpand()
    {
        return isExpand;
    }

    public List<MyAssetUIData> getChildUIData()
    {
        return childUIData;
    }

    /**
     * Checks the row through ArgumentChecks.requireNonNull before appending it.
     */
    public void addChild(MyAssetUIData data)
    {
        ArgumentChecks.requireNonNull(data, "data must not be null");
        childUIData.add(data);
    }

    /**
     * Expanding hides market value, profit, asset count, tag and earnings description, and
     * collapsing shows them. The expired reminder shows only when collapsed with dueToday true:
     * dueToday true and isExpand false shows it, while isExpand true hides it regardless.
     */
    public void setIsExpand(boolean isExpand)
    {
        this.isExpand = isExpand;

        this.isShowMarketValue = !isExpand;
        this.isShowProfit = !isExpand;
        this.isShowExpiredRemind = dueToday && !isExpand;
        this.isShowAssetsNum = !isExpand;
        this.isShowTag = !isExpand;
        this.isShowEarningsDesc = !isExpand;
    }
}
