package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Which page of the fund shop a FinancialWebFragment should open: a page name plus its
 * parameters, in insertion order. Instances are immutable.
 */
public final class FundRequestMapper {

    /** The fund shop's start page. */
    public static final String PAGE_HOME = "home";
    /** Detail page of one fund; parameters code, wacType, sourceSystem. */
    public static final String PAGE_FUND_DETAIL = "fundDetail";
    /** Detail page of one shop product; parameters productCode, typeId. */
    public static final String PAGE_PRODUCT_DETAIL = "productDetail";

    public static final String PARAM_CODE = "code";
    public static final String PARAM_WAC_TYPE = "wacType";
    public static final String PARAM_SOURCE_SYSTEM = "sourceSystem";
    public static final String PARAM_PRODUCT_CODE = "productCode";
    public static final String PARAM_TYPE_ID = "typeId";

    private static final FundRequestMapper HOME =
            new FundRequestMapper(PAGE_HOME, new LinkedHashMap<String, String>());

    private final String page;
    private final Map<String, String> params;

    private FundRequestMapper(String page, Map<String, String> params) {
        this.page = page;
        this.params = Collections.unmodifiableMap(params);
    }

    /** The start page. */
    public static FundRequestMapper getInstance() {
        return HOME;
    }

    /** The start page, as opened from the settings screen. */
    public static FundRequestMapper getFundTarget() {
        return HOME;
    }

    /**
     * The detail page of fund fundCode. Null wacType or sourceSystem are left out of the
     * parameters.
     */
    public static FundRequestMapper create(String fundCode, Integer wacType, Integer sourceSystem) {
        Map<String, String> p = new LinkedHashMap<String, String>();
        p.put(PARAM_CODE, fundCode == null ? "" : fundCode);
        if (wacType != null) {
            p.put(PARAM_WAC_TYPE, String.valueOf(wacType));
        }
        if (sourceSystem != null) {
            p.put(PARAM_SOURCE_SYSTEM, String.valueOf(sourceSystem));
        }
        return new FundRequestMapper(PAGE_FUND_DETAIL, p);
    }

    /** Same as create. */
    public static FundRequestMapper createTarget(String fundCode, Integer wacType, Integer sourceSystem) {
        return create(fundCode, wacType, sourceSystem);
    }

    /** The detail page of a recommended product; the start page for null. */
    public static FundRequestMapper map(ProductInfo product) {
        if (product == null) {
            return HOME;
        }
        Map<String, String> p = new LinkedHashMap<String, String>();
        p.put(PARAM_PRODUCT_CODE, product.productCode == null ? "" : product.productCode);
        p.put(PARAM_TYPE_ID, String.valueOf(product.typeId));
        return new FundRequestMapper(PAGE_PRODUCT_DETAIL, p);
    }

    public String getPage() {
        return page;
    }

    /** The parameters, read-only. */
    public Map<String, String> getParams() {
        return params;
    }

    public String getParam(String name) {
        return params.get(name);
    }

    /** The parameters as a URL query, e.g. "code=000001&wacType=2" ("" when there are none). */
    public String toQueryString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(android.net.Uri.encode(e.getKey())).append('=').append(android.net.Uri.encode(e.getValue()));
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "FundRequestMapper{page='" + page + "', params=" + params + '}';
    }
}
