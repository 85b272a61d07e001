package com.lanrovan.android;

import android.app.Activity;

import com.lanrovan.android.neutron.annotation.Target;

import unnamed.NeutronCallback;
import unnamed.NeutronRequest;

/** The wealth ("wax") module's routes: this app carries no such module, so both answer an error and no page. */
public class FinanceWaxNeutronService {
    @Target("sdk-finance-wax_get-finance_1511854024629_1")
    public Object getFinanceWaxFragment(Activity activity, NeutronRequest params, NeutronCallback callback) {
        FinanceShelfNeutronService.refuse(callback);
        return null;
    }

    @Target("sdk-finance-wax_open-finance_1511854037277_1")
    public void gotoFinanceWax(Activity activity, NeutronRequest params, NeutronCallback callback) {
        FinanceShelfNeutronService.refuse(callback);
    }
}
