// Stand-in for the app's own backend: what the assets SDK's search and choose screens look up
// (/manualassets/search/..., banks, a bank's products, network-loan platforms, hot products).
package moneyserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.sdk.assets.data.entity.ArrayBankProduct;
import com.lanrovan.sdk.assets.data.entity.ArrayBanks;
import com.lanrovan.sdk.assets.data.entity.ArrayNetPlatforms;
import com.lanrovan.sdk.assets.data.entity.AssetsBaseModel;
import com.lanrovan.sdk.assets.data.entity.Bank;
import com.lanrovan.sdk.assets.data.entity.BankProduct;
import com.lanrovan.sdk.assets.data.entity.HotModelItem;
import com.lanrovan.sdk.assets.data.entity.HotProductModel;
import com.lanrovan.sdk.assets.data.entity.NetPlatform;
import com.lanrovan.sdk.assets.data.entity.ProductGroup;
import com.lanrovan.sdk.assets.data.entity.ProductModel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * The products the server knows, and searches over them. The search screens post their
 * parameters as a JSON map of strings: key (the text typed), type (1 banks that take deposits,
 * 2 funds, 3 network-loan platforms, 4 bank wealth products, 8 stocks; none for the overview of
 * all of them), pageNo (from 1), pageSize and bankId (bank products of one bank). An item matches
 * when its name or code holds the key, ignoring case; the overview gives each category's first
 * page. Guarded by the owning {@link ServerState}'s lock.
 */
final class SearchRoutes {
    static final int TYPE_BANK = 1;
    static final int TYPE_FUND = 2;
    static final int TYPE_P2P = 3;
    static final int TYPE_BANK_PRODUCT = 4;
    static final int TYPE_STOCK = 8;

    private static final Gson GSON = new Gson();

    private SearchRoutes() {
    }

    /** What can be searched; an item of a category carries that category's type code. */
    static final class Catalog {
        // Stocks carry miniType 81 (a domestic stock, as the add-stock screen reads it).
        final List<Bank> banks = new ArrayList<>();
        final List<Integer> hotBanks = new ArrayList<>();
        final List<BankProduct> bankProducts = new ArrayList<>();
        final List<NetPlatform> platforms = new ArrayList<>();
        final List<Integer> hotPlatforms = new ArrayList<>();
        /** Funds: type "fund", miniType money, bond or stock. */
        final List<AssetsBaseModel> funds = new ArrayList<>();
        final List<AssetsBaseModel> stocks = new ArrayList<>();
        /** Ids of the funds offered first on the fund screen. */
        final List<Integer> hotFunds = new ArrayList<>();

        static Catalog standard() {
            Catalog c = new Catalog();
            String[][] banks = {{"1", "Harbor Bank", "H"}, {"2", "Ridge Bank", "R"}, {"3", "Cedar Bank", "C"},
                    {"4", "Maple Savings Bank", "M"}, {"5", "Bay Trust Bank", "B"}};
            for (String[] b : banks) {
                Bank bank = new Bank();
                bank.id = Integer.parseInt(b[0]);
                bank.name = b[1];
                c.banks.add(bank);
            }
            c.hotBanks.add(1);
            c.hotBanks.add(3);
            c.product(101, 1, "Harbor Steady 90 days", "4.10% R2");
            c.product(102, 1, "Harbor Growth 180 days", "4.35% R3");
            c.product(103, 3, "Cedar Daily Plus", "3.20% R1");
            c.platform(201, "Lendwell", "Network loans, 8-10%");
            c.platform(202, "Peerfund", "Network loans, 6-9%");
            c.platform(203, "Coinlend", "Network loans, 7-11%");
            c.hotPlatforms.add(201);
            c.fund(301, "000301", "Alpha Money Fund A", "money");
            c.fund(302, "000302", "Alpha Bond Fund", "bond");
            c.fund(303, "000303", "Alpha Growth Stock Fund", "stock");
            c.fund(304, "000304", "Beta Money Fund", "money");
            c.hotFunds.add(301);
            c.hotFunds.add(303);
            c.stock(401, "600401", "Alpha Motors", "SH");
            c.stock(402, "000402", "Beta Foods", "SZ");
            return c;
        }

