/*
 * A labelled amount that sorts by sortKey, ascending; equality also uses only sortKey.
 */
package unnamed;

public class RankedItem implements Comparable {

	public int sortKey = 0;
	public long amount = 0;
	public String label = "";
	
	public int compareTo(Object obj) {
		RankedItem i = (RankedItem) obj;
		return compareSortKey(i);
	}
	
	@Override
	public boolean equals(Object obj) {
		return (obj != null && obj instanceof RankedItem) && ((RankedItem) obj).sortKey == sortKey; 
	}
	
	public int compareSortKey(RankedItem i) {
		if (i != null) {
			int dt = sortKey - i.sortKey;
			if (dt > 0)
				return 1;
			else if (dt < 0)
				return -1;
			else
				return 0;
		}
		// A null other compares as -1, so this item sorts before it.
		return -1;
	}
}
