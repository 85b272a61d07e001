/*
 * One area of the position list: an int type, a title and its PositionClassifyBean entries;
 * getClassifies hands back the stored list itself.
 */
package com.finance.asset.data.entity;

import java.util.ArrayList;

import unnamed.BaseBean;

public class PositionListAreaBean extends BaseBean {

    private int type;
    private String title;
    private ArrayList<PositionClassifyBean> classifies;

    public ArrayList<PositionClassifyBean> getClassifies() {
        return classifies;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
