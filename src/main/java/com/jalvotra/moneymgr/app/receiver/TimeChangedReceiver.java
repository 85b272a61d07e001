/*
 * Sorts each time broadcast into either a date change or a time jump and forwards it to the main
 * controller's time listener. lastTime is static, so every instance of this receiver compares
 * against the most recent broadcast.
 */
package com.jalvotra.moneymgr.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.joda.time.DateTime;

import unnamed.AppGlobals;

public class TimeChangedReceiver extends BroadcastReceiver {
    private static DateTime lastTime = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isDateChanged = false;
        boolean isTimeJumped = false;
        DateTime now = DateTime.now();
        // The first broadcast after the process starts counts as a date change. After that, the
        // date is compared by year and day of year.
        if (lastTime == null || (lastTime.getYear() != now.getYear() || lastTime.getDayOfYear() != now.getDayOfYear())) {
            isDateChanged = true;
        } else {
            if (lastTime != null) {
                // A jump of more than ten seconds counts as a manual time change
                if (Math.abs(now.getMillis() - lastTime.getMillis()) > 10 * 1000) {
                    isTimeJumped = true;
                }
            }
        }
        // Updated on every broadcast, so the next comparison is against this one.
        lastTime = now;

        if (isDateChanged) {
            onDateChanged();
        }

        if (isTimeJumped) {
            onTimeJumped();
        }
    }

    private void onDateChanged() {
        // Either link may still be null, for example before the component is built, so the event
        // is dropped.
        if (AppGlobals.getComponent() != null && AppGlobals.getComponent().getMainController() != null) {
            AppGlobals.getComponent().getMainController().getTimeListener().onDateChanged();
        }
    }

    private void onTimeJumped() {
        if (AppGlobals.getComponent() != null && AppGlobals.getComponent().getMainController() != null) {
            AppGlobals.getComponent().getMainController().getTimeListener().onTimeChanged();
        }
    }
}
