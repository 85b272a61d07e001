package unnamed;

import com.android.volley.Response;
import com.lanrovan.sdk.assets.app.config.NeutronService;
import com.lanrovan.sdk.assets.data.entity.AssetsIncomeLastDay;

/** Yesterday's income handed to a Neutron caller. */
public final class IncomeResponseListeners {
    private IncomeResponseListeners() {
    }

    public static Response.Listener<AssetsIncomeLastDay> create(final NeutronCallback callback) {
        return response -> NeutronService.onIncomeLoaded(callback, response);
    }
}
