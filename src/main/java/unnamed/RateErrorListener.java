package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A failed look-up of a deposit rate: logged; the rate field keeps what it shows. */
public class RateErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("RateErrorListener", "deposit rate", error);
    }
}
