/*
 * Describes one category block of the fund square: id, name, subtitle tags, a more-button text and
 * URL, recommended products and a labelled business component. The three overridden setters pass
 * data type, timestamp and server timestamp down to every non-null product, so one call stamps the
 * block and all its items alike.
 */
package com.finance.asset.data.entity;

import java.util.ArrayList;

import unnamed.BaseBean;

/**
 * 基金分类广场Mode表项
 */
public class FpClassifyBean extends BaseBean {

    private int classifyId;

    private String classifyName;

    //中间区域副标题
    private ArrayList<String> tags;

    //中间区域更多按钮
    public String desc;
    /**
     * desc and url are public fields, unlike the rest, so they are read and written directly
     * rather than through getters.
     */
    public String url;

    //推荐商品
    private ArrayList<FpItemBean> products;
    //带标的信息的产品名称
    private BusinessCompBean businessComp;

    private int type;

    public ArrayList<FpItemBean> getProducts() {
        return products;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores the type on this block through super first, then copies it to each product; a null or
     * empty list skips the loop and null entries are passed over.
     */
    @Override
    public void setDataType(int dataType) {
        super.setDataType(dataType);

        if (products != null && products.size() > 0) {
            for (FpItemBean fpItemBean : products) {
                if (fpItemBean != null) fpItemBean.setDataType(dataType);
            }
        }

    }

    /**
     * Same cascade as setDataType, for the timestamp; businessComp is not reached by any of the
     * three cascades, so it keeps its own values.
     */
    @Override
    public void setTimestamp(long timestamp) {
        super.setTimestamp(timestamp);

        if (products != null && products.size() > 0) {
            for (FpItemBean fpItemBean : products) {
                if (fpItemBean != null) fpItemBean.setTimestamp(timestamp);
            }
        }
    }

    @Override
    public void setServerTimestamp(long server) {
        super.setServerTimestamp(server);
        if (products != null && products.size() > 0) {
            for (FpItemBean fpItemBean : products) {
                if (fpItemBean != null) fpItemBean.setServerTimestamp(server);
            }
        }
    }

    public int getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public BusinessCompBean getBusinessComp() {
        return businessComp;
    }

    /**
     * Label data for a product name: a name, a flag colour string and a detail-page URL, exposed
     * through getters only.
     */
    public static class BusinessCompBean extends BaseBean {

        /**
         * 名称
         */
        private String name;

        /**
         * 颜色标识
         */
        private String flagColor;

        /**
         * 详情页
         */
        private String descUrl;

        public String getDescUrl() {
            return descUrl;
        }

        public String getFlagColor() {
            return flagColor;
        }

        public String getName() {
            return name;
        }


    }
}
