/*
 * MessagePack index record for one flow, holding its id, trade date, computed amount, category,
 * optional bill id and optional relation group. Only the category can be refreshed in place, from
 * a FlowDetailEntity.
 */
package com.jalvotra.moneymgr.vo;

import unnamed.FlowDetailEntity;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

import unnamed.ValidationUtils;

@Message
public class FlowIndex {
    @Index(0)
    public long id;
    @Index(1)
    public long tradeDate;
    @Index(2)
    public long computeAmount;
    @Index(3)
    public Integer categoryId;
    @Index(4)
    public Long billId;
    @Index(5)
    public FlowRelationGroup relationGroup;

    /**
     * A no-argument constructor lets MessagePack create instances while reading.
     */
    public FlowIndex() {
    }

    public FlowIndex(long id, long tradeDate, long computeAmount, Integer categoryId, Long billId, String relationId){
        this.id = id;
        this.tradeDate = tradeDate;
        this.computeAmount = computeAmount;
        this.categoryId = categoryId;
        this.billId = billId;
        // A null or empty relationId leaves relationGroup null, so readers must null-check it.
        if(ValidationUtils.isNotEmpty(relationId)){
            relationGroup = new FlowRelationGroup(relationId);
        }
        else{
            relationGroup = null;
        }
    }
    /**
     * @param bean 更新本条流水的分类id
     */
    public void updateForm(FlowDetailEntity bean){
        // Only categoryId is refreshed; a null bean leaves the index unchanged.
        if(bean != null) {
            categoryId = bean.getCategoryId();
        }
    }
}
