// Stand-in for the app's own backend: one broker account (/stock/brokerAccount, /stock/refresh)
// and one stock holding (/stock/positionDetail).
package moneyserver;

import com.lanrovan.csw.protocols.vo.BasisPosition;
import com.lanrovan.csw.protocols.vo.PositionCurrent;
import com.lanrovan.money.position.vo.StockPosition;
import com.lanrovan.money.stock.request.BrokerAccountRequest;
import com.lanrovan.money.stock.request.RefreshBrokerAccountRequest;
import com.lanrovan.money.stock.request.StockPositionDetailRequest;
import com.lanrovan.money.stock.results.BrokerAccountResult;
import com.lanrovan.money.stock.results.RefreshBrokerAccountResult;
import com.lanrovan.money.stock.results.StockPositionDetailResult;
import com.lanrovan.money.stock.vo.BrokerAccount;

import java.util.ArrayList;
import java.util.List;

import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * Answers from the broker accounts and stock holdings in the user's {@link AccountBook}: the
 * account's holdings and its cash as a current holding. Refreshing means logging in at the broker,
 * an outside service this server does not reach, so it is refused with a message.
 */
final class BrokerRoutes {
    private BrokerRoutes() {
    }

    static void register(Router r) {
        r.post("/stock/brokerAccount", BrokerAccountRequest.class, REQUIRED, BrokerRoutes::account);
        r.post("/stock/refresh", RefreshBrokerAccountRequest.class, REQUIRED, BrokerRoutes::refresh);
        r.post("/stock/positionDetail", StockPositionDetailRequest.class, REQUIRED, BrokerRoutes::positionDetail);
    }

    static BrokerAccountResult account(Call call, BrokerAccountRequest q) {
        BrokerAccountResult r = new BrokerAccountResult();
        synchronized (call.state) {
            AccountBook b = call.user.data.accounts;
            BrokerAccount a = b.broker(q.accountId);
            if (a == null) {
                r.status = Status.of(AccountRoutes.NOT_FOUND, "No such broker account.");
                return r;
            }
            r.version = b.version;
            r.lastUptTime = b.changedAt;
            if ((q.version != null && q.version == b.version)
                    || (q.lastUpdateTime != null && q.lastUpdateTime >= b.changedAt)) {
                r.status = Status.of(AccountRoutes.NOT_MODIFIED, null);
                return r;
            }
            r.brokerAccount = a;
            r.positions = new ArrayList<>(b.stocksOf(a.accountId));
            long cash = a.accountMoney;
            for (StockPosition s : r.positions) {
                cash -= s.marketValue;
            }
            PositionCurrent current = new PositionCurrent();
            current.basis = new BasisPosition();
            current.basis.type = 1;
            current.basis.money = cash;
            current.basis.name = a.broker == null ? a.brokerId : a.broker.brokerName;
            current.basis.orgName = current.basis.name;
            r.currents = new ArrayList<>();
            r.currents.add(current);
        }
        r.status = Status.ok(null);
        return r;
    }

    static RefreshBrokerAccountResult refresh(Call call, RefreshBrokerAccountRequest q) {
        RefreshBrokerAccountResult r = new RefreshBrokerAccountResult();
        synchronized (call.state) {
            if (call.user.data.accounts.broker(q.accountId) == null) {
                r.status = Status.of(AccountRoutes.NOT_FOUND, "No such broker account.");
                return r;
            }
        }
        r.status = Status.of(Status.REFUSED, "The broker cannot be reached from this server.");
        return r;
    }

    static StockPositionDetailResult positionDetail(Call call, StockPositionDetailRequest q) {
        StockPositionDetailResult r = new StockPositionDetailResult();
        synchronized (call.state) {
            for (List<StockPosition> list : call.user.data.accounts.stocks.values()) {
                for (StockPosition s : list) {
                    if (s.positionRealId != null && s.positionRealId.equals(q.positionRealId)) {
                        r.stockPosition = s;
                        r.status = Status.ok(null);
                        return r;
                    }
                }
            }
        }
        r.status = Status.of(AccountRoutes.NOT_FOUND, "No such holding.");
        return r;
    }
}
