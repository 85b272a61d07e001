/*
 * Wraps one asset for list display, turning its market value, profit and profit rate into text and
 * colors when constructed. Flags for tag, indicator, stale-update tip and update status are kept
 * alongside. orderNo is copied from the asset into the inherited field.
 */
package com.lanrovan.sdk.assets.app.vo;

import com.lanrovan.sdk.assets.data.entity.MyAsset;
import com.lanrovan.sdk.assets.data.entity.MyNfnPosition;

import unnamed.ProfitColorResolver;

public class MyAssetUIData extends MainAssetVO
{
    public String strMarketValue;
    public String strProfit;
    public String strProfitRate;
    public int earingsMoneyColor;
    public int colorByProfitRate;
    public boolean isPresent;
    private boolean showTag = true;
    private boolean showIndicator = false;
    private boolean isShowTipOverSevenDayNotUpdate = false;
    private boolean isUpdateSuccess = true;
    private MyAsset myAsset;

    public MyAssetUIData(MyAsset myAsset)
    {
        this.myAsset = myAsset;
        convert(myAsset);
    }

    public boolean isShowTag()
    {
        return showTag;
    }

    public boolean isShowIndicator()
    {
        return showIndicator;
    }

    public boolean isShowTipOverSevenDayNotUpdate()
    {
        return isShowTipOverSevenDayNotUpdate;
    }

    public void setShowTipOverSevenDayNotUpdate(boolean showTipOverSevenDayNotUpdate)
    {
        isShowTipOverSevenDayNotUpdate = showTipOverSevenDayNotUpdate;
    }

    public boolean isUpdateSuccess()
    {
        return isUpdateSuccess;
    }

    public void setIsUpdateSuccess(boolean isUpdateSuccess)
    {
        this.isUpdateSuccess = isUpdateSuccess;
    }

    public MyAsset getMyAsset()
    {
        return myAsset;
    }

    /**
     * Overwrites every display field from the given asset but leaves the stored asset alone, so
     * getMyAsset still returns the one passed to the constructor.
     */
    public void convert(MyAsset myAsset)
    {
        strMarketValue = ProfitColorResolver.formatAmount(myAsset.marketValue);
        strProfit = ProfitColorResolver.formatProfit(
                Long.valueOf(myAsset.profit == 0L ? 0L : myAsset.profit));
        // The earnings color follows the profit amount, while colorByProfitRate follows the rate,
        // so the two colors can differ.
        earingsMoneyColor = ProfitColorResolver.colorForProfit((double) (myAsset.profit != 0L ? myAsset.profit
            : 0L));
        strProfitRate = ProfitColorResolver.formatRate(myAsset.profitRate);
        colorByProfitRate = ProfitColorResolver.colorForProfit(myAsset.profitRate);
        isPresent = isPresent(myAsset);
        orderNo = myAsset.orderNo;
    }

    /**
     * Child rows show the indicator and hide the tag; top-level rows do the opposite, so after
     * this call exactly one of the two flags is true.
     */
    public void isChildItem(boolean isChildItem)
    {
        showTag = !isChildItem;
        showIndicator = isChildItem;
    }

    /**
     * True only for a position whose forwardBuyType is exactly 10; the null check avoids unboxing
     * a null value.
     */
    private boolean isPresent(MyAsset myAsset)
    {
        if (myAsset instanceof MyNfnPosition)
        {
            return ((MyNfnPosition) myAsset).forwardBuyType != null
                   && ((MyNfnPosition) myAsset).forwardBuyType == 10;
        } else
        {
            return false;
        }
    }
}
