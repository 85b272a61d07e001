package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the flat JSON text a Neutron callback answers. */
public class JsonResultBuilder {
    private final JSONObject json = new JSONObject();

    public JsonResultBuilder put(String name, Object value) {
        try {
            json.put(name, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public String build() {
        return json.toString();
    }
}
