/*
 * Asks the user to rate the app. Opening the screen stores the current time in preferences; the
 * rate button opens the app's store page and closes the screen, and the skip button shows a toast
 * and closes it.
 */
package com.jalvotra.moneymgr.app.act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

import unnamed.AppGlobals;
import unnamed.IntentUtils;
import unnamed.ActionTracker;
import unnamed.DeviceInfo;

@EActivity(R.layout.call_praise_act)
public class CallPraiseActivity extends Activity {

    @AfterViews
    void onAfterViews() {
        // commit writes synchronously, storing the time this screen was shown under that key.
        AppGlobals.getComponent().getPrefs().edit().putLong("CallPralseDateTime", System.currentTimeMillis()).commit();
    }

    /**
     * The store URI is built from the package name. If no installed app can handle it, or starting
     * it throws, a toast is shown instead.
     */
    private void openMarketPage() {
        String marketUri = "market://details?id=" + getApplication().getPackageName();
        final Uri m = Uri.parse(marketUri);
        Intent intent = new Intent(Intent.ACTION_VIEW, m);

        try {
            if (DeviceInfo.canResolveIntent(this, intent)) {
                startActivity(intent);
            } else {
                AppGlobals.getComponent().showToastRes(R.string.prompt_no_market_app);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppGlobals.getComponent().showToastRes(R.string.prompt_no_market_app);
        }
    }

    @Click(R.id.rate)
    public void onRateClick() {
        ActionTracker.trackAction(44);

        openMarketPage();
        // The screen closes whether or not the store page opened.
        onBackPressed();
    }

    @Click(R.id.skip)
    public void onLaterClick() {
        ActionTracker.trackAction(46);
        AppGlobals.getComponent().showToastRes(R.string.prompt_you_have_other_chance);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_none, R.anim.push_out_down_to_bottom);
    }
}
