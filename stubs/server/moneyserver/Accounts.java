// Stand-in for the app's own backend: what tests and the operator put into a user's accounts.
package moneyserver;

import com.lanrovan.csw.protocols.vo.Bank;
import com.lanrovan.csw.protocols.vo.BasisPosition;
import com.lanrovan.csw.protocols.vo.NbkAccount;
import com.lanrovan.csw.protocols.vo.NbkBank;
import com.lanrovan.csw.protocols.vo.NbkCreditcard;
import com.lanrovan.csw.protocols.vo.NbkEntry;
import com.lanrovan.csw.protocols.vo.NbkInputTypeInfo;
import com.lanrovan.csw.protocols.vo.PositionDeposit;
import com.lanrovan.csw.protocols.vo.PositionFinalcial;
import com.lanrovan.csw.protocols.vo.PositionFund;
import com.lanrovan.csw.protocols.vo.UnWithdrawedFinanceReward;
import com.lanrovan.csw.protocols.vo.flowModule.DetailFlow;
import com.lanrovan.money.account.vo.Account;
import com.lanrovan.money.position.vo.NfnPosition;

import com.lanrovan.money.position.vo.StockPosition;
import com.lanrovan.money.stock.vo.Broker;
import com.lanrovan.money.stock.vo.BrokerAccount;
import com.lanrovan.money.stock.vo.BrokerLoginInfo;

import java.util.ArrayList;

/**
 * The state API for accounts: a user with a live session, imported cards and their flows, and the
 * banks that take repayments. What is put here is what the account paths answer from; money in
 * cents.
 */
public final class Accounts {
    private Accounts() {
    }

    /** A new user with a password and a live session: {uid, token}, as the app keeps them after a login. */
    public static String[] signedInUser(ServerState state, String name) {
        synchronized (state) {
            User user = state.register(name, "pw-" + name);
            Session session = state.openSession(user);
            return new String[] {String.valueOf(user.uid), session.token};
        }
    }

    /** A credit card (type 0) whose balance is negative by what is owed; returns its id. */
    public static long addCreditCard(ServerState state, long uid, long bankId, String bankName, String tail,
                                     long limit, long owed, int billDay, int repayDay) {
        NbkAccount a = card(0, bankId, bankName, tail, -owed);
        a.mCreditcardAttr = new NbkCreditcard();
        a.mCreditcardAttr.limit = limit;
        a.mCreditcardAttr.billDay = billDay;
        a.mCreditcardAttr.repayDay = repayDay;
        return add(state, uid, a);
    }

    /** A debit card (type 1) with this balance; returns its id. */
    public static long addDebitCard(ServerState state, long uid, long bankId, String bankName, String tail, long balance) {
        return add(state, uid, card(1, bankId, bankName, tail, balance));
    }

    /**
     * A flow of an account at a moment: positive cents come in, negative go out. It is also a flow
     * of the flow sync, of this account and, on a credit card, of the bill that counts it; returns
     * its id there.
     */
    public static long addFlow(ServerState state, long uid, long accountId, long epochSeconds, long cents,
                               long categoryId, String category) {
        synchronized (state) {
            AccountBook b = state.user(uid).data.accounts;
            b.flows.add(new AccountBook.Flow(accountId, epochSeconds, cents, categoryId, category));
            NbkAccount a = b.card(accountId);
            if (a != null) {
                a.acountMoney += cents;
            }
            b.changed();
            DetailFlow f = state.user(uid).data.flows.flows.get(state.addFlow(uid, epochSeconds, cents,
                    (int) categoryId, a == null ? null : a.entrys.get(0).entryName, null));
            f.accountId = accountId;
            f.billId = a != null && a.accountType == 0 ? AccountRoutes.billId(a, AccountRoutes.billYm(a, epochSeconds)) : null;
            return f.mId;
        }
    }

