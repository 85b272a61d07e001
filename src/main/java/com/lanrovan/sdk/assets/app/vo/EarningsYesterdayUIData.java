/*
 * Converts an asset summary into three display strings, passing each field through
 * NumberConverter.toDecimal and then a ProfitColorResolver formatter.
 */
package com.lanrovan.sdk.assets.app.vo;

import com.lanrovan.sdk.assets.data.entity.MyAssetSummary;

import unnamed.NumberConverter;
import unnamed.ProfitColorResolver;

public class EarningsYesterdayUIData {

    public String earningsYesterday;
    public String grandTotalProfit;
    public String positionRate;

    public static EarningsYesterdayUIData convert(MyAssetSummary myAsset) {
        EarningsYesterdayUIData uiData = new EarningsYesterdayUIData();
        // The summary's totalProfit feeds earningsYesterday with the earnings format, while the
        // other two use the amount format.
        uiData.earningsYesterday = ProfitColorResolver.formatEarnings(NumberConverter.toDecimal(myAsset.totalProfit));
        uiData.grandTotalProfit = ProfitColorResolver.formatAmount(NumberConverter.toDecimal(myAsset.grandTotalprofit));
        uiData.positionRate = ProfitColorResolver.formatAmount(NumberConverter.toDecimal(myAsset.positionRate));
        return uiData;
    }

}
