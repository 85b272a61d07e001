/*
 * A start and end pair stored with msgpack. ItemIndex.findRange matches a time only against either
 * end exactly, and the empty constructor lets msgpack create instances.
 */
package unnamed;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

@Message
public class LongPair {
    @Index(0)
    public long start;
    @Index(1)
    public long end;

    public LongPair() {
    }
    public LongPair(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
