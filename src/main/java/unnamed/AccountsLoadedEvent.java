package unnamed;

import com.lanrovan.csw.protocols.results.NetBankAccountListResult;

/** EventBus event (app bus): the net-bank accounts were loaded; rawResult is the answer as it came. */
public class AccountsLoadedEvent {
    public final NetBankAccountListResult result;
    public final Object rawResult;

    public AccountsLoadedEvent(NetBankAccountListResult result, Object rawResult) {
        this.result = result;
        this.rawResult = rawResult;
    }
}
