// Stand-in for the app's own backend: the assets home of the assets SDK (/manualassets/home/...).
package moneyserver;

import com.lanrovan.csw.protocols.request.NbkAccountListRequest;
import com.lanrovan.csw.protocols.results.NetBankAccountListResult;
import com.lanrovan.csw.protocols.vo.NbkAccount;
import com.lanrovan.csw.protocols.vo.NbkEntry;
import com.lanrovan.csw.protocols.vo.NetBank;
import com.lanrovan.csw.protocols.vo.NetBankAccount;
import com.lanrovan.csw.protocols.vo.NetBankEntry;
import com.lanrovan.csw.protocols.vo.found.BannerInfo;
import com.lanrovan.sdk.assets.data.entity.Banner;
import com.lanrovan.sdk.assets.data.entity.BankFinanceAssets;
import com.lanrovan.sdk.assets.data.entity.BannerResponse;
import com.lanrovan.sdk.assets.data.entity.EquityReitsAssets;
import com.lanrovan.sdk.assets.data.entity.FixedIncomeAssetsDetail;
import com.lanrovan.sdk.assets.data.entity.MyAsset;
import com.lanrovan.sdk.assets.data.entity.MyAssetGroup;
import com.lanrovan.sdk.assets.data.entity.MyAssetSummary;
import com.lanrovan.sdk.assets.data.entity.PositionProfit;

import java.util.ArrayList;

import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * The assets home: the user's manual assets (kept by {@link AssetsRoutes}) in groups by kind, each
 * group with its market value and yesterday's income, and the totals; and the banners on the state.
 * The accounts tab: the user's cards (kept by {@link AccountRoutes}) in the newer net-bank shape.
 */
final class TabsRoutes {
    private static final long DAY = 86400L;

    private TabsRoutes() {
    }

    static void register(Router r) {
        r.post("/manualassets/home/summary", Void.class, REQUIRED, TabsRoutes::summary);
        r.post("/manualassets/home/banners", Void.class, REQUIRED, TabsRoutes::banners);
        r.post("/accounts/netbankAccounts", NbkAccountListRequest.class, REQUIRED, TabsRoutes::netbankAccounts);
    }

    private static Object summary(Call call, Void none) {
        long now = System.currentTimeMillis() / 1000;
        MyAssetSummary s = new MyAssetSummary();
        s.assetGroups = new ArrayList<>();
        long profit = 0;
        long count = 0;
        synchronized (call.state) {
            AssetsRoutes.ManualAssets m = call.user.data.manualAssets;
            MyAssetGroup bank = group(4, "银行理财");
            for (BankFinanceAssets a : m.bankFinances.values()) {
                AssetsRoutes.computed(a);
                boolean earned = a.interestStartDay <= now - DAY && (a.dueDay <= 0 || a.dueDay >= now);
                add(bank, m, 4, a.id, a.name, earned ? Math.round(a.capital * AssetsRoutes.rate(a) / 100.0 / 365.0) : 0);
            }
            MyAssetGroup fixed = group(5, "固收理财");
            for (FixedIncomeAssetsDetail a : m.fixedIncomes.values()) {
                AssetsRoutes.computed(a);
                boolean earned = a.startValueDate <= now - DAY && a.endValueDate >= now;
                add(fixed, m, 5, a.id, a.name, earned ? Math.round(a.amount * a.interestRate / 10000.0 / 365.0) : 0);
            }
            MyAssetGroup equity = group(6, "权益/REITs");
            for (EquityReitsAssets a : m.equities.values()) {
                add(equity, m, 6, a.id, a.name, 0);
            }
            java.util.List<MyAssetGroup> groups = new ArrayList<>(java.util.Arrays.asList(bank, fixed, equity));
            groups.addAll(StockRoutes.homeGroups(call.state, call.user.data.holdings));
            for (MyAssetGroup g : groups) {
                if (!g.myPositions.isEmpty()) {
                    s.assetGroups.add(g);
                    for (MyAsset a : g.myPositions) {
                        profit += a.profit;
                        count++;
                    }
                }
            }
            for (MyAssetGroup g : DepositRoutes.homeGroups(call.user.data.deposits)) {
                s.assetGroups.add(g);
                for (MyAsset a : g.myPositions) {
                    profit += a.profit;
                    count++;
                }
            }
            long past = 0;
            for (PositionProfit p : m.history) {
                past += p.profit;
            }
            s.positionHistoryNum = m.history.size();
            s.grandTotalprofit = profit + past;
        }
        s.totalProfit = profit;
        s.totalNum = count;
        return AssetsRoutes.json(s);
    }

    private static MyAssetGroup group(int id, String name) {
        MyAssetGroup g = new MyAssetGroup();
        g.groupId = id;
        g.group = name;
        g.myPositions = new ArrayList<>();
        return g;
    }

    private static void add(MyAssetGroup g, AssetsRoutes.ManualAssets m, int type, long id, String name, long lastDay) {
        PositionProfit p = AssetsRoutes.profitOf(m, type, id);
        MyAsset a = new MyAsset();
        a.positionId = id;
        a.assetsType = type;
        a.orderNo = type;
        a.name = name;
        a.marketValue = p.marketValue;
        a.profit = p.profit;
        a.profitRate = p.capital == 0 ? 0 : (double) p.profit / p.capital;
        a.manual = true;
        a.deleteAble = true;
        a.redeemAble = true;
        g.myPositions.add(a);
        g.money += a.marketValue;
        g.incomeLastDayEveryGroup += lastDay;
    }

    private static Object banners(Call call, Void none) {
        BannerResponse r = new BannerResponse();
        r.setBanners(new ArrayList<>());
        synchronized (call.state) {
            r.setLastModTime(call.state.bannersUpdatedAt);
            for (BannerInfo b : call.state.banners) {
                Banner c = new Banner();
                c.imageUrl = b.imgUrl;
                c.url = b.redirectUrl;
                r.getBanners().add(c);
            }
        }
        return AssetsRoutes.json(r);
    }

    private static NetBankAccountListResult netbankAccounts(Call call, NbkAccountListRequest q) {
        NetBankAccountListResult r = new NetBankAccountListResult();
        r.netbankAccounts = new ArrayList<>();
        synchronized (call.state) {
            AccountBook b = call.user.data.accounts;
            for (NbkAccount a : b.cards) {
                NetBankAccount n = new NetBankAccount();
                n.mId = a.mId;
                n.accountType = a.accountType;
                n.acountHolder = a.acountHolder;
                n.cardNos = a.cardNos;
                n.acountMoney = a.acountMoney;
                n.mCreditcardAttr = a.mCreditcardAttr;
                n.entrys = new ArrayList<>();
                for (NbkEntry e : a.entrys == null ? new ArrayList<NbkEntry>() : a.entrys) {
                    NetBankEntry c = new NetBankEntry();
                    c.importedTime = e.importedTime;
                    if (e.nbkBank != null) {
                        c.netBank = new NetBank();
                        c.netBank.id = e.nbkBank.bankId;
                        c.netBank.name = e.nbkBank.bankName;
                    }
                    n.entrys.add(c);
                }
                r.netbankAccounts.add(n);
            }
            r.wcAccount = b.platform;
        }
        r.status = Status.ok(null);
        return r;
    }
}
