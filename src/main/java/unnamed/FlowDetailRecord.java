package unnamed;

/**
 * A stored flow detail (one row of TBL_DETAIL_FLOW) as the flow detail screen reads and edits it.
 * FlowDetailEntity is the stored entity.
 */
public interface FlowDetailRecord {

    /** Row id of the flow detail. */
    Long getRecordId();

    /** Trade date in seconds. */
    long getAmount();

    /** Signed amount used for sums; below zero is money spent. */
    long getUpdateTime();

    /** Currency id. */
    long getType();

    Integer getCategoryId();

    void setCategoryId(Integer categoryId);

    /** Name of the account the flow belongs to. */
    String getMemo();

    /** Name of the account the flow belongs to, like getMemo(). */
    String getExtraJson();

    /** Summary line of the flow. */
    String getTagNames();

    /** The user's own note on the flow. */
    String getLocation();

    void setLocation(String memo);
}
