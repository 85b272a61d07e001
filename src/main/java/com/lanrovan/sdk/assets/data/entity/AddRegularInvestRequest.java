/*
 * Request for setting up regular investment in a fund. Every field is boxed, so unset fields
 * remain null rather than defaulting to zero or false.
 */
package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

public class AddRegularInvestRequest extends BaseModel {
    public Long referenceId;    //基金id
    public Integer frequency;    //频率：0--未开通 ；1-周定投；2-月定投
    public Long startDate; //开始时间戳毫秒
    public Boolean isFuture;   //是否未来日期
    public Double regularFundRate;      //定投收益率
    public Double regularFundMarketValue;   //定投可赎回金额
    public Integer id;  //编辑定投详情时返回并在编辑开启定投是返回
}
