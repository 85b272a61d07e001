package unnamed;

import com.lanrovan.csw.protocols.results.NetBankAccountListResult;

/** EventBus event: the user's net-bank accounts were loaded. */
public class NetBankAccountsEvent {
    public final NetBankAccountListResult response;

    public NetBankAccountsEvent(NetBankAccountListResult response) {
        this.response = response;
    }
}
