package unnamed;

/**
 * An online-banking entry whose last import went wrong and whose progress is polled. When
 * progress arrives, its values go into the import task: the bank id and name as the task's file
 * info, the entry name as its message.
 */
public class ImportEntry {
    public final long entryId;
    /** The bank id (shown as the task's icon). */
    public final long fileSize;
    /** The bank name. */
    public final String fileName;
    /** The entry name. */
    public final String message;

    public ImportEntry(long entryId, long bankId, String bankName, String entryName) {
        this.entryId = entryId;
        this.fileSize = bankId;
        this.fileName = bankName;
        this.message = entryName;
    }
}
