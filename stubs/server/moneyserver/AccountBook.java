// Stand-in for the app's own backend: a user's imported accounts and their money flows.
package moneyserver;

import com.lanrovan.csw.protocols.vo.IPosition;
import com.lanrovan.csw.protocols.vo.NbkAccount;
import com.lanrovan.csw.protocols.vo.UnWithdrawedFinanceReward;
import com.lanrovan.money.account.vo.Account;
import com.lanrovan.csw.protocols.vo.payment.PaymentCertification;
import com.lanrovan.money.position.vo.StockPosition;
import com.lanrovan.money.stock.vo.BrokerAccount;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.List;

/**
 * Cards (credit 0, debit 1, virtual 2), broker accounts and each account's flows. Every change
 * bumps {@link #version} and {@link #changedAt}, which the list answers use for "not modified"
 * (304). Guarded by the owning {@link ServerState}'s lock.
 */
final class AccountBook {
    final List<NbkAccount> cards = new ArrayList<>();
    final List<BrokerAccount> brokers = new ArrayList<>();
    final List<Flow> flows = new ArrayList<>();
    /** The platform's own account (null until opened), its cash, holdings and rewards. */
    Account platform;
    long platformCash;
    final List<Object> holdings = new ArrayList<>();
    final List<UnWithdrawedFinanceReward> rewards = new ArrayList<>();
    boolean financeActivated;
    /** Stock holdings per broker account id. */
    final Map<Long, List<StockPosition>> stocks = new LinkedHashMap<>();
    /** Repayments sent to the payment provider (none is ever paid). */
    final List<PaymentCertification> repayAttempts = new ArrayList<>();
    long version = 1;
    long changedAt = ServerState.nowSeconds();

    /** One money movement of an account: positive cents flow in, negative flow out. */
    static final class Flow {
        final long accountId;
        final long time;
        final long cents;
        final long categoryId;
        final String category;

        Flow(long accountId, long time, long cents, long categoryId, String category) {
            this.accountId = accountId;
            this.time = time;
            this.cents = cents;
            this.categoryId = categoryId;
            this.category = category;
        }
    }

    /** Recomputes the platform account's money: cash plus every holding. */
    void platformTotal() {
        long total = platformCash;
        for (Object p : holdings) {
            Long money = ((IPosition) p).getBasis().money;
            total += money == null ? 0 : money;
        }
        platform.accountMoney = total;
    }

    void changed() {
        version++;
        changedAt = Math.max(changedAt + 1, ServerState.nowSeconds());
    }

    NbkAccount card(long id) {
        for (NbkAccount a : cards) {
            if (a.mId == id) {
                return a;
            }
        }
        return null;
    }

    BrokerAccount broker(long id) {
        for (BrokerAccount a : brokers) {
            if (a.accountId == id) {
                return a;
            }
        }
        return null;
    }

    List<StockPosition> stocksOf(long brokerAccountId) {
        return stocks.computeIfAbsent(brokerAccountId, k -> new ArrayList<>());
    }

    List<Flow> flowsOf(long accountId) {
        List<Flow> out = new ArrayList<>();
        for (Flow f : flows) {
            if (f.accountId == accountId) {
                out.add(f);
            }
        }
        return out;
    }
}