    /** A bank that takes repayments, as /dashboard/getBankList lists them. */
    public static void addRepayBank(ServerState state, long id, String name, String shortName) {
        synchronized (state) {
            Bank bank = new Bank();
            bank.id = id;
            bank.name = name;
            bank.eName = shortName;
            state.repayBanks.add(bank);
            state.repayBanksChangedAt = Math.max(state.repayBanksChangedAt + 1, ServerState.nowSeconds());
        }
    }

    /** Whether this account's repayment reminder is on (null: no such credit card). */
    public static Boolean remindOf(ServerState state, long uid, long accountId) {
        synchronized (state) {
            NbkAccount a = state.user(uid).data.accounts.card(accountId);
            return a == null || a.mCreditcardAttr == null ? null : a.mCreditcardAttr.isRemind;
        }
    }

    /** The user unbinds an account elsewhere: it and its flows are gone. */
    public static void removeAccount(ServerState state, long uid, long accountId) {
        synchronized (state) {
            AccountBook b = state.user(uid).data.accounts;
            b.cards.remove(b.card(accountId));
            b.flows.removeIf(f -> f.accountId == accountId);
            b.changed();
        }
    }

    /** How many repayments of this user went to the payment provider. */
    public static int repayAttempts(ServerState state, long uid) {
        synchronized (state) {
            return state.user(uid).data.accounts.repayAttempts.size();
        }
    }

    /** A broker account with this much cash and a saved login; returns its id. */
    public static long addBrokerAccount(ServerState state, long uid, String brokerId, String brokerName,
                                        String fundAccount, long cash) {
        synchronized (state) {
            BrokerAccount a = new BrokerAccount();
            a.accountId = state.nextAccountId++;
            a.brokerId = brokerId;
            a.fundAccount = fundAccount;
            a.accountHolder = state.user(uid).displayName();
            a.accountMoney = cash;
            a.broker = new Broker();
            a.broker.brokerId = brokerId;
            a.broker.brokerName = brokerName;
            a.broker.loginTypes = new ArrayList<>();
            a.loginInfo = new BrokerLoginInfo();
            a.loginInfo.brokerId = brokerId;
            a.loginInfo.brokerName = brokerName;
            a.loginInfo.loginAccount = fundAccount;
            a.loginInfo.importedTime = ServerState.nowSeconds();
            a.loginInfo.importedState = 1;
            a.loginInfo.isSaveToken = true;
            AccountBook b = state.user(uid).data.accounts;
            b.brokers.add(a);
            b.changed();
            return a.accountId;
        }
    }

    /**
     * Shares of a stock held in a broker account, prices in cents; market value and gain are
     * computed and the account's money grows by the market value. Returns the holding's id.
     */
    public static String addStock(ServerState state, long uid, long brokerAccountId, String code, String marketCode,
                                  String name, long shares, long costPrice, long lastPrice) {
        synchronized (state) {
            AccountBook b = state.user(uid).data.accounts;
            BrokerAccount a = b.broker(brokerAccountId);
            StockPosition s = new StockPosition();
            s.positionRealId = brokerAccountId + "-" + code;
            s.brokerId = a.brokerId;
            s.stockAccount = a.fundAccount;
            s.code = code;
            s.marketCode = marketCode;
            s.currentAmount = shares;
            s.enableAmount = shares;
            s.costPrice = costPrice;
            s.lastPrice = lastPrice;
            s.marketValue = shares * lastPrice;
            s.incomeBalance = shares * (lastPrice - costPrice);
            s.dayIncomeBalance = 0L;
            s.basis = new BasisPosition();
            s.basis.type = 5;
            s.basis.name = name;
            s.basis.showName = name;
            s.basis.money = s.marketValue;
            s.basis.capital = shares * costPrice;
            s.basis.orgName = a.broker.brokerName;
            b.stocksOf(brokerAccountId).add(s);
            a.accountMoney += s.marketValue;
            b.changed();
            return s.positionRealId;
        }
    }

