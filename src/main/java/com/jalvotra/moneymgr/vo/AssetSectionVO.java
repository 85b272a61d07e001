/*
 * Plain data holder for one asset group heading and its values.
 */
package com.jalvotra.moneymgr.vo;

public class AssetSectionVO{
    public String groupName;
    public String marketValue;
    public String yesterdayGain;
    public boolean isShowYesterdayGain;
}
