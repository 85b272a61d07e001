/*
 * One category of positions, with its total and yesterday's income. Positions of different classes
 * are kept in separate lists, one per class.
 */
package com.lanrovan.sdk.assets.data.entity;

import java.util.List;

import org.msgpack.annotation.Message;

import unnamed.BaseModel;

@Message
public class MyAssetGroup extends BaseModel {

    public int groupId;// 头寸分类
    public String group;// 分类名称
    public long money;//该类下的总额

    public long incomeLastDayEveryGroup;//该类下的昨日收益
    public List<MyAsset> myPositions;
    public List<MyNfnPosition> newWacPositions;//网贷
    public List<MyPositionFinalcial> myFinalcialPositions;
    public List<MyNetPositionGroup> myNetPositionGroups;

}
