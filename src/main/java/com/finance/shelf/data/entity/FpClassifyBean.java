/*
 * Product category record holding an id, type, name, business descriptor, tag strings and a list
 * of FpItemBean products. It overrides three BaseBean setters so that the data type and both
 * timestamps stamped on the category are copied down to every non-null product. FpTabDataBean
 * calls these same setters on each category, so one call on a tab bean reaches every product below
 * it.
 */
package com.finance.shelf.data.entity;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.BaseBean;

public class FpClassifyBean extends BaseBean implements Serializable {

    private int classifyId;
    private int type;
    private String classifyName;
    /**
     * Nested descriptor with a flag colour, description URL and name, returned by getBusinessComp.
     */
    private BusinessCompBean businessComp;
    private ArrayList<String> tags;
    private ArrayList<FpItemBean> products;

    /**
     * Public fields, unlike the private getter-backed fields above, so outside code can read and
     * write them directly.
     */
    public String desc;
    public String url;

    public ArrayList<FpItemBean> getProducts() {
        return products;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }


    public int getType() {
        return type;
    }

    /**
     * Sets this bean's own type first, then the same value on each product; a null or empty
     * product list leaves only this bean updated, and null entries are skipped.
     */
    @Override
    public void setDataType(int dataType) {
        super.setDataType(dataType);
        if(products != null && products.size() > 0) {
            for(FpItemBean item : products) {
                if(item != null) {
                    item.setDataType(dataType);
                }
            }
        }
    }

    /**
     * Same cascade as setDataType: this bean's timestamp first, then each non-null product's.
     */
    @Override
    public void setTimestamp(long timestamp) {
        super.setTimestamp(timestamp);
        if(products != null && products.size() > 0) {
            for(FpItemBean item : products) {
                if(item != null) {
                    item.setTimestamp(timestamp);
                }
            }
        }
    }

    /**
     * Copies the server time to each non-null product after setting it here, so products compare
     * against the same server clock as their category.
     */
    @Override
    public void setServerTimestamp(long time) {
        super.setServerTimestamp(time);
        if(products != null && products.size() > 0) {
            for(FpItemBean item : products) {
                if(item != null) {
                    item.setServerTimestamp(time);
                }
            }
        }
    }

    /**
     * Plain getter-only holder; nothing in this file fills it.
     */
    public static class BusinessCompBean extends BaseBean{

        private String flagColor;
        private String descUrl;
        private String name;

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

    public BusinessCompBean getBusinessComp() {
        return businessComp;
    }
}