        private void product(int id, int bankId, String name, String overview) {
            BankProduct p = new BankProduct();
            p.setId(id);
            p.setBankId(bankId);
            p.setName(name);
            p.setOverview(overview);
            p.setType("bank");
            for (Bank b : banks) {
                if (b.id == bankId) {
                    p.setBankName(b.name);
                }
            }
            bankProducts.add(p);
        }

        private void platform(int id, String name, String overview) {
            NetPlatform p = new NetPlatform();
            p.id = id;
            p.name = name;
            p.overview = overview;
            platforms.add(p);
        }

        private void fund(int id, String code, String name, String miniType) {
            AssetsBaseModel m = model(id, code, name, "fund");
            m.setMiniType(miniType);
            funds.add(m);
        }

        private void stock(int id, String code, String name, String market) {
            AssetsBaseModel m = model(id, code, name, "stock");
            m.setMarketCode(market);
            m.setMiniType("81");
            stocks.add(m);
        }

        private static AssetsBaseModel model(int id, String code, String name, String type) {
            AssetsBaseModel m = new AssetsBaseModel();
            m.setId(id);
            m.setCode(code);
            m.setName(name);
            m.setType(type);
            m.setOverview(code);
            return m;
        }

        /** The items of one category matching key (and bankId for bank products, when above 0). */
        List<AssetsBaseModel> matches(int type, String key, int bankId) {
            List<AssetsBaseModel> out = new ArrayList<>();
            String k = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
            if (type == TYPE_FUND || type == TYPE_STOCK) {
                for (AssetsBaseModel m : type == TYPE_FUND ? funds : stocks) {
                    if (hit(k, m.getName(), m.getCode())) {
                        out.add(m);
                    }
                }
            } else if (type == TYPE_BANK) {
                for (Bank b : banks) {
                    if (hit(k, b.name, null)) {
                        AssetsBaseModel m = model(b.id, null, b.name, "regular");
                        m.setOverview(null);
                        out.add(m);
                    }
                }
            } else if (type == TYPE_P2P) {
                for (NetPlatform p : platforms) {
                    if (hit(k, p.name, null)) {
                        AssetsBaseModel m = model(p.id, null, p.name, "network");
                        m.setOverview(p.overview);
                        out.add(m);
                    }
                }
            } else if (type == TYPE_BANK_PRODUCT) {
                for (BankProduct p : bankProducts) {
                    if ((bankId <= 0 || p.getBankId() == bankId) && hit(k, p.getName(), p.getBankName())) {
                        AssetsBaseModel m = model(p.getId(), null, p.getName(), "bank");
                        m.setOverview(p.getOverview());
                        m.setCurrId(p.getBankId());
                        out.add(m);
                    }
                }
            }
            return out;
        }

        private static boolean hit(String key, String name, String code) {
            return (name != null && name.toLowerCase(Locale.ROOT).contains(key))
                    || (code != null && code.toLowerCase(Locale.ROOT).contains(key));
        }
    }

    static void register(Router r) {
        r.post("/manualassets/search/group", Void.class, REQUIRED, (call, none) -> group(call));
        r.post("/manualassets/search/products", Void.class, REQUIRED, (call, none) -> products(call));
        r.post("/manualassets/search/hot", Void.class, REQUIRED, (call, none) -> hot(call));
        r.post("/manualassets/banks", Void.class, REQUIRED, (call, none) -> banks(call));
        r.post("/manualassets/bank/products", Void.class, REQUIRED, (call, none) -> bankProducts(call));
        r.post("/manualassets/netplatforms", Void.class, REQUIRED, (call, none) -> platforms(call));
    }

