// Stand-in for the app's own backend: the accounts tab (account list, brokers, totals, positions,
// one account, its monthly bills/flows, the reminder switch, the repay bank list, bank re-login).
package moneyserver;

import com.lanrovan.csw.protocols.request.AllNbkEntryApplyRefreshRequest;
import com.lanrovan.csw.protocols.request.AssetStatisticsRequest;
import com.lanrovan.csw.protocols.request.BankListRequest;
import com.lanrovan.csw.protocols.request.CreditCardFlowHeaderRequest;
import com.lanrovan.csw.protocols.request.DebtCardFlowHeaderRequest;
import com.lanrovan.csw.protocols.request.GetSingleAccountRequest;
import com.lanrovan.csw.protocols.request.ModifyAccountRequest;
import com.lanrovan.csw.protocols.request.NbkAccountListRequest;
import com.lanrovan.csw.protocols.request.NbkLoginByEntryRequest;
import com.lanrovan.csw.protocols.request.PositionListRequest;
import com.lanrovan.csw.protocols.request.VirtualCardFlowHeaderRequest;
import com.lanrovan.csw.protocols.results.AllNbkEntryApplyRefreshResult;
import com.lanrovan.csw.protocols.results.AssetStatisticsResult;
import com.lanrovan.csw.protocols.results.BankListResult;
import com.lanrovan.csw.protocols.vo.Bank;
import com.lanrovan.csw.protocols.results.CreditCardFlowHeaderResult;
import com.lanrovan.csw.protocols.results.DebtCardFlowHeaderResult;
import com.lanrovan.csw.protocols.results.NbkAccountListResult;
import com.lanrovan.csw.protocols.results.NbkLoginStatusResult;
import com.lanrovan.csw.protocols.results.PositionListResult;
import com.lanrovan.csw.protocols.results.VirtualCardFlowHeaderResult;
import com.lanrovan.csw.protocols.vo.AssetStatistics;
import com.lanrovan.csw.protocols.vo.BasisPosition;
import com.lanrovan.csw.protocols.vo.NbkAccount;
import com.lanrovan.csw.protocols.vo.NbkEntry;
import com.lanrovan.csw.protocols.vo.PositionCurrent;
import com.lanrovan.csw.protocols.vo.dashboard.CategoryStatistical;
import com.lanrovan.csw.protocols.vo.flowModule.CreditCardMonthHeader;
import com.lanrovan.csw.protocols.vo.flowModule.DebtCardMonthHeader;
import com.lanrovan.csw.protocols.vo.flowModule.VirtualCardMonthHeader;
import com.lanrovan.money.position.vo.StockPosition;
import com.lanrovan.money.stock.request.BrokerAccountListRequest;
import com.lanrovan.money.stock.results.BrokerAccountListResult;
import com.lanrovan.money.stock.vo.BrokerAccount;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.StatusResult;

import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * Answers from the user's {@link AccountBook}. List answers carry the book's version and change
 * time; a request that already has that version (or time) gets 304, on which the app keeps its
 * cached copy. Money is in cents; a credit card's balance is negative while money is owed.
 */
final class AccountRoutes {
    static final int NOT_MODIFIED = 304;
    static final int NOT_FOUND = 404;

    private AccountRoutes() {
    }

    static void register(Router r) {
        r.post("/accounts/accountList", NbkAccountListRequest.class, REQUIRED, AccountRoutes::accountList);
        r.post("/stock/brokerAccounts", BrokerAccountListRequest.class, REQUIRED, AccountRoutes::brokerAccounts);
        r.post("/accounts/assetStatistics", AssetStatisticsRequest.class, REQUIRED, AccountRoutes::assetStatistics);
        r.post("/dashboard/positions", PositionListRequest.class, REQUIRED, AccountRoutes::positions);
        r.post("/accounts/getSingleAccount", GetSingleAccountRequest.class, REQUIRED, AccountRoutes::singleAccount);
        r.post("/summary/monthly/creditcard", CreditCardFlowHeaderRequest.class, REQUIRED, AccountRoutes::creditMonths);
        r.post("/summary/monthly/debitcard", DebtCardFlowHeaderRequest.class, REQUIRED, AccountRoutes::debitMonths);
        r.post("/summary/monthly/virtualcard", VirtualCardFlowHeaderRequest.class, REQUIRED, AccountRoutes::virtualMonths);
        r.post("/accounts/loginByEntry", NbkLoginByEntryRequest.class, REQUIRED, AccountRoutes::loginByEntry);
        r.post("/modifyaccount", ModifyAccountRequest.class, REQUIRED, AccountRoutes::modify);
        r.post("/dashboard/getBankList", BankListRequest.class, REQUIRED, AccountRoutes::bankList);
    }

