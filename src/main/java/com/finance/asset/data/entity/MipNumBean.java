/*
 * Carries a count, read through getAipNum, and a description text, with no setters or logic.
 */
package com.finance.asset.data.entity;

import unnamed.BaseBean;

public class MipNumBean extends BaseBean {

    private int aipNum;
    private String desc;

    public int getAipNum() {
        return aipNum;
    }

    public String getDesc() {
        return desc;
    }
}
