package unnamed;

import com.android.volley.Response;
import com.lanrovan.sdk.assets.app.config.NeutronService;

/** A failed income request handed to a Neutron caller. */
public final class IncomeErrorListeners {
    private IncomeErrorListeners() {
    }

    public static Response.ErrorListener create(final NeutronCallback callback) {
        return error -> NeutronService.onIncomeLoadFailed(callback, error);
    }
}
