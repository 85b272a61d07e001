package unnamed;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountParser {
    /** The account at index of a log-in answer; null when there is none. */
    public static LrAccountResp parseAccount(JSONArray accounts, int index) {
        JSONObject json = accounts == null ? null : accounts.optJSONObject(index);
        if (json == null) {
            return null;
        }
        LrAccountResp resp = new LrAccountResp();
        resp.parseJson(json);
        return resp;
    }
}
