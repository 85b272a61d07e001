// Stand-in for the app's own backend: the home tab (/dashboard/home, /dashboard/modifyMoneyPredict,
// /accounts/userBatchCraw, GET /user/getCredit, /service/found).
package moneyserver;

import com.lanrovan.csw.protocols.request.AllNbkEntryApplyRefreshRequest;
import com.lanrovan.csw.protocols.request.DashBoardRequest;
import com.lanrovan.csw.protocols.request.GetFoundDataRequest;
import com.lanrovan.csw.protocols.request.ModifyMoneyPredictRequest;
import com.lanrovan.csw.protocols.results.AllNbkEntryApplyRefreshResult;
import com.lanrovan.csw.protocols.results.DashBoardResult;
import com.lanrovan.csw.protocols.results.GetFoundDataResult;
import com.lanrovan.csw.protocols.results.ModifyMoneyPredictResults;
import com.lanrovan.csw.protocols.results.UserCreditVOResult;
import com.lanrovan.csw.protocols.vo.CreditcardRepaymentEvent;
import com.lanrovan.csw.protocols.vo.ModifyMoneyPredict;
import com.lanrovan.csw.protocols.vo.MoneyPredictEvent;
import com.lanrovan.csw.protocols.vo.NbkAccount;
import com.lanrovan.csw.protocols.vo.NbkCreditcard;
import com.lanrovan.csw.protocols.vo.PositionType;
import com.lanrovan.csw.protocols.vo.dashboard.AnnualConsumptionAnalysis;
import com.lanrovan.csw.protocols.vo.dashboard.AssetsDistribution;
import com.lanrovan.csw.protocols.vo.dashboard.CategoryStatistical;
import com.lanrovan.csw.protocols.vo.dashboard.Consumption;
import com.lanrovan.csw.protocols.vo.dashboard.MoneyEvents;
import com.lanrovan.csw.protocols.vo.dashboard.MoneyRunning;
import com.lanrovan.csw.protocols.vo.dashboard.MonthMoney;
import com.lanrovan.csw.protocols.vo.dashboard.PositionAnalysis;
import com.lanrovan.csw.protocols.vo.found.BannerInfo;
import com.lanrovan.money.position.vo.UserCreditVO;
import com.lanrovan.money.stock.vo.BrokerAccount;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static moneyserver.Endpoint.Auth.NONE;
import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * Everything here is computed from the user's {@link HomeData} and {@link AccountBook} (and the
 * banners on the state): totals from the accounts, this month's flows, the money events still
 * open, the credit. An answer whose version the client already holds is 304 with nothing else.
 */
final class HomeRoutes {
    static final int NOT_MODIFIED = 304;

    private HomeRoutes() {
    }

    static void register(Router r) {
        r.post("/dashboard/home", DashBoardRequest.class, REQUIRED, HomeRoutes::dashboard);
        r.post("/dashboard/modifyMoneyPredict", ModifyMoneyPredictRequest.class, REQUIRED, HomeRoutes::modifyEvent);
        r.post("/accounts/userBatchCraw", AllNbkEntryApplyRefreshRequest.class, REQUIRED, HomeRoutes::refreshAll);
        r.get("/user/getCredit", REQUIRED, HomeRoutes::credit);
        r.post("/service/found", GetFoundDataRequest.class, NONE, HomeRoutes::found);
    }

