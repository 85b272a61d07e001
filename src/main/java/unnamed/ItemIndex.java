/*
 * A string-keyed index stored with msgpack that holds optional account and category id sets and
 * time ranges, with synchronized lookups over them. Equality compares only the key.
 */
package unnamed;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

@Message
public class ItemIndex {
    @Index(0)
    public String key;

    @Index(1)
    public LongIdSets ids = null;

    @Index(2)
    public LongPair[] ranges = null;

    public ItemIndex() {

    }

    public ItemIndex(String itemIndex) {
        this.key = itemIndex;
    }

    /**
     * An account id match returns 1 at once, since accounts are checked first. A category id match
     * returns 2, and 0 means neither set holds id or ids is null.
     */
    public synchronized int findMatchKind(long id) {
        int result = 0;
        if (ids != null) {
            if (ids.accountIds != null && ids.accountIds.length > 0) {
                for (long accountId : ids.accountIds) {
                    if (accountId == id) {
                        return 1;
                    }
                }
            }

            if (ids.categoryIds != null && ids.categoryIds.length > 0) {
                for (long categoryId : ids.categoryIds) {
                    if (categoryId == id) {
                        result = 2;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public synchronized LongPair findRange(long time) {
        if (ranges != null && ranges.length >= 1) {
            for(LongPair range : ranges) {
                // A range matches only when time equals its start or end exactly, not when time
                // falls strictly between them. The first such range in array order is returned.
                if (range.start == time || range.end == time) {
                    return range;
                }
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o instanceof ItemIndex
                && ValidationUtils.equals(((ItemIndex)o).key, this.key);
    }
}
