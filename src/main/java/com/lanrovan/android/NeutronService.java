package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity_;
import com.lanrovan.android.neutron.annotation.Target;

import unnamed.NeutronCallback;
import unnamed.NeutronRequest;

/** The fund calendar's detail route: nt://fund-calendar/detail?accountId=..&typeId=.. opens the account's detail. */
public class NeutronService {
    @Target("fund-calendar_detail_1519703257088_2")
    public void FundCalendarSkip(Activity activity, NeutronRequest params, NeutronCallback callback) {
        long accountId = -1;
        try {
            accountId = Long.parseLong(params.getParam("accountId"));
        } catch (NumberFormatException e) {
            // reported below
        }
        if (activity == null || accountId <= 0) {
            if (callback != null) {
                callback.onError(new Error("no account to open"));
            }
            return;
        }
        Intent intent = new Intent(activity, AccountDetailActivity_.class);
        intent.putExtra("EKHeaderID", accountId);
        activity.startActivity(intent);
    }
}
