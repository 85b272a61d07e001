package unnamed;

import org.json.JSONObject;

/** The signed-in user as the server describes it. */
public class UserModelResponse {
    public JSONObject userModel;
}