    private static boolean current(AccountBook b, Long version, Long lastUpdateTime) {
        return (version != null && version == b.version)
                || (lastUpdateTime != null && lastUpdateTime >= b.changedAt);
    }

    static NbkAccountListResult accountList(Call call, NbkAccountListRequest q) {
        NbkAccountListResult r = new NbkAccountListResult();
        synchronized (call.state) {
            AccountBook b = call.user.data.accounts;
            r.version = b.version;
            r.lastUptTime = b.changedAt;
            if (current(b, q.version, q.lastUpdateTime)) {
                r.status = Status.of(NOT_MODIFIED, null);
                return r;
            }
            for (NbkAccount a : b.cards) {
                lastBill(b, a);
            }
            r.nbkAccountss = new ArrayList<>(b.cards);
            r.wcAccount = b.platform;
            r.abnormalStateEntries = new ArrayList<>();
            for (NbkAccount a : b.cards) {
                for (NbkEntry e : a.entrys == null ? new ArrayList<NbkEntry>() : a.entrys) {
                    if (e.importedStatus == 3 && !r.abnormalStateEntries.contains(e)) {
                        r.abnormalStateEntries.add(e);
                    }
                }
            }
        }
        r.status = Status.ok(null);
        return r;
    }

    static BrokerAccountListResult brokerAccounts(Call call, BrokerAccountListRequest q) {
        BrokerAccountListResult r = new BrokerAccountListResult();
        synchronized (call.state) {
            AccountBook b = call.user.data.accounts;
            r.version = b.version;
            r.lastUptTime = b.changedAt;
            if (current(b, q.version, q.lastUpdateTime)) {
                r.status = Status.of(NOT_MODIFIED, null);
                return r;
            }
            r.brokerAccounts = new ArrayList<>(b.brokers);
        }
        r.status = Status.ok(null);
        return r;
    }

    /** Assets: positive balances of cards and brokers; debt: what credit cards owe; current: the difference. */
    static AssetStatisticsResult assetStatistics(Call call, AssetStatisticsRequest q) {
        AssetStatisticsResult r = new AssetStatisticsResult();
        synchronized (call.state) {
            AccountBook b = call.user.data.accounts;
            r.lastUptTime = b.changedAt;
            if (current(b, null, q.lastUpdateTime)) {
                r.status = Status.of(NOT_MODIFIED, null);
                return r;
            }
            AssetStatistics s = new AssetStatistics();
            for (NbkAccount a : b.cards) {
                if (a.acountMoney >= 0) {
                    s.assets += a.acountMoney;
                } else {
                    s.debt -= a.acountMoney;
                }
            }
            for (BrokerAccount a : b.brokers) {
                s.assets += a.accountMoney;
            }
            if (b.platform != null) {
                s.assets += b.platform.accountMoney;
            }
            s.current = s.assets - s.debt;
            r.assetStatistics = s;
        }
        r.status = Status.ok(null);
        return r;
    }

