/*
 * Groups a header item, which the constructor checks is non-null, with a list of items that may be
 * left unset. size and itemAt read that list through CollectionUtils.
 */
package unnamed;

import java.util.List;

public class SeriesData {
    
    public final SortedAmountItem header;
    public List<SortedAmountItem> items;
    
    public SeriesData(SortedAmountItem header) {
        this.header = CollectionUtils.checkNotNull(header);
    }
    
    public int size() {
        return CollectionUtils.size(this.items);
    }

    public SortedAmountItem itemAt(int i) {
        return CollectionUtils.get(this.items, i);
    }
}
