// Stand-in for the app's own backend: the platform's own wealth account (/accounts/positionList,
// /accounts/financeReward, /userpoints/financeAccActivated, /userpoints/withdrawFinanceReward).
package moneyserver;

import com.lanrovan.csw.protocols.request.AccountPositionListRequest;
import com.lanrovan.csw.protocols.request.CheckFinancesAccActivatedRequest;
import com.lanrovan.csw.protocols.request.FinanceAccMaybeActivatedRequest;
import com.lanrovan.csw.protocols.request.GetUnWithdrawedFinanceRewardRequest;
import com.lanrovan.csw.protocols.results.AccountPositionListResult;
import com.lanrovan.csw.protocols.results.CheckFinancesAccActivatedResult;
import com.lanrovan.csw.protocols.results.FinanceAccMaybeActivatedResult;
import com.lanrovan.csw.protocols.results.GetUnWithdrawedFinanceRewardResult;
import com.lanrovan.csw.protocols.vo.BasisPosition;
import com.lanrovan.csw.protocols.vo.PositionCurrent;
import com.lanrovan.csw.protocols.vo.PositionDeposit;
import com.lanrovan.csw.protocols.vo.PositionFinalcial;
import com.lanrovan.csw.protocols.vo.PositionFund;
import com.lanrovan.csw.protocols.vo.UnWithdrawedFinanceReward;
import com.lanrovan.money.position.vo.NfnPosition;

import java.util.ArrayList;
import java.util.List;

import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * Answers from the platform account in the user's {@link AccountBook}: its holdings by kind, its
 * cash (rewards withdrawn into it), the rewards not yet withdrawn, and whether the user has
 * activated the finance account (done on the platform's web page; a state hook here).
 */
final class PlatformRoutes {
    private PlatformRoutes() {
    }

    static void register(Router r) {
        r.post("/accounts/positionList", AccountPositionListRequest.class, REQUIRED, PlatformRoutes::positions);
        r.post("/accounts/financeReward", GetUnWithdrawedFinanceRewardRequest.class, REQUIRED, PlatformRoutes::rewards);
        r.post("/userpoints/financeAccActivated", CheckFinancesAccActivatedRequest.class, REQUIRED, PlatformRoutes::activated);
        r.post("/userpoints/withdrawFinanceReward", FinanceAccMaybeActivatedRequest.class, REQUIRED, PlatformRoutes::withdraw);
    }

    static AccountPositionListResult positions(Call call, AccountPositionListRequest q) {
        AccountPositionListResult r = new AccountPositionListResult();
        synchronized (call.state) {
            AccountBook b = call.user.data.accounts;
            if (b.platform == null || b.platform.mId != q.accountId) {
                r.status = Status.of(AccountRoutes.NOT_FOUND, "No such account.");
                return r;
            }
            r.version = b.version;
            r.lastUptTime = b.changedAt;
            if ((q.version != null && q.version == b.version)
                    || (q.lastUpdateTime != null && q.lastUpdateTime >= b.changedAt)) {
                r.status = Status.of(AccountRoutes.NOT_MODIFIED, null);
                return r;
            }
            r.currents = new ArrayList<>();
            r.deposits = new ArrayList<>();
            r.finalcials = new ArrayList<>();
            r.funds = new ArrayList<>();
            r.nfnPositions = new ArrayList<>();
            if (b.platformCash > 0) {
                PositionCurrent cash = new PositionCurrent();
                cash.basis = new BasisPosition();
                cash.basis.type = 1;
                cash.basis.money = b.platformCash;
                cash.basis.name = "Cash";
                r.currents.add(cash);
            }
            holdings(b, r.deposits, r.finalcials, r.funds, r.nfnPositions);
        }
        r.status = Status.ok(null);
        return r;
    }

    /** Puts the platform account's holdings into the lists of their kinds. */
    static void holdings(AccountBook b, List<PositionDeposit> deposits, List<PositionFinalcial> finalcials,
                         List<PositionFund> funds, List<NfnPosition> nfnPositions) {
        for (Object p : b.holdings) {
            if (p instanceof PositionDeposit) {
                deposits.add((PositionDeposit) p);
            } else if (p instanceof PositionFinalcial) {
                finalcials.add((PositionFinalcial) p);
            } else if (p instanceof PositionFund) {
                funds.add((PositionFund) p);
            } else if (p instanceof NfnPosition) {
                nfnPositions.add((NfnPosition) p);
            }
        }
    }

    static GetUnWithdrawedFinanceRewardResult rewards(Call call, GetUnWithdrawedFinanceRewardRequest q) {
        GetUnWithdrawedFinanceRewardResult r = new GetUnWithdrawedFinanceRewardResult();
        synchronized (call.state) {
            AccountBook b = call.user.data.accounts;
            r.lastUpdateTime = b.changedAt;
            if (q.lastUpdateTime != null && q.lastUpdateTime >= b.changedAt) {
                r.status = Status.of(AccountRoutes.NOT_MODIFIED, null);
                return r;
            }
            r.rewards = new ArrayList<>();
            long now = ServerState.nowSeconds();
            for (UnWithdrawedFinanceReward w : b.rewards) {
                if (w.expirationTime == null || w.expirationTime > now) {
                    r.rewards.add(w);
                }
            }
        }
        r.status = Status.ok(null);
        return r;
    }

    static CheckFinancesAccActivatedResult activated(Call call, CheckFinancesAccActivatedRequest q) {
        CheckFinancesAccActivatedResult r = new CheckFinancesAccActivatedResult();
        synchronized (call.state) {
            r.isActivated = call.user.data.accounts.financeActivated;
        }
        r.status = Status.ok(null);
        return r;
    }

    /** Once the finance account is active, the unexpired rewards move into the platform account's cash. */
    static FinanceAccMaybeActivatedResult withdraw(Call call, FinanceAccMaybeActivatedRequest q) {
        FinanceAccMaybeActivatedResult r = new FinanceAccMaybeActivatedResult();
        synchronized (call.state) {
            AccountBook b = call.user.data.accounts;
            r.isActivated = b.financeActivated;
            if (b.financeActivated && !b.rewards.isEmpty()) {
                long now = ServerState.nowSeconds();
                for (UnWithdrawedFinanceReward w : b.rewards) {
                    if ((w.expirationTime == null || w.expirationTime > now) && w.money != null) {
                        b.platformCash += w.money;
                    }
                }
                b.rewards.clear();
                b.platformTotal();
                b.changed();
            }
        }
        r.status = Status.ok(null);
        return r;
    }
}
