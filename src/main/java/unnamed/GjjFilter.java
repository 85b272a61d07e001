package unnamed;

import com.jalvotra.moneymgr.vo.AccountGJJUIData;
import com.lanrovan.money.account.vo.GjjAccount;

import rx.functions.Func1;

/** A housing-fund account as the accounts tab's row. */
public final class GjjFilter {
    private GjjFilter() {
    }

    public static Func1<GjjAccount, AccountGJJUIData> create() {
        return AccountGJJUIData::new;
    }
}
