/*
 * Read access to a calendar money event's date, amount, texts and reminder day, with only the bell
 * flag writable.
 */
package com.jalvotra.moneymgr.vo;

public interface IMoneyEventUIData {
	long getCalendarDate();

	long getCalendarMoney();

	String getCalendarRemark();

	String getCalendarDes();

	String getCalendarCardInfo();

	boolean isBell();

	void setBell(boolean bell);

	int getRemindDay();
}
