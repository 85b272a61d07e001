/*
 * Top of the position list: an ordered list of areas, each holding its own type, title and
 * classified entries.
 */
package com.finance.asset.data.entity;

import java.util.ArrayList;

import unnamed.BaseBean;

/*
 * 持仓列表views bean
 */
public class PositionListBean extends BaseBean {

    private ArrayList<PositionListAreaBean> areas;

    public ArrayList<PositionListAreaBean> getAreas() {
        return areas;
    }
}