    /** A card (type 0 credit, negative by what is owed; 1 debit) a bank holds for a log-in there; its import brings it in. */
    public static void bankHoldsCard(ServerState state, long bankId, String login, int type, String tail, long balance) {
        synchronized (state) {
            state.imports.heldCards.computeIfAbsent(bankId + "/" + login, k -> new ArrayList<>())
                    .add(card(type, bankId, null, tail, balance));
        }
    }

    /** Shares of a stock (prices in cents) a broker holds for a log-in there; logging in brings them in. */
    public static void brokerHoldsStock(ServerState state, String brokerId, String login, String code, String marketCode,
                                        String name, long shares, long costPrice, long lastPrice) {
        StockPosition s = new StockPosition();
        s.code = code;
        s.marketCode = marketCode;
        s.currentAmount = shares;
        s.costPrice = costPrice;
        s.lastPrice = lastPrice;
        s.basis = basis(5, name, shares * lastPrice, shares * costPrice);
        synchronized (state) {
            state.imports.heldStocks.computeIfAbsent(brokerId + "/" + login, k -> new ArrayList<>()).add(s);
        }
    }

    /** A virtual account (type 2), e.g. a payment-app balance; returns its id. */
    public static long addVirtualAccount(ServerState state, long uid, long orgId, String name, String login, long balance) {
        return add(state, uid, card(2, orgId, name, null, balance), login);
    }

    /** Opens the platform's own wealth account (with these rewards waiting, cents); returns its id. */
    public static long openPlatformAccount(ServerState state, long uid, long... rewardCents) {
        synchronized (state) {
            AccountBook b = state.user(uid).data.accounts;
            Account a = new Account();
            a.mId = state.nextAccountId++;
            a.uid = uid;
            a.type = "wc";
            a.accountHolder = state.user(uid).displayName();
            a.createTime = ServerState.nowSeconds();
            a.accountMoney = 0L;
            b.platform = a;
            for (long cents : rewardCents) {
                UnWithdrawedFinanceReward w = new UnWithdrawedFinanceReward();
                w.name = "Reward " + (b.rewards.size() + 1);
                w.money = cents;
                w.expirationTime = ServerState.nowSeconds() + 30L * 86400;
                b.rewards.add(w);
            }
            b.changed();
            return a.mId;
        }
    }

    /** The user activates the finance account (on the platform's web page). */
    public static void activateFinanceAccount(ServerState state, long uid) {
        synchronized (state) {
            state.user(uid).data.accounts.financeActivated = true;
        }
    }

    /** Rewards of the platform account not yet withdrawn. */
    public static int rewardsLeft(ServerState state, long uid) {
        synchronized (state) {
            return state.user(uid).data.accounts.rewards.size();
        }
    }

    /** A fixed deposit in the platform account: interest = capital x rate% x days / 365. */
    public static void addDeposit(ServerState state, long uid, String name, long capital, double ratePercent,
                                  long startEpoch, long endEpoch) {
        PositionDeposit p = new PositionDeposit();
        p.basis = basis(2, name, capital, capital);
        p.startTime = startEpoch;
        p.endTime = endEpoch;
        p.interestRate = ratePercent / 100;
        p.interest = Math.round(capital * ratePercent / 100 * ((endEpoch - startEpoch) / 86400) / 365);
        p.term = ((endEpoch - startEpoch) / 86400) + "";
        hold(state, uid, p);
    }

    /** A bank wealth product: expected profit = capital x rate% x days / 365. */
    public static void addFinancial(ServerState state, long uid, String name, long capital, double ratePercent,
                                    long startEpoch, long dueEpoch) {
        PositionFinalcial p = new PositionFinalcial();
        p.basis = basis(3, name, capital, capital);
        p.interestStartDay = startEpoch;
        p.dueDay = dueEpoch;
        p.expectProfitRate = ratePercent / 100;
        p.expectProfit = Math.round(capital * ratePercent / 100 * ((dueEpoch - startEpoch) / 86400) / 365);
        hold(state, uid, p);
    }

