/*
 * Orders category items by ascending order number, placing a null left item first.
 */
package com.jalvotra.moneymgr.vo.helper;

import unnamed.CategoryItem;

import java.util.Comparator;

public class CategoryComparator implements Comparator<CategoryItem> {

	@Override
	public int compare(CategoryItem lhs, CategoryItem rhs) {
		if (lhs == null) {
			return -1;
		} else if (rhs == null) {
			return 1;
		} else {
			// The sign of the difference decides: order 2 against 5 gives -3, so 2 sorts first.
			return lhs.getOrderNo() - rhs.getOrderNo();
		}
	}

}
