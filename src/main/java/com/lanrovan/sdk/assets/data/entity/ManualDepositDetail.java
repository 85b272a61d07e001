/*
 * Detail of a manually added deposit product, including its schedule of monthly amounts. getBasis
 * summarises it with the short type name "其他". It uses marketCapitalization, not amount, as the
 * money, so the summary shows current value rather than principal.
 */
package com.lanrovan.sdk.assets.data.entity;

import java.util.List;

public class ManualDepositDetail extends BaseAsset {

    public Long id;//id
    public String name;//产品名称
    public Long amount;//投资本金
    public Double interestRate;//预期年化收益率
    public Long startValueDate;//起息日
    public Long endValueDate;//到期日
    public Long currentValueDate;//当前时间
    public Integer receivableWay;//收益领取方式 0到期 1按月
    public Long expectedCumulativeYield;//预期收益
    public String termDesc;//期限文本说明
    public String desc;//补充说明
    public String periodsTotalPeriods;//扩展字段期数总期数
    public Long marketCapitalization;//市值
    public Long incomeLastDay;//昨日收益
    public List<MonthAmount> monthAmounts;
    public int type;

    @Override
    public BasisPosition getBasis() {
        BasisPosition basisPosition = new BasisPosition();
        basisPosition.type = type;
        basisPosition.name = name;
        basisPosition.typeShortName = "其他";
        // marketCapitalization is a boxed Long, so a null value passes into the summary unchanged.
        basisPosition.money = marketCapitalization;
        return basisPosition;
    }


}
