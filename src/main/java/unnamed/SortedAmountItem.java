/*
 * An amount entry with a time, name and index that sorts the largest amount first.
 */
package unnamed;

public class SortedAmountItem implements Comparable {
    public final long amount;
    public final long time;
    public final String itemName;
    public final int index;
    
    @Override
    public int compareTo(Object obj) {
        SortedAmountItem i = (SortedAmountItem) obj;
        return compareAmount(i);
    }
    
    public SortedAmountItem(long amount, long time, String title, int index) { 
        // Amounts are stored as absolute values and a null title as empty, so sorting compares
        // magnitudes.
        this.amount = Math.abs(amount);
        this.time = time;
        itemName = ValidationUtils.nullToEmpty(title);
        this.index = index;
    }
    
    public int compareAmount(SortedAmountItem i) {
        if (i != null) {
            // The order is descending: 500 against 200 gives dt 300 and returns -1, so 500 comes
            // first. A null other also returns -1.
            long dt = amount - i.amount;
            if (dt > 0) 
                return -1;
            else if (dt < 0)
                return 1;
            return 0;
        }
        return -1;
    }
}
