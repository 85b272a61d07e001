package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.financialcalendar.FundCalendarActivity;

import unnamed.NeutronCallback;
import unnamed.NeutronRequest;

/** The fund calendar's Neutron entry: nt://fund-calendar/home opens the calendar. */
public class CalendarOpenApi {
    @Target("fund-calendar_home_1519699034318_1")
    public void openFundCalendarActivity(Activity activity, NeutronRequest params, NeutronCallback callback) {
        if (activity == null) {
            if (callback != null) {
                callback.onError(new Error("parameter activity is null"));
            }
            return;
        }
        activity.startActivity(new Intent(activity, FundCalendarActivity.class));
    }
}
