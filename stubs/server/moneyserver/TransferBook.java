// Stand-in for the app's own backend: what the fund transfer channel keeps.
package moneyserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The fund channel's state beside a {@link ServerState}: fund accounts by the caller's user-id hash
 * (X-Formater), check codes sent to phones, products on sale by risk level, position syncs by uid,
 * and the published resource bundle.
 */
public final class TransferBook {
    private static final Map<ServerState, TransferBook> BOOKS = new WeakHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class Account {
        String realName = "", idNo = "", mobile = "", email = "";
        boolean verified, mobileVerified;
        int sourceSystem;
        String sourceAccount = "", token = "", refreshToken = "";
    }

    static final class Product {
        String riskLevel, code, name, minimumRate;
        int minimumInvestment, saleState;
    }

    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final List<Product> products = new ArrayList<>();
    final Map<String, Integer> syncs = new HashMap<>();
    int bundleVersion, forceVersion;
    String bundlePath = "", bundleMd5 = "", forcePath = "", forceMd5 = "";

    /** The book of the given state (one per state). */
    public static synchronized TransferBook of(ServerState state) {
        return BOOKS.computeIfAbsent(state, s -> new TransferBook());
    }

    synchronized Account account(String userHash) {
        return accounts.computeIfAbsent(userHash, h -> new Account());
    }

    synchronized String sendCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(phone, code);
        return code;
    }

    synchronized String newToken() {
        return String.format("%016x", RANDOM.nextLong());
    }

    /** The last check code sent to the phone and not used yet, or null. */
    public synchronized String codeSentTo(String phone) {
        return codes.get(phone);
    }

    /** Puts a product on sale (saleState 1) or off sale (0) at a risk level. */
    public synchronized void addProduct(String riskLevel, String code, String name, String minimumRate,
            int minimumInvestment, boolean onSale) {
        Product p = new Product();
        p.riskLevel = riskLevel;
        p.code = code;
        p.name = name;
        p.minimumRate = minimumRate;
        p.minimumInvestment = minimumInvestment;
        p.saleState = onSale ? 1 : 0;
        products.add(p);
    }

    /** The on-sale product of the level with the highest rate, or null. */
    synchronized Product recommended(String riskLevel) {
        Product best = null;
        for (Product p : products) {
            if (p.riskLevel.equals(riskLevel) && p.saleState == 1
                    && (best == null || Double.parseDouble(p.minimumRate) > Double.parseDouble(best.minimumRate))) {
                best = p;
            }
        }
        return best;
    }

    synchronized void recordSync(String uid) {
        syncs.merge(uid, 1, Integer::sum);
    }

    /** How often the position of the uid was synced. */
    public synchronized int syncCount(String uid) {
        return syncs.getOrDefault(uid, 0);
    }

    /** Publishes a resource bundle; a forced one must be taken before the fund pages open. */
    public synchronized void publishBundle(int version, String path, String md5, boolean forced) {
        if (forced) {
            forceVersion = version;
            forcePath = path;
            forceMd5 = md5;
        } else {
            bundleVersion = version;
            bundlePath = path;
            bundleMd5 = md5;
        }
    }
}
