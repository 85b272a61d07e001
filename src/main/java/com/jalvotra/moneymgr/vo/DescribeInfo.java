/*
 * Immutable text-and-color pair returned by each account row's getDescribe.
 */
package com.jalvotra.moneymgr.vo;

public class DescribeInfo {
    public final String info;
    public final int color;

    public DescribeInfo(String info, int color) {
        this.info = info;
        this.color = color;
    }
}
