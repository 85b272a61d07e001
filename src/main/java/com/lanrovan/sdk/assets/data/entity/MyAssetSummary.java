/*
 * Top-level portfolio summary that combines totals, evaluation status, charts, distribution and
 * the list of asset groups. The boxed numeric fields may be null, and examinationUpdate defaults
 * to false.
 */
package com.lanrovan.sdk.assets.data.entity;

import java.util.List;

import org.msgpack.annotation.Message;

import unnamed.BaseModel;

@Message
public class MyAssetSummary extends BaseModel {

    public Long totalProfit;//该用户下所有头寸的总收益
    public Long totalNum;//头寸数
    public Integer positionHistoryNum;//历史头寸数*(已结头寸)--历史持有-持仓-个数
    public boolean examinationUpdate;//专业测评是否过期了(true:过期了，false:没有过期)
    public Double positionRate;//持仓收益率
    public Integer examinationScore;//专业测评分数
    public Long grandTotalprofit;//累计收益
    public List<PositionChart> charts;
    public AssetsDistribution assetsDistribution;
    public List<MyAssetGroup> assetGroups;


}
