package com.lanrovan.sdk.assets.data.entity;

import java.util.List;

import org.msgpack.annotation.Message;

/**
 * 网贷 头寸组
 */
@Message
public class MyNetPositionGroup {

    /**
     * This class does not extend BaseModel, unlike the other msgpack classes here.
     */
    public int assetsType;//投资类型
    public String assetsNum;//投资期数
    public String platformName;
    public List<MyNfnPosition> myPositions;// 网贷头寸列表
    public long totalMarket;// 总市值
    public long yesterDayProfit;// 昨日收益
    public int orderNo;//assetsType对应的orderNo
    public boolean dueToday;//是否有今日到期

}
