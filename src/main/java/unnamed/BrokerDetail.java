package unnamed;

/**
 * One login type of a broker, stored by DBeanBrokerLoginTypeDao. A broker has at most one row per
 * type code.
 */
public class BrokerDetail {

    private String brokerId;
    private int typeCode;
    private String typeName;
    private String compId;

    public BrokerDetail() {
    }

    public BrokerDetail(String brokerId, int typeCode, String typeName, String compId) {
        this.brokerId = brokerId;
        this.typeCode = typeCode;
        this.typeName = typeName;
        this.compId = compId;
    }

    /** The id of the broker this login type belongs to. */
    public String getSymbol() {
        return brokerId;
    }

    public void setSymbol(String brokerId) {
        this.brokerId = brokerId;
    }

    /** The login type code. */
    public int getQuantity() {
        return typeCode;
    }

    public void setQuantity(int typeCode) {
        this.typeCode = typeCode;
    }

    /** The login type's display name. */
    public String getCurrency() {
        return typeName;
    }

    public void setCurrency(String typeName) {
        this.typeName = typeName;
    }

    /** The company id sent with a login of this type. */
    public String getNote() {
        return compId;
    }

    public void setNote(String compId) {
        this.compId = compId;
    }
}
