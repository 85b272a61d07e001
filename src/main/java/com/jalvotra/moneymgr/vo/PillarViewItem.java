/*
 * Holds a left and a right entry, each with name, value, length and color, for a side-by-side bar
 * view.
 */
package com.jalvotra.moneymgr.vo;

public class PillarViewItem {
    public String mLiftName;
    public long mLiftValue;
    public int mLiftLength;
    public int mLiftColor;

    public String mRightName;
    public long mRightValue;
    public int mRightLength;
    public int mRightColor;

    @Override
    public String toString() {
        // The lengths are left out of this text; only names, values and colors are printed.
        return "PillarViewItem{" +
                "mLiftName='" + mLiftName + '\'' +
                ", mLiftValue=" + mLiftValue +
                ", mLiftColor=" + mLiftColor +
                ", mRightName='" + mRightName + '\'' +
                ", mRightValue=" + mRightValue +
                ", mRightColor=" + mRightColor +
                '}';
    }
}
