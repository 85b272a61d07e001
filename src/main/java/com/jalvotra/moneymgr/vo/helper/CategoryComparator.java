package com.jalvotra.moneymgr.vo.helper;

import com.jalvotra.moneymgr.vo.dbean.DBeanCategory;

import java.util.Comparator;

public class CategoryComparator implements Comparator<DBeanCategory> {

	@Override
	public int compare(DBeanCategory lhs, DBeanCategory rhs) {
		// Null sorts first; lhs is checked first, so two nulls give -1.
		if (lhs == null) {
			return -1;
		} else if (rhs == null) {
			return 1;
		} else {
			// Ascending by orderNo.
			return lhs.getOrderNo() - rhs.getOrderNo();
		}
	}

}
