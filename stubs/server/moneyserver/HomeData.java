// Stand-in for the app's own backend: what the home tab shows of one account.
package moneyserver;

import com.lanrovan.csw.protocols.vo.CreditcardRepaymentEvent;
import com.lanrovan.csw.protocols.vo.MoneyPredictEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Accounts, flows, money events and the credit of one user, as the dashboard answers use them.
 * Guarded by the owning {@link ServerState}'s lock. {@link #version} counts the changes, so a
 * client that sends the version it holds gets 304 while nothing changed.
 */
final class HomeData {
    final List<Account> accounts = new ArrayList<>();
    final List<Flow> flows = new ArrayList<>();
    final List<MoneyPredictEvent> predictEvents = new ArrayList<>();
    final List<CreditcardRepaymentEvent> repaymentEvents = new ArrayList<>();
    /** Credit line in yuan and the card debt awaiting repayment; null until assessed. */
    Integer displayCredit;
    Integer loanAmount;
    long version = 1;
    long updatedAt = ServerState.nowSeconds();
    long nextEventId = 1;

    void changed() {
        version++;
        updatedAt = ServerState.nowSeconds();
    }

    /** An account: positive balance is an asset, negative a debt; bank is null for a manual one. */
    static final class Account {
        final String name;
        final int type;
        final String typeName;
        final long cents;
        final String bank;
        long refreshRequestedAt;

        Account(String name, int type, String typeName, long cents, String bank) {
            this.name = name;
            this.type = type;
            this.typeName = typeName;
            this.cents = cents;
            this.bank = bank;
        }
    }

    /** One money flow. kind: IN income, OUT spending (with its category), SHIFT_IN/SHIFT_OUT transfers. */
    static final class Flow {
        static final int IN = 0;
        static final int OUT = 1;
        static final int SHIFT_IN = 2;
        static final int SHIFT_OUT = 3;

        final long time;
        final int kind;
        final long cents;
        final long categoryId;
        final String category;

        Flow(long time, int kind, long cents, long categoryId, String category) {
            this.time = time;
            this.kind = kind;
            this.cents = cents;
            this.categoryId = categoryId;
            this.category = category;
        }
    }
}
