/*
 * Pair of id arrays, one for accounts and one for categories, stored with msgpack and searched by
 * ItemIndex.findMatchKind.
 */
package unnamed;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

@Message
public class LongIdSets {
    @Index(0)
    public long[] accountIds;
    @Index(1)
    public long[] categoryIds;
}
