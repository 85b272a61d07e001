/*
 * Base for the per-month UI entries: it holds the year and month, orders entries newest first, and
 * reports a checking state while flow sync runs. It also has a color parser that falls back to the
 * default category color.
 */
package com.jalvotra.moneymgr.vo;

import android.graphics.Color;

import unnamed.CategoryItem;

import java.util.List;

import unnamed.AppGlobals;

/** 流水按月分组的数据项
 */
public class FlowUIData implements Comparable<FlowUIData>{

    public int year;
    public int month;

    /**
     * Indexes of the flows grouped under this month.
     */
    public List<FlowIndex> childIndexes;

    /**
     * 获得显示状态
     * @return Checking ： 正在核对； Normal ： 普通状态
     */
    public ChildState getState(){
        // Read from the sync task on every call, so the state changes as syncing starts and stops.
        return AppGlobals.getNetworkModule().getFlowSyncTask().isSyncing() ? ChildState.Checking: ChildState.Normal;
    }

    @Override
    public int compareTo(FlowUIData flowUIData) {
        // A later year sorts first, and within a year the larger month sorts first; e.g. month 3
        // against month 7 of the same year returns 1, so month 7 comes first. A larger month and a
        // null argument both reach the final -1.
        if(flowUIData != null){
            if(year > flowUIData.year){
                return -1;
            }
            else if(year == flowUIData.year){

                if(month < flowUIData.month){
                    return 1;
                }
                else if(month == flowUIData.month){
                    return 0;
                }
            }
            else{
                return 1;
            }
        }
        return -1;
    }

    /**
     * Any throwable from Color.parseColor, including for malformed text, falls back to the default
     * category color.
     */
    static int parse(String color) {
        int c;
        try {
            c = Color.parseColor(color);
        } catch (Throwable e) {
            c = CategoryItem.getDefaultColor();
        }
        return c;
    }

    public static enum ChildState{
        Normal,
        Checking
    }

}
