// Stand-in for the CoinAccountLayout header of the com.pulltorefresh.lib pull-to-refresh library,
// which no registry serves: only the members this app calls.
package com.pulltorefresh.lib;

import android.content.Context;
import android.text.TextUtils;

/**
 * A refresh header that can also show the outcome of the refresh (a server message or an error)
 * in its status line until the refresh is completed. It is a MoneyLoadingLayout as well, so the
 * same header serves callers that cast it to either type.
 */
public class CoinAccountLayout extends MoneyLoadingLayout {

    public CoinAccountLayout(Context context) {
        super(context);
    }

    /** Shows the given result message while the header is open; an empty message is ignored. */
    public void a(String message) {
        if (!TextUtils.isEmpty(message) && getState() != STATE_RESET) {
            setStatusText(message);
        }
    }
}
