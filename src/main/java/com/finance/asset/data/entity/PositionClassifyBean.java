package com.finance.asset.data.entity;

import unnamed.BaseBean;

/**
 * One classify entry of a position area.
 */
public class PositionClassifyBean extends BaseBean {
}