    /** Whole fund shares bought for capital (cents), net value in yuan; kept as hundredths of a share and cents. */
    public static void addFund(ServerState state, long uid, String code, String name, long shares, double netValue,
                               long capital) {
        PositionFund p = new PositionFund();
        long money = Math.round(shares * netValue * 100);
        p.basis = basis(4, name, money, capital);
        p.fundCode = code;
        p.share = shares * 100;
        p.netValue = netValue * 100;
        p.netDay = ServerState.nowSeconds();
        p.pl = money - capital;
        hold(state, uid, p);
    }

    /** A platform product bought for capital at an annual rate%, its profit so far by the days held. */
    public static void addPlatformProduct(ServerState state, long uid, String name, long capital, double ratePercent,
                                          long startEpoch, long dueEpoch) {
        synchronized (state) {
            NfnPosition p = new NfnPosition();
            long days = Math.max(0, (Math.min(ServerState.nowSeconds(), dueEpoch) - startEpoch) / 86400);
            p.pl = Math.round(capital * ratePercent / 100 * days / 365);
            p.basis = basis(6, name, capital + p.pl, capital);
            p.uid = uid;
            p.accountId = state.user(uid).data.accounts.platform.mId;
            p.capital = capital;
            p.marketValue = capital + p.pl;
            p.profitRate = ratePercent / 100;
            p.closedPeriod = (int) ((dueEpoch - startEpoch) / 86400);
            p.interestStartDay = startEpoch;
            p.dueDay = dueEpoch;
            p.createTime = startEpoch;
            p.dueProfit = Math.round(capital * ratePercent / 100 * ((dueEpoch - startEpoch) / 86400) / 365);
            hold(state, uid, p);
        }
    }

    private static BasisPosition basis(int type, String name, long money, long capital) {
        BasisPosition b = new BasisPosition();
        b.type = type;
        b.name = name;
        b.showName = name;
        b.money = money;
        b.capital = capital;
        return b;
    }

    private static void hold(ServerState state, long uid, Object position) {
        synchronized (state) {
            AccountBook b = state.user(uid).data.accounts;
            b.holdings.add(position);
            b.platformTotal();
            b.changed();
        }
    }

    static NbkAccount card(int type, long bankId, String bankName, String tail, long money) {
        NbkAccount a = new NbkAccount();
        a.accountType = type;
        a.cardNos = tail;
        a.acountMoney = money;
        a.subaccountPositions = new ArrayList<>(); // the detail screen lists them for a non-credit card
        NbkEntry e = new NbkEntry();
        e.entryName = bankName;
        e.importedStatus = 2;
        e.importedTime = ServerState.nowSeconds();
        e.hasPwd = true;
        e.nbkBank = new NbkBank();
        e.nbkBank.bankId = bankId;
        e.nbkBank.bankName = bankName;
        e.nbkBank.isAvailable = true;
        NbkInputTypeInfo login = new NbkInputTypeInfo();
        login.nbkBankId = bankId;
        login.type = e.nbkInputType;
        e.nbkBank.nbkInputTypeInfos = new ArrayList<>();
        e.nbkBank.nbkInputTypeInfos.add(login);
        a.entrys = new ArrayList<>();
        a.entrys.add(e);
        return a;
    }

    static long add(ServerState state, long uid, NbkAccount a) {
        return add(state, uid, a, null);
    }

    private static long add(ServerState state, long uid, NbkAccount a, String entryName) {
        synchronized (state) {
            AccountBook b = state.user(uid).data.accounts;
            a.mId = state.nextAccountId++;
            a.entrys.get(0).mId = a.mId;
            if (entryName != null) {
                a.entrys.get(0).entryName = entryName;
            }
            a.acountHolder = state.user(uid).displayName();
            b.cards.add(a);
            b.changed();
            return a.mId;
        }
    }
}
