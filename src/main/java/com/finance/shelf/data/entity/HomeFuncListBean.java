package com.finance.shelf.data.entity;

import java.util.ArrayList;

import unnamed.BaseBean;

/**
 * Wraps a list of home shortcut entries in a single public field.
 */
public class HomeFuncListBean extends BaseBean {

    public ArrayList<HomeFuncBean> funcs;

}
