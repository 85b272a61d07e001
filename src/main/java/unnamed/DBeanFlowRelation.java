package unnamed;

/**
 * One flow relation row of TBL_FLOW_RELATION: flows that belong together under one relation id.
 * Type 1 links a flow on the left side (fromFlowId) to one on the right side (toFlowId); type 2 is
 * a transfer pair (fromFlowId, toFlowId).
 */
public class DBeanFlowRelation {

    private Long id;
    private long relationId;
    private int type;
    private long fromFlowId;
    private long toFlowId;

    public DBeanFlowRelation() {
    }

    public DBeanFlowRelation(long relationId, int type, long fromFlowId, long toFlowId) {
        this(null, relationId, type, fromFlowId, toFlowId);
    }

    public DBeanFlowRelation(Long id, long relationId, int type, long fromFlowId, long toFlowId) {
        this.id = id;
        this.relationId = relationId;
        this.type = type;
        this.fromFlowId = fromFlowId;
        this.toFlowId = toFlowId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getFromFlowId() {
        return fromFlowId;
    }

    public void setFromFlowId(long fromFlowId) {
        this.fromFlowId = fromFlowId;
    }

    public long getToFlowId() {
        return toFlowId;
    }

    public void setToFlowId(long toFlowId) {
        this.toFlowId = toFlowId;
    }

    /** The relation id as text, the key that groups the rows of one relation. */
    public String getPackageName() {
        return String.valueOf(relationId);
    }

    /** The relation type. */
    public int getUid() {
        return type;
    }

    /** The from-side flow id. */
    public long getRxBytes() {
        return fromFlowId;
    }

    /** The to-side flow id. */
    public long getTxBytes() {
        return toFlowId;
    }
}
