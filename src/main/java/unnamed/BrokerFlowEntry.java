/*
 * A FlowEntry for a broker account, where the code is an icon id looked up from the broker code
 * once at construction, getName returns the account number and getDescription returns the broker
 * name. The account and timestamp are exposed as public final fields.
 */
package unnamed;

import com.lanrovan.money.stock.vo.BrokerAccount;

public class BrokerFlowEntry implements FlowEntry {
    private final int id;
    private final int code;
    private final String desc;
    private final String label;
    public final BrokerAccount account;
    public final long timestamp;

    public BrokerFlowEntry(int id, String brokerCode, String brokerName, String accountNo,
                           BrokerAccount account, long timestamp) {
        this.id = id;
        code = BankDisplayUtils.getBrokerIconId(brokerCode);
        this.desc = brokerName;
        this.label = accountNo;
        this.account = account;
        this.timestamp = timestamp;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public String getDescription() {
        return desc;
    }
}
