package unnamed;

import org.json.JSONArray;

/** Answer of a log-in: the signed-in account(s), each with its token. */
public class LoginResponse {
    public JSONArray accounts;
}
