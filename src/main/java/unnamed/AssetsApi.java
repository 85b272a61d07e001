package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The manual assets service over Volley: a request bean is POSTed as JSON to the app's base URL plus
 * the path, with the session's X-ACCESS-TOKEN and X-UID headers; a 200 answer is the result bean's
 * JSON. Any other status is a failure whose text is the X-RESULT-MESSAGE header.
 */
public class AssetsApi {
    public static final String LAST_DAY_INCOME = "/manualassets/income/lastday";
    public static final String HOME_SUMMARY = "/manualassets/home/summary";
    public static final String HOME_BANNERS = "/manualassets/home/banners";
    public static final String ADD_BANK_FINANCE = "/manualassets/bankfinance/add";
    public static final String ADD_CUSTOM_BANK_FINANCE = "/manualassets/bankfinance/addcustom";
    public static final String BANK_FINANCE_DETAIL = "/manualassets/bankfinance/detail";
    public static final String EDIT_BANK_FINANCE = "/manualassets/bankfinance/edit";
    public static final String DELETE_BANK_FINANCE = "/manualassets/bankfinance/delete";
    public static final String ADD_FIXED_INCOME = "/manualassets/fixedincome/add";
    public static final String FIXED_INCOME_DETAIL = "/manualassets/fixedincome/detail";
    public static final String EDIT_FIXED_INCOME = "/manualassets/fixedincome/edit";
    public static final String DELETE_FIXED_INCOME = "/manualassets/fixedincome/delete";
    public static final String ADD_EQUITY_REITS = "/manualassets/equityreits/add";
    public static final String EQUITY_REITS_DETAIL = "/manualassets/equityreits/detail";
    public static final String EDIT_EQUITY_REITS = "/manualassets/equityreits/edit";
    public static final String DELETE_EQUITY_REITS = "/manualassets/equityreits/delete";

    public static final String FUND_PURCHASE = "/manualassets/fund/purchase";
    public static final String FUND_REDEEM = "/manualassets/fund/redeem";
    public static final String FUND_TRANSACTIONS = "/manualassets/fund/transactions";
    public static final String EDIT_FUND_TRANSACTION = "/manualassets/fund/transaction/edit";
    public static final String DELETE_FUND_TRANSACTION = "/manualassets/fund/transaction/delete";

    public static final String ADD_REGULAR_INVEST = "/manualassets/fund/regular/add";
    public static final String REGULAR_INVEST_DETAIL = "/manualassets/fund/regular/detail";
    public static final String EDIT_REGULAR_INVEST = "/manualassets/fund/regular/edit";
    public static final String STOP_REGULAR_INVEST = "/manualassets/fund/regular/stop";
    public static final String DELETE_REGULAR_INVEST = "/manualassets/fund/regular/delete";

    public static final String POSITION_PROFIT = "/manualassets/position/profit";
    public static final String REDEEM_ALL = "/manualassets/position/redeemall";
    public static final String HISTORY_LIST = "/manualassets/history/list";
    public static final String DELETE_HISTORY = "/manualassets/history/delete";

    public static final String DEPOSIT_RATE = "/manualassets/deposit/rate";
    public static final String ADD_DEPOSIT = "/manualassets/deposit/add";
    public static final String UPDATE_DEPOSIT = "/manualassets/deposit/update";
    public static final String DEPOSIT_DETAIL = "/manualassets/deposit/detail";
    public static final String EDIT_DEPOSIT = "/manualassets/deposit/edit";
    public static final String DELETE_DEPOSIT = "/manualassets/deposit/delete";
    public static final String ADD_CURRENT = "/manualassets/current/add";
    public static final String CURRENT_DETAIL = "/manualassets/current/detail";
    public static final String EDIT_CURRENT = "/manualassets/current/edit";
    public static final String DELETE_CURRENT = "/manualassets/current/delete";
    public static final String NET_PLATFORMS = "/manualassets/netplatforms";
    public static final String NET_PLATFORM = "/manualassets/netloan/platform";
    public static final String ADD_NET_LOAN = "/manualassets/netloan/add";
    public static final String NET_LOAN_DETAIL = "/manualassets/netloan/detail";
    public static final String EDIT_NET_LOAN = "/manualassets/netloan/edit";
    public static final String DELETE_NET_LOAN = "/manualassets/netloan/delete";

    private RequestQueue queue;

    private synchronized RequestQueue queue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(AppGlobals.getContext());
        }
        return queue;
    }

    /** Yesterday's income of the manual assets (cents). */
    public void fetchLastDayIncome(Response.Listener<com.lanrovan.sdk.assets.data.entity.AssetsIncomeLastDay> listener,
                                   Response.ErrorListener errorListener) {
        post(LAST_DAY_INCOME, new HashMap<String, String>(), com.lanrovan.sdk.assets.data.entity.AssetsIncomeLastDay.class, listener, errorListener);
    }

    /** The rate of a bank's regular deposit (bankName, term code, startValueDate). */
    public void queryDepositRate(Map<String, String> query, Response.Listener<com.lanrovan.sdk.assets.data.entity.RateModel> listener,
                                 Response.ErrorListener errorListener) {
        post(DEPOSIT_RATE, query, com.lanrovan.sdk.assets.data.entity.RateModel.class, listener, errorListener);
    }

    /** How a network-loan platform pays out and counts its terms. */
    public void fetchPlatformId(com.lanrovan.sdk.assets.data.entity.PlatformId platform,
                                Response.Listener<com.lanrovan.sdk.assets.data.entity.PlatformId> listener, Response.ErrorListener errorListener) {
        post(NET_PLATFORM, platform, com.lanrovan.sdk.assets.data.entity.PlatformId.class, listener, errorListener);
    }

    public <T> void post(String path, Object body, final Class<T> resultType,
                         Response.Listener<T> listener, Response.ErrorListener errorListener) {
        final String json = new Gson().toJson(body);
        Request<T> request = new Request<T>(Request.Method.POST, AppGlobals.getWebSite() + path, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                UserSession session = AppGlobals.getUserManager();
                if (session != null && session.isLoggedIn()) {
                    headers.put("X-ACCESS-TOKEN", session.getToken());
                    headers.put("X-UID", String.valueOf(session.getUid()));
                }
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return json.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            protected Response<T> parseNetworkResponse(NetworkResponse response) {
                try {
                    String text = new String(response.data, StandardCharsets.UTF_8);
                    return Response.success(new Gson().fromJson(text, resultType), HttpHeaderParser.parseCacheHeaders(response));
                } catch (RuntimeException e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError error) {
                NetworkResponse r = error.networkResponse;
                String message = r == null || r.headers == null ? null : r.headers.get("X-RESULT-MESSAGE");
                return message == null ? error : new VolleyError(message, error);
            }

            @Override
            protected void deliverResponse(T response) {
                listener.onResponse(response);
            }
        };
        request.setShouldCache(false);
        // The app's own client's limits (RemoteApiClient): 30 s, no retry; Volley's default gives up after 2.5 s.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        queue().add(request);
    }
}
