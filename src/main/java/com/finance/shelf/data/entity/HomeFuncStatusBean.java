package com.finance.shelf.data.entity;

import java.util.Map;

import unnamed.BaseBean;

/**
 * Holds a public map from string keys to boolean status values.
 */
public class HomeFuncStatusBean extends BaseBean {
    public Map<String, Boolean> status;
}
