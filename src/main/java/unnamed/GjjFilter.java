package unnamed;

import com.jalvotra.moneymgr.vo.AccountGJJUIData;
import com.lanrovan.money.account.vo.GjjAccount;

/** A housing-fund account as the accounts tab's row. */
public final class GjjFilter {
    private GjjFilter() {
    }

    public static cru<GjjAccount, AccountGJJUIData> create() {
        return AccountGJJUIData::new;
    }
}
