package com.finance.asset.data.entity;

import java.util.List;

import unnamed.BaseBean;

/**
 * The user's holdings with their totals (plain numbers), and when they were worked out.
 */
public class AssetSummaryBean extends BaseBean {
    public String total;
    public String yesterday;
    public String accumulated;
    public String incomeUrl;
    public String updateTime;
    public List<Holding> holdings;

    public static class Holding {
        public String name;
        public String amount;
        public String profit;
        public String url;
    }

    /** The user as the asset header shows them, and what the total is made of. */
    public static class User extends BaseBean {
        public String userName;
        public String avatarUrl;
        public String levelFlag;
        public String levelName;
        public String infoTitle;
        public String info;
    }
}
