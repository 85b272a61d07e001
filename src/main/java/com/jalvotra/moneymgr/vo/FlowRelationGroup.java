/*
 * A relation group identified by relationId, with an optional father/child category split and
 * optional category link pairs, serialized with MessagePack. The lookup methods search these
 * arrays linearly and are synchronized on the group, but the public fields can be reassigned
 * without that lock. Identity for equals and hashCode depends on relationId alone.
 */
package com.jalvotra.moneymgr.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

import unnamed.ValidationUtils;

@Message
public class FlowRelationGroup {
    /**
     * Return codes of checkInFatherType.
     */
    public static final int CHECK_RESULT_NIL    = 0;
    public static final int CHECK_RESULT_FATHER = 1;
    public static final int CHECK_RESULT_CHILD  = 2;


    /** 关联组的id */
    @Index(0)
    public String relationId;

    @Index(1)
    public FlowFatherTypeRelation fatherType = null;
    @Index(2)
    public FlowLinkTypeRelation [] linkTypes = null;

    public FlowRelationGroup() {
    }

    public FlowRelationGroup(String relationId) {
        this.relationId = relationId;
    }

    /**
     * 判断categoryId是属于 父分类 还是 子分类
     * @param categoryId 要判断的分类id
     * @return  0 ： 即不属于父分类，也不属于子分类
     *          1 ： 属于父分类
     *          2 ： 属于子分类
     */
    public synchronized int checkInFatherType(long categoryId){

        // Father ids are searched before child ids, so an id listed in both is reported as a
        // father.
        if(fatherType != null) {

            if(fatherType.fatherIds != null && fatherType.fatherIds.length > 0){
                for(long id : fatherType.fatherIds){
                    if(id == categoryId){
                        return CHECK_RESULT_FATHER;
                    }
                }
            }

            if(fatherType.childIds != null && fatherType.childIds.length > 0){
                for(long id : fatherType.childIds){
                    if(id == categoryId){
                        return CHECK_RESULT_CHILD;
                    }
                }
            }
        }
        return CHECK_RESULT_NIL;
    }

    /**
     * 判断categoryId是否包含在 流水关联类型 里
     * @param categoryId 要判断的分类id
     * @return  true  : 包含了
     *          false ：不包含
     */
    public synchronized boolean isInLinkType(long categoryId){
        // A category matches a link when it equals either fromId or toId.
        if(linkTypes != null && linkTypes.length >= 1){
            for(FlowLinkTypeRelation item : linkTypes){
                if(item.fromId == categoryId
                        || item.toId == categoryId){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 查找流水关联类型
     * @param categoryId 要判断的分类id
     * @return null  : 不包含
     *         否则返回包含该分类id的关联类型
     */
    public synchronized FlowLinkTypeRelation findLinkType(long categoryId){
        // Returns the first matching link in array order, testing both ends the same way
        // isInLinkType does.
        if(linkTypes != null && linkTypes.length >= 1){
            for(FlowLinkTypeRelation item : linkTypes){
                if(item.fromId == categoryId
                        || item.toId == categoryId){
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // fatherType and linkTypes are ignored; two groups are equal when ValidationUtils.equals
        // matches their relationIds.
        if(o != null && o instanceof FlowRelationGroup){
            return ValidationUtils.equals(
                    ((FlowRelationGroup)o).relationId,
                    this.relationId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes relationId only, consistent with equals ignoring fatherType and linkTypes; a null
        // relationId hashes to 0.
        return relationId == null ? 0 : relationId.hashCode();
    }
}
