package unnamed;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Base of the assets SDK's request and response beans: JSON body out, JSON in (Gson, by field name).
 */
public class BaseModel implements Serializable {

    /** The JSON text sent as a request body or handed on to a caller. */
    public String toBodyString() {
        return new Gson().toJson(this);
    }

    /** A bean of this class read from the given JSON; subclasses with other shapes override it. */
    public BaseModel fromJson(JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(), getClass());
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && toBodyString().equals(((BaseModel) o).toBodyString());
    }

    @Override
    public int hashCode() {
        return toBodyString().hashCode();
    }
}