    private static Map<String, String> params(Call call) {
        try {
            Map<String, String> m = GSON.fromJson(new String(call.body, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() { }.getType());
            return m == null ? new HashMap<>() : m;
        } catch (RuntimeException e) {
            return new HashMap<>();
        }
    }

    private static int number(Map<String, String> p, String name, int fallback) {
        try {
            return p.containsKey(name) ? Integer.parseInt(p.get(name).trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static List<AssetsBaseModel> page(List<AssetsBaseModel> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static Object group(Call call) {
        Map<String, String> p = params(call);
        String key = p.get("key");
        if (key == null || key.trim().isEmpty()) {
            return AssetsRoutes.refuse(400, "Type what to search for.");
        }
        int size = Math.max(1, number(p, "pageSize", 5));
        ProductGroup g = new ProductGroup();
        synchronized (call.state) {
            Catalog c = call.state.searchCatalog;
            g.banks = page(c.matches(TYPE_BANK, key, -1), 1, size);
            g.funds = page(c.matches(TYPE_FUND, key, -1), 1, size);
            g.p2ps = page(c.matches(TYPE_P2P, key, -1), 1, size);
            g.pfproducts = page(c.matches(TYPE_BANK_PRODUCT, key, number(p, "bankId", -1)), 1, size);
            g.stocks = page(c.matches(TYPE_STOCK, key, -1), 1, size);
        }
        return AssetsRoutes.json(g);
    }

    private static Object products(Call call) {
        Map<String, String> p = params(call);
        String key = p.get("key");
        int type = number(p, "type", 0);
        if (key == null || key.trim().isEmpty()) {
            return AssetsRoutes.refuse(400, "Type what to search for.");
        }
        if (type != TYPE_BANK && type != TYPE_FUND && type != TYPE_P2P && type != TYPE_BANK_PRODUCT && type != TYPE_STOCK) {
            return AssetsRoutes.refuse(400, "No such kind of product.");
        }
        ProductModel m = new ProductModel();
        synchronized (call.state) {
            m.setProducts(new ArrayList<>(page(call.state.searchCatalog.matches(type, key, number(p, "bankId", -1)),
                    Math.max(1, number(p, "pageNo", 1)), Math.max(1, number(p, "pageSize", 20)))));
        }
        return AssetsRoutes.json(m);
    }

    /** The funds offered first on the fund screen. */
    private static Object hot(Call call) {
        HotProductModel m = new HotProductModel();
        m.setHotProducts(new ArrayList<>());
        synchronized (call.state) {
            Catalog c = call.state.searchCatalog;
            for (AssetsBaseModel f : c.funds) {
                if (c.hotFunds.contains(f.getId())) {
                    HotModelItem h = new HotModelItem();
                    h.id = f.getId();
                    h.name = f.getName();
                    h.code = f.getCode();
                    h.overview = f.getOverview();
                    h.type = f.getType();
                    h.miniType = f.getMiniType();
                    m.getHotProducts().add(h);
                }
            }
        }
        return AssetsRoutes.json(m);
    }

    private static Object banks(Call call) {
        ArrayBanks a = new ArrayBanks();
        synchronized (call.state) {
            Catalog c = call.state.searchCatalog;
            for (Bank b : c.banks) {
                (c.hotBanks.contains(b.id) ? a.hotPlatform : a.allPlatform).add(b);
            }
        }
        return AssetsRoutes.json(a);
    }

    private static Object bankProducts(Call call) {
        int bankId = number(params(call), "bankId", -1);
        ArrayBankProduct a = new ArrayBankProduct();
        List<BankProduct> list = new ArrayList<>();
        synchronized (call.state) {
            boolean known = false;
            for (Bank b : call.state.searchCatalog.banks) {
                known |= b.id == bankId;
            }
            if (!known) {
                return AssetsRoutes.refuse(404, "No such bank.");
            }
            for (BankProduct p : call.state.searchCatalog.bankProducts) {
                if (p.getBankId() == bankId) {
                    list.add(p);
                }
            }
        }
        a.setHotProducts(list);
        return AssetsRoutes.json(a);
    }

    private static Object platforms(Call call) {
        ArrayNetPlatforms a = new ArrayNetPlatforms();
        synchronized (call.state) {
            Catalog c = call.state.searchCatalog;
            for (NetPlatform p : c.platforms) {
                (c.hotPlatforms.contains(p.id) ? a.hotProducts : a.products).add(p);
            }
        }
        return AssetsRoutes.json(a);
    }
}
