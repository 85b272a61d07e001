/*
 * Holds a user's investment level: current experience, the minimum and maximum experience of that
 * level, the level number and a level flag string.
 */
package com.finance.asset.data.entity;

import unnamed.BaseBean;

/**
 * 类描述：投资等级Bean
 */

public class UserLevelBean extends BaseBean {

    private long exp;

    private long expMax;

    private long expMin;

    private long level;

    private String levelFlag;

    public long getExp() {
        return exp;
    }

    /**
     * The setters store values as given; nothing checks that exp lies between expMin and expMax.
     */
    public void setExp(long exp) {
        this.exp = exp;
    }

    public long getExpMax() {
        return expMax;
    }

    public void setExpMax(long expMax) {
        this.expMax = expMax;
    }

    public long getExpMin() {
        return expMin;
    }

    public void setExpMin(long expMin) {
        this.expMin = expMin;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public String getLevelFlag() {
        return levelFlag;
    }

    public void setLevelFlag(String levelFlag) {
        this.levelFlag = levelFlag;
    }
}
