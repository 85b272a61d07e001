/*
 * A transaction stored with msgpack: account, book, time, an optional category id and money, and
 * an optional ItemIndex. The full constructor creates the ItemIndex only for a non-empty key and
 * leaves it null otherwise. updateCategoryId copies the category from a FlowDetailEntity and
 * ignores a null argument.
 */
package unnamed;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

@Message
public class TransactionRecord {
    @Index(0)
    public long accountId;
    @Index(1)
    public long bookId;
    @Index(2)
    public long time;
    @Index(3)
    public Integer categoryId;
    @Index(4)
    public Long money;
    @Index(5)
    public ItemIndex extra;

    public TransactionRecord() {
    }

    public TransactionRecord(long accountId,long bookId, long time, Integer categoryId, Long money, String itemIndex) {
        this.accountId = accountId;
        this.bookId = bookId;
        this.time = time;
        this.categoryId = categoryId;
        this.money = money;
        if (ValidationUtils.isNotEmpty(itemIndex)) {
            this.extra = new ItemIndex(itemIndex);
        } else  {
            this.extra = null;
        }
    }

    public void updateCategoryId(FlowDetailEntity record2) {
        if (record2 != null) {
            this.categoryId = record2.getCategoryId();
        }
    }
}
