/*
 * Raw Comparator sorting CategoryItem objects by ascending getType; a null first argument sorts
 * first, a null second argument last.
 */
package unnamed;

import java.util.Comparator;

public class OrderComparator implements Comparator {
	@Override
	public int compare(Object src, Object dest) {
		return compareOrder((CategoryItem) src, (CategoryItem) dest);
	}

	public int compareOrder(CategoryItem src, CategoryItem dest) {
		if (src == null) {
			return -1;
		} else if (dest == null) {
			return 1;
		} else {
			return src.getType() - dest.getType();
		}
	}
}
