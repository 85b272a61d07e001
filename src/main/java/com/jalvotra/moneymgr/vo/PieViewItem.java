/*
 * Data for one pie chart slice: name, color, value, and its drawing angles, ratio and order.
 */
package com.jalvotra.moneymgr.vo;

public class PieViewItem {
	public String mTypeName;
	public int mTypeColor;
	public long mTypeValue;

	public float mStartAngle;
	public float mSweepAngle;

	public int mRatio;
	public int mOrder;

	public PieViewItem() {
		mTypeName = "";
		mTypeColor = 0;
		mTypeValue = 0;

		mStartAngle = 0;
		mSweepAngle = 0;
		mRatio = 0;
		mOrder = 0;
	}

	/**
	 * The compound assignment casts the float sum back to long, truncating it: 5 plus 2.7f gives
	 * 7.
	 */
	public void addValue(float value) {
		mTypeValue += value;
	}
}