    /** Each debit card's balance is a current-deposit holding; then the platform account's holdings and the stocks. */
    static PositionListResult positions(Call call, PositionListRequest q) {
        PositionListResult r = new PositionListResult();
        synchronized (call.state) {
            AccountBook b = call.user.data.accounts;
            r.version = b.version;
            r.lastUptTime = b.changedAt;
            if (current(b, q.version, q.lastUpdateTime)) {
                r.status = Status.of(NOT_MODIFIED, null);
                return r;
            }
            r.currents = new ArrayList<>();
            for (NbkAccount a : b.cards) {
                if (a.accountType != 1) {
                    continue;
                }
                PositionCurrent p = new PositionCurrent();
                p.basis = new BasisPosition();
                p.basis.type = 1;
                p.basis.money = a.acountMoney;
                p.basis.capital = a.acountMoney;
                NbkEntry e = a.entrys == null || a.entrys.isEmpty() ? null : a.entrys.get(0);
                p.basis.orgName = e == null || e.nbkBank == null ? null : e.nbkBank.bankName;
                p.basis.orgId = e == null || e.nbkBank == null ? null : (int) e.nbkBank.bankId;
                p.basis.tailNo = a.cardNos;
                p.basis.name = p.basis.orgName;
                p.basis.showName = p.basis.orgName;
                r.currents.add(p);
            }
            r.deposits = new ArrayList<>();
            r.finalcials = new ArrayList<>();
            r.funds = new ArrayList<>();
            r.nfnPositions = new ArrayList<>();
            PlatformRoutes.holdings(b, r.deposits, r.finalcials, r.funds, r.nfnPositions);
            r.stockPositions = new ArrayList<>();
            for (List<StockPosition> list : b.stocks.values()) {
                r.stockPositions.addAll(list);
            }
        }
        r.status = Status.ok(null);
        return r;
    }

    static NbkAccountListResult singleAccount(Call call, GetSingleAccountRequest q) {
        NbkAccountListResult r = new NbkAccountListResult();
        synchronized (call.state) {
            AccountBook b = call.user.data.accounts;
            NbkAccount a = b.card(q.accountId);
            if (a == null) {
                r.status = Status.of(NOT_FOUND, "No such account.");
                return r;
            }
            lastBill(b, a);
            r.nbkAccountss = new ArrayList<>();
            r.nbkAccountss.add(a);
            r.version = b.version;
            r.lastUptTime = b.changedAt;
        }
        r.status = Status.ok(null);
        return r;
    }

    /** The account of this user, or null after putting a failure in the status holder. */
    private static NbkAccount cardOf(Call call, long id, int type) {
        NbkAccount a = call.user.data.accounts.card(id);
        return a != null && a.accountType == type ? a : null;
    }

