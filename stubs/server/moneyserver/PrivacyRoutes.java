// Stand-in for the app's own backend: the privacy switches (/users/getprivacy, /users/setprivacy).
package moneyserver;

import com.jalvotra.moneymgr.mode.remote.request.GetPrivacyRequest;
import com.jalvotra.moneymgr.mode.remote.request.SettingPrivacyRequest;
import com.jalvotra.moneymgr.mode.remote.result.PrivacyResult;

import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * Each user's three visibility settings (asset chart, asset grade, yearly yield), hidden until the
 * user allows them. A request names the user it is about; it must be the signed-in user. These
 * beans carry no status field, so a refusal is a failed HTTP answer with X-RESULT-MESSAGE.
 */
final class PrivacyRoutes {
    private PrivacyRoutes() {
    }

    static void register(Router r) {
        r.codec().register(GetPrivacyRequest.class, SettingPrivacyRequest.class, PrivacyResult.class);
        r.post("/users/getprivacy", GetPrivacyRequest.class, REQUIRED, PrivacyRoutes::get);
        r.post("/users/setprivacy", SettingPrivacyRequest.class, REQUIRED, PrivacyRoutes::set);
    }

    static Object get(Call call, GetPrivacyRequest q) {
        if (q.uid != call.user.uid) {
            return refuse(403, "You can only see your own privacy settings.");
        }
        synchronized (call.state) {
            return result(call.user.data);
        }
    }

    static Object set(Call call, SettingPrivacyRequest q) {
        if (q.uid != call.user.uid) {
            return refuse(403, "You can only change your own privacy settings.");
        }
        if (!isSwitch(q.assetsChartVisibility) || !isSwitch(q.assetsRateVisibility) || !isSwitch(q.assetsIncomeVisibility)) {
            return refuse(400, "A visibility is 0 (hidden) or 1 (shown).");
        }
        synchronized (call.state) {
            UserData d = call.user.data;
            d.privacyChart = q.assetsChartVisibility;
            d.privacyRate = q.assetsRateVisibility;
            d.privacyIncome = q.assetsIncomeVisibility;
            return result(d);
        }
    }

    private static boolean isSwitch(int v) {
        return v == SettingPrivacyRequest.CLOSE || v == SettingPrivacyRequest.OPEN;
    }

    private static PrivacyResult result(UserData d) {
        PrivacyResult r = new PrivacyResult();
        r.assetsChartVisibility = d.privacyChart;
        r.assetsRateVisibility = d.privacyRate;
        r.assetsIncomeVisibility = d.privacyIncome;
        return r;
    }

    private static Reply refuse(int httpStatus, String message) {
        return new Reply(httpStatus, null).header("X-RESULT-MESSAGE", message);
    }
}
