package com.finance.asset.data.entity;

import unnamed.BaseBean;

/**
 * One product of a classify group; it takes the group's data type and timestamps.
 */
public class FpItemBean extends BaseBean {
}
