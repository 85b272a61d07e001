/*
 * A FlowEntry built from an NbkEntry, where the code is an icon id looked up from the bank code at
 * construction, getName returns the formatted number and getDescription returns the formatted
 * phone. The entry and timestamp are public final fields.
 */
package unnamed;

import com.lanrovan.csw.protocols.vo.NbkEntry;

public class NbkFlowEntry implements FlowEntry {
    private final int id;
    private final int code;
    private final String desc;
    private final String label;
    public final NbkEntry entry;
    public final long timestamp;

    public NbkFlowEntry(int id, long bankCode, String formattedPhone, String formattedNo,
                           NbkEntry entry, long timestamp) {
        this.id = id;
        code = BankDisplayUtils.getBankIconId(bankCode);
        this.desc = formattedPhone;
        this.label = formattedNo;
        this.entry = entry;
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