    /**
     * One bill per statement month: spending from the day after the previous bill day to this
     * month's bill day, newest first.
     */
    static CreditCardFlowHeaderResult creditMonths(Call call, CreditCardFlowHeaderRequest q) {
        CreditCardFlowHeaderResult r = new CreditCardFlowHeaderResult();
        synchronized (call.state) {
            AccountBook b = call.user.data.accounts;
            NbkAccount a = cardOf(call, q.accountId, 0);
            if (a == null) {
                r.status = Status.of(NOT_FOUND, "No such credit card.");
                return r;
            }
            r.lastUpdateTime = b.changedAt;
            if (q.lastUpdateTime >= b.changedAt) {
                r.status = Status.of(NOT_MODIFIED, null);
                return r;
            }
            int billDay = billDay(a);
            TreeMap<Integer, Long> bills = new TreeMap<>();
            for (AccountBook.Flow f : b.flowsOf(a.mId)) {
                bills.merge(billYm(a, f.time), -f.cents, Long::sum);
            }
            r.monthHeaders = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : bills.descendingMap().entrySet()) {
                LocalDate end = LocalDate.of(e.getKey() / 100, e.getKey() % 100, billDay);
                LocalDate start = end.minusMonths(1).plusDays(1);
                CreditCardMonthHeader h = new CreditCardMonthHeader();
                h.billId = billId(a, e.getKey());
                h.billYm = e.getKey();
                h.startYmd = ymd(start);
                h.endYmd = ymd(end);
                h.amount = e.getValue();
                r.monthHeaders.add(h);
            }
        }
        r.status = Status.ok(null);
        return r;
    }

    private static int billDay(NbkAccount a) {
        return a.mCreditcardAttr == null || a.mCreditcardAttr.billDay == null ? 28
                : Math.min(28, Math.max(1, a.mCreditcardAttr.billDay));
    }

    /** The bill (year * 100 + month) that counts a credit card's flow: the first bill day on or after its day. */
    static int billYm(NbkAccount a, long epochSeconds) {
        int billDay = billDay(a);
        LocalDate d = date(epochSeconds);
        LocalDate bill = d.getDayOfMonth() <= billDay ? d.withDayOfMonth(billDay)
                : d.plusMonths(1).withDayOfMonth(billDay);
        return bill.getYear() * 100 + bill.getMonthValue();
    }

    static long billId(NbkAccount a, int billYm) {
        return a.mId * 1_000_000L + billYm;
    }

    /** Per month, the inflows and outflows by category, newest month first. */
    static DebtCardFlowHeaderResult debitMonths(Call call, DebtCardFlowHeaderRequest q) {
        DebtCardFlowHeaderResult r = new DebtCardFlowHeaderResult();
        synchronized (call.state) {
            AccountBook b = call.user.data.accounts;
            NbkAccount a = cardOf(call, q.accountId, 1);
            if (a == null) {
                r.status = Status.of(NOT_FOUND, "No such debit card.");
                return r;
            }
            r.lastUpdateTime = b.changedAt;
            if (q.lastUpdateTime >= b.changedAt) {
                r.status = Status.of(NOT_MODIFIED, null);
                return r;
            }
            TreeMap<Integer, DebtCardMonthHeader> months = new TreeMap<>();
            for (AccountBook.Flow f : b.flowsOf(a.mId)) {
                LocalDate d = date(f.time);
                DebtCardMonthHeader h = months.computeIfAbsent(d.getYear() * 100 + d.getMonthValue(), ym -> {
                    DebtCardMonthHeader n = new DebtCardMonthHeader();
                    n.ym = ym;
                    n.inflows = new ArrayList<>();
                    n.outFlows = new ArrayList<>();
                    return n;
                });
                add(f.cents >= 0 ? h.inflows : h.outFlows, f, Math.abs(f.cents));
            }
            r.monthHeaders = new ArrayList<>(months.descendingMap().values());
        }
        r.status = Status.ok(null);
        return r;
    }

    /** Per month, what was spent, newest month first. */
    static VirtualCardFlowHeaderResult virtualMonths(Call call, VirtualCardFlowHeaderRequest q) {
        VirtualCardFlowHeaderResult r = new VirtualCardFlowHeaderResult();
        synchronized (call.state) {
            AccountBook b = call.user.data.accounts;
            NbkAccount a = cardOf(call, q.accountId, 2);
            if (a == null) {
                r.status = Status.of(NOT_FOUND, "No such account.");
                return r;
            }
            r.lastUpdateTime = b.changedAt;
            if (q.lastUpdateTime >= b.changedAt) {
                r.status = Status.of(NOT_MODIFIED, null);
                return r;
            }
            TreeMap<Integer, Long> months = new TreeMap<>();
            for (AccountBook.Flow f : b.flowsOf(a.mId)) {
                LocalDate d = date(f.time);
                months.merge(d.getYear() * 100 + d.getMonthValue(), f.cents < 0 ? -f.cents : 0, Long::sum);
            }
            r.monthHeaders = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : months.descendingMap().entrySet()) {
                VirtualCardMonthHeader h = new VirtualCardMonthHeader();
                h.ym = e.getKey();
                h.consume = e.getValue();
                r.monthHeaders.add(h);
            }
        }
        r.status = Status.ok(null);
        return r;
    }

    /**
     * Re-importing an entry means logging in to the bank, an outside service this stand-in does not
     * reach: an entry of the user is answered with a plain failure, another id with 404.
     */
    static NbkLoginStatusResult loginByEntry(Call call, NbkLoginByEntryRequest q) {
        NbkLoginStatusResult r = new NbkLoginStatusResult();
        synchronized (call.state) {
            for (NbkAccount a : call.user.data.accounts.cards) {
                for (NbkEntry e : a.entrys == null ? new ArrayList<NbkEntry>() : a.entrys) {
                    if (e.mId == q.entryId) {
                        r.entryId = String.valueOf(e.mId);
                        r.status = Status.of(Status.REFUSED, "The bank cannot be reached from this server.");
                        return r;
                    }
                }
            }
        }
        r.status = Status.of(NOT_FOUND, "No such entry.");
        return r;
    }

    /** Only a credit card's reminder flag can be changed. */
    static StatusResult modify(Call call, ModifyAccountRequest q) {
        StatusResult r = new StatusResult();
        if (q.account == null) {
            r.status = Status.of(Status.BAD_REQUEST, "No account given.");
            return r;
        }
        synchronized (call.state) {
            AccountBook b = call.user.data.accounts;
            NbkAccount a = b.card(q.account.accountId);
            if (a == null) {
                r.status = Status.of(NOT_FOUND, "No such account.");
                return r;
            }
            if (q.account.isRemind != null) {
                if (a.mCreditcardAttr == null) {
                    r.status = Status.of(Status.BAD_REQUEST, "Only a credit card has a repayment reminder.");
                    return r;
                }
                a.mCreditcardAttr.isRemind = q.account.isRemind;
                b.changed();
            }
        }
        r.status = Status.ok("Saved.");
        return r;
    }

    static BankListResult bankList(Call call, BankListRequest q) {
        BankListResult r = new BankListResult();
        synchronized (call.state) {
            r.lastUptTime = Math.max(call.state.repayBanksChangedAt, call.state.imports.updatedAt);
            if (q.lastUptTime >= r.lastUptTime) {
                r.status = Status.of(NOT_MODIFIED, null);
                return r;
            }
            r.banks = new ArrayList<>(call.state.repayBanks);
            // The institutions the import screens offer are banks too (the new-bank screen suggests them).
            for (ImportCatalog.NbkBankInfo b : call.state.imports.banks.values()) {
                boolean listed = false;
                for (Bank known : r.banks) {
                    listed |= known.id == b.id;
                }
                if (!listed) {
                    Bank o = new Bank();
                    o.id = b.id;
                    o.name = b.name;
                    r.banks.add(o);
                }
            }
        }
        r.status = Status.ok(null);
        return r;
    }

    /**
     * A credit card's last bill, from its flows: the latest bill day up to today, what was spent in
     * the month up to it, what was paid in since, and the repay day after it. No spending in that
     * month leaves the fields empty (nothing to repay).
     */
    static void lastBill(AccountBook b, NbkAccount a) {
        if (a.accountType != 0 || a.mCreditcardAttr == null) {
            return;
        }
        int billDay = a.mCreditcardAttr.billDay == null ? 28 : Math.min(28, Math.max(1, a.mCreditcardAttr.billDay));
        int repayDay = a.mCreditcardAttr.repayDay == null ? billDay : Math.min(28, Math.max(1, a.mCreditcardAttr.repayDay));
        LocalDate today = LocalDate.now(ServerState.zone());
        LocalDate bill = today.getDayOfMonth() >= billDay ? today.withDayOfMonth(billDay)
                : today.minusMonths(1).withDayOfMonth(billDay);
        LocalDate start = bill.minusMonths(1);
        long spent = 0;
        long paid = 0;
        for (AccountBook.Flow f : b.flowsOf(a.mId)) {
            LocalDate d = date(f.time);
            if (f.cents < 0 && d.isAfter(start) && !d.isAfter(bill)) {
                spent -= f.cents;
            } else if (f.cents > 0 && d.isAfter(bill)) {
                paid += f.cents;
            }
        }
        LocalDate repay = repayDay > billDay ? bill.withDayOfMonth(repayDay) : bill.plusMonths(1).withDayOfMonth(repayDay);
        boolean billed = spent > 0;
        a.mCreditcardAttr.lastBillDate = billed ? bill.atStartOfDay(ServerState.zone()).toEpochSecond() : null;
        a.mCreditcardAttr.lastBillMoney = billed ? spent : null;
        a.mCreditcardAttr.lastBillPayment = billed ? paid : null;
        a.mCreditcardAttr.lastBillRepayDate = billed ? repay.atStartOfDay(ServerState.zone()).toEpochSecond() : null;
    }

    private static void add(List<CategoryStatistical> list, AccountBook.Flow f, long amount) {
        for (CategoryStatistical c : list) {
            if (c.categoryId == f.categoryId) {
                c.amount += amount;
                return;
            }
        }
        CategoryStatistical c = new CategoryStatistical();
        c.categoryId = f.categoryId;
        c.categoryName = f.category;
        c.amount = amount;
        list.add(c);
    }

    private static LocalDate date(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).atZone(ServerState.zone()).toLocalDate();
    }

    private static int ymd(LocalDate d) {
        return d.getYear() * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth();
    }
}
