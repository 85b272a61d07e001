/*
 * Top-level data for the fund-square tab: a URL for the cashed-out list, a flag for whether all
 * fixed-term products are cashed out, the category blocks and a footer text. Its setters forward
 * data type and timestamps to every non-null FpClassifyBean, which forwards them to its own
 * products, so a single call on this object reaches every item in the tree.
 */
package com.finance.asset.data.entity;

import java.util.ArrayList;

import unnamed.BaseBean;

/**
 * 基金分类广场数据项
 */
public class FpTabDataBean extends BaseBean {

    //已提取列表入口地址
    private String cashedListUrl;

    //所有定期产品是否都已提取
    private boolean hasAllCashed;

    //中间模块的列表，包括classifyName 、tags、desc、类型、产品
    private ArrayList<FpClassifyBean> classifies;

    //底部模块信息
    private String desc;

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
     * super runs before the loop, so this object is stamped even when classifies is null or empty.
     */
    @Override
    public void setDataType(int dataType) {
        super.setDataType(dataType);

        if (classifies != null && classifies.size() > 0) {
            for (FpClassifyBean fpClassifyBean : classifies) {
                if (fpClassifyBean != null) fpClassifyBean.setDataType(dataType);
            }
        }
    }

    @Override
    public void setTimestamp(long timestamp) {
        super.setTimestamp(timestamp);

        if (classifies != null && classifies.size() > 0) {
            for (FpClassifyBean fpClassifyBean : classifies) {
                if (fpClassifyBean != null) fpClassifyBean.setTimestamp(timestamp);
            }
        }
    }

    @Override
    public void setServerTimestamp(long server) {
        super.setServerTimestamp(server);
        if (classifies != null && classifies.size() > 0) {
            for (FpClassifyBean fpClassifyBean : classifies) {
                if (fpClassifyBean != null) fpClassifyBean.setServerTimestamp(server);
            }
        }
    }
}