    static DashBoardResult dashboard(Call call, DashBoardRequest q) {
        DashBoardResult r = new DashBoardResult();
        ZonedDateTime now = ZonedDateTime.now(ServerState.zone());
        int thisMonth = now.getYear() * 100 + now.getMonthValue();
        synchronized (call.state) {
            UserData u = call.user.data;
            HomeData d = u.home;
            r.version = d.version + u.accounts.version;
            r.lastUptTime = Math.max(d.updatedAt, u.accounts.changedAt);
            r.lastLogonTime = call.session.createdAt / 1000L;
            if (q.version != null && q.version.equals(r.version)) {
                r.status = Status.of(NOT_MODIFIED, "No change.");
                return r;
            }
            r.property = new DashBoardResult.Property();
            Map<Integer, PositionType> types = new LinkedHashMap<>();
            Map<Integer, Long> byType = new LinkedHashMap<>();
            for (HomeData.Account a : accounts(u, true)) {
                if (a.cents >= 0) {
                    r.property.asset += a.cents;
                    PositionType t = new PositionType();
                    t.type = a.type;
                    t.name = a.typeName;
                    t.orderNo = types.size() + 1;
                    types.putIfAbsent(a.type, t);
                    byType.merge(a.type, a.cents, Long::sum);
                } else {
                    r.property.debt -= a.cents;
                }
            }
            r.moneyRunning = new MoneyRunning();
            r.moneyRunning.comeIn = flow("Income");
            r.moneyRunning.comeOut = flow("Spending");
            r.moneyRunning.shiftIn = flow("Transfers in");
            r.moneyRunning.shiftOut = flow("Transfers out");
            MoneyRunning.Flow[] sums = {r.moneyRunning.comeIn, r.moneyRunning.comeOut,
                    r.moneyRunning.shiftIn, r.moneyRunning.shiftOut};
            r.consumption = new Consumption();
            r.consumption.ym = thisMonth;
            r.consumption.consumes = new ArrayList<>();
            Map<Long, CategoryStatistical> categories = new LinkedHashMap<>();
            for (HomeData.Flow f : d.flows) {
                if (month(f.time) != thisMonth) {
                    continue;
                }
                sums[f.kind].amount += f.cents;
                if (f.kind == HomeData.Flow.OUT) {
                    CategoryStatistical c = categories.computeIfAbsent(f.categoryId, id -> {
                        CategoryStatistical s = new CategoryStatistical();
                        s.categoryId = id;
                        s.categoryName = f.category;
                        return s;
                    });
                    c.amount += f.cents;
                }
            }
            r.consumption.consumes.addAll(categories.values());
            r.consumptionAnalysis = new AnnualConsumptionAnalysis();
            r.consumptionAnalysis.annualBudget = u.budget;
            r.consumptionAnalysis.consumptions = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : u.spending.subMap(now.getYear() * 100, true, thisMonth, true).entrySet()) {
                MonthMoney mm = new MonthMoney();
                mm.ym = e.getKey();
                mm.money = e.getValue();
                r.consumptionAnalysis.consumptions.add(mm);
            }
            r.moneyEvents = new MoneyEvents();
            r.moneyEvents.predictEvents = new ArrayList<>();
            for (MoneyPredictEvent e : d.predictEvents) {
                r.moneyEvents.predictEvents.add(copy(e));
            }
            r.moneyEvents.repaymentEvents = new ArrayList<>();
            for (CreditcardRepaymentEvent e : d.repaymentEvents) {
                r.moneyEvents.repaymentEvents.add(copy(e));
            }
            r.ymd = now.getYear() * 10000 + now.getMonthValue() * 100 + now.getDayOfMonth();
            r.assetsDistribution = new AssetsDistribution();
            r.assetsDistribution.typs = new ArrayList<>(types.values());
            r.assetsDistribution.analysises = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : byType.entrySet()) {
                PositionAnalysis p = new PositionAnalysis();
                p.type = e.getKey();
                p.money = e.getValue();
                r.assetsDistribution.analysises.add(p);
            }
        }
        r.status = Status.ok(null);
        return r;
    }

    /** Switches the reminder of, or deletes, the money event with the given id (predict id or card id). */
    static ModifyMoneyPredictResults modifyEvent(Call call, ModifyMoneyPredictRequest q) {
        ModifyMoneyPredictResults r = new ModifyMoneyPredictResults();
        ModifyMoneyPredict m = q.modifyMoneyPredict;
        if (m == null || m.id == null || (m.isRemind == null && m.isDelete == null)) {
            r.status = Status.of(Status.BAD_REQUEST, "Say which event to change and how.");
            return r;
        }
        synchronized (call.state) {
            HomeData d = call.user.data.home;
            for (Iterator<MoneyPredictEvent> it = d.predictEvents.iterator(); it.hasNext(); ) {
                MoneyPredictEvent e = it.next();
                if (e.mId == m.id) {
                    if (Boolean.TRUE.equals(m.isDelete)) {
                        it.remove();
                    } else if (m.isRemind != null) {
                        e.isRemind = m.isRemind;
                    }
                    d.changed();
                    r.status = Status.ok(null);
                    return r;
                }
            }
            for (Iterator<CreditcardRepaymentEvent> it = d.repaymentEvents.iterator(); it.hasNext(); ) {
                CreditcardRepaymentEvent e = it.next();
                if (e.cardId == m.id) {
                    if (Boolean.TRUE.equals(m.isDelete)) {
                        it.remove();
                    } else if (m.isRemind != null && e.mCreditcardAttr != null) {
                        e.mCreditcardAttr.isRemind = m.isRemind;
                    }
                    d.changed();
                    r.status = Status.ok(null);
                    return r;
                }
            }
        }
        r.status = Status.of(Status.BAD_REQUEST, "This money event no longer exists.");
        return r;
    }

    /**
     * Marks every bank-imported account for a refresh. The banks themselves are outside services
     * this stand-in does not reach, so nothing is fetched; the answer says how many were queued.
     */
    static AllNbkEntryApplyRefreshResult refreshAll(Call call, AllNbkEntryApplyRefreshRequest q) {
        AllNbkEntryApplyRefreshResult r = new AllNbkEntryApplyRefreshResult();
        int n = 0;
        synchronized (call.state) {
            for (HomeData.Account a : accounts(call.user.data, false)) {
                if (a.bank != null) {
                    a.refreshRequestedAt = ServerState.nowSeconds();
                    n++;
                }
            }
        }
        r.hasNbkEntryRefresh = n > 0;
        r.status = n > 0 ? Status.ok(n + " bank account(s) queued for refresh.")
                : Status.of(Status.BAD_REQUEST, "No bank accounts to refresh.");
        return r;
    }

    /** The home data's accounts, then the imported cards (type 1) and, with brokers, the broker accounts (type 5). */
    static List<HomeData.Account> accounts(UserData u, boolean brokers) {
        List<HomeData.Account> all = new ArrayList<>(u.home.accounts);
        for (NbkAccount c : u.accounts.cards) {
            String bank = c.entrys.get(0).nbkBank.bankName;
            all.add(new HomeData.Account(c.cardNos == null ? bank : bank + " " + c.cardNos, 1, "Bank cards", c.acountMoney, bank));
        }
        for (BrokerAccount b : brokers ? u.accounts.brokers : new ArrayList<BrokerAccount>()) {
            all.add(new HomeData.Account(b.broker.brokerName + " " + b.fundAccount, 5, "Stocks", b.accountMoney, null));
        }
        return all;
    }

    static UserCreditVOResult credit(Call call, Void none) {
        UserCreditVOResult r = new UserCreditVOResult();
        synchronized (call.state) {
            HomeData d = call.user.data.home;
            if (d.displayCredit != null || d.loanAmount != null) {
                r.userCredit = new UserCreditVO();
                r.userCredit.uid = call.user.uid;
                r.userCredit.displayCredit = d.displayCredit;
                r.userCredit.loanAmount = d.loanAmount;
            }
        }
        r.status = Status.ok(r.userCredit == null ? "No credit assessment yet." : null);
        return r;
    }

    static GetFoundDataResult found(Call call, GetFoundDataRequest q) {
        GetFoundDataResult r = new GetFoundDataResult();
        synchronized (call.state) {
            r.lastUpdateTime = call.state.bannersUpdatedAt;
            if (q.lastUpdateTime != null && q.lastUpdateTime == call.state.bannersUpdatedAt) {
                r.status = Status.of(NOT_MODIFIED, "No change.");
                return r;
            }
            r.bannerInfos = new ArrayList<>();
            for (BannerInfo b : call.state.banners) {
                BannerInfo c = new BannerInfo();
                c.bannerID = b.bannerID;
                c.imgUrl = b.imgUrl;
                c.redirectUrl = b.redirectUrl;
                r.bannerInfos.add(c);
            }
        }
        r.status = Status.ok(null);
        return r;
    }

    /** Copies, so the answer is written after the lock without sharing what later calls change. */
    private static MoneyPredictEvent copy(MoneyPredictEvent e) {
        MoneyPredictEvent c = new MoneyPredictEvent();
        c.mId = e.mId;
        c.remindTime = e.remindTime;
        c.forwardRemindDay = e.forwardRemindDay;
        c.money = e.money;
        c.isRemind = e.isRemind;
        c.name = e.name;
        c.cardInfo = e.cardInfo;
        return c;
    }

    private static CreditcardRepaymentEvent copy(CreditcardRepaymentEvent e) {
        CreditcardRepaymentEvent c = new CreditcardRepaymentEvent();
        c.cardId = e.cardId;
        c.forwardRemindDay = e.forwardRemindDay;
        c.cardInfo = e.cardInfo;
        c.mCreditcardAttr = new NbkCreditcard();
        c.mCreditcardAttr.lastBillMoney = e.mCreditcardAttr.lastBillMoney;
        c.mCreditcardAttr.lastBillPayment = e.mCreditcardAttr.lastBillPayment;
        c.mCreditcardAttr.lastBillRepayDate = e.mCreditcardAttr.lastBillRepayDate;
        c.mCreditcardAttr.isRemind = e.mCreditcardAttr.isRemind;
        return c;
    }

    private static MoneyRunning.Flow flow(String name) {
        MoneyRunning.Flow f = new MoneyRunning.Flow();
        f.name = name;
        return f;
    }

    static int month(long epochSeconds) {
        ZonedDateTime t = Instant.ofEpochSecond(epochSeconds).atZone(ServerState.zone());
        return t.getYear() * 100 + t.getMonthValue();
    }
}
