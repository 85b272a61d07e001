/*
 * Top-level tab payload carrying a description, a URL, the hasAllCashed flag and a list of
 * FpClassifyBean categories. Its data-type and timestamp setters pass the value to each non-null
 * category, and each category passes it on to its products. One call on this bean therefore stamps
 * the whole tree.
 */
package com.finance.shelf.data.entity;

import java.util.ArrayList;

import unnamed.BaseBean;

public class FpTabDataBean extends BaseBean{

    /**
     * @see FpClassifyBean
     */
    private boolean hasAllCashed;
    private String desc;
    private String cashedListUrl;
    private ArrayList<FpClassifyBean> classifies;

    public ArrayList<FpClassifyBean> getClassifies() {
        return classifies;
    }

    public String getDesc() {
        return desc;
    }

    public String getCashedListUrl() {
        return cashedListUrl;
    }

    public boolean isHasAllCashed() {
        return hasAllCashed;
    }

    /**
     * Null or empty classifies leaves only this bean's own type set; null categories are skipped,
     * so a partly filled list does not throw.
     */
    @Override
    public void setDataType(int dataType) {
        super.setDataType(dataType);
        if(classifies != null && classifies.size() > 0) {
            for(FpClassifyBean item : classifies) {
                if(item != null) {
                    item.setDataType(dataType);
                }
            }
        }
    }

    /**
     * Each category receives the same timestamp and forwards it to its own products.
     */
    @Override
    public void setTimestamp(long timestamp) {
        super.setTimestamp(timestamp);
        if(classifies != null && classifies.size() > 0) {
            for(FpClassifyBean item : classifies) {
                if(item != null) {
                    item.setTimestamp(timestamp);
                }
            }
        }
    }

    /**
     * Forwards the server time down the same chain as the other two setters.
     */
    @Override
    public void setServerTimestamp(long time) {
        super.setServerTimestamp(time);
        if(classifies != null && classifies.size() > 0) {
            for(FpClassifyBean item : classifies) {
                if(item != null) {
                    item.setServerTimestamp(time);
                }
            }
        }
    }
}
