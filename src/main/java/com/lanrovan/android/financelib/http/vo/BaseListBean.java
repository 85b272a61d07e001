/*
 * Base bean whose public data field holds a list of beans of one element type.
 */
package com.lanrovan.android.financelib.http.vo;

import java.util.ArrayList;

import unnamed.BaseBean;

/**
 * Bean基类
 * <p>
 * 确保统一了数据结构规范
 */


public abstract class BaseListBean<T extends BaseBean> extends BaseBean {
    public ArrayList<T> data;
}
