package com.jalvotra.moneymgr.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppContext;

/**
 * Registered by each screen's presenter for screen-off broadcasts. Turning the screen off arms
 * the gesture lock again, so the next resumed screen asks for the pattern.
 */
public class LockScreenSysReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            Context app = context.getApplicationContext();
            if (app instanceof AppContext) {
                ((AppContext) app).setToastEnabled(true);
            }
        }
    }
}
