/*
 * Handles the reply to the Taobao info request by caching its fields in the app's shared
 * preferences. Cancelled replies are ignored, and any other reply first hides the progress. Only a
 * 200 status then writes to the preferences; other outcomes change nothing and show no message.
 * Each string field is stored when non-empty and removed when empty, the CSS address also starts a
 * download, and the last update time is stored as a long.
 */
package unnamed;

import android.content.SharedPreferences;

import com.jalvotra.moneymgr.app.act.TaobaoLoginActivity;
import com.lanrovan.csw.protocols.results.NBKTaobaoInfoResults;

/**
 * Matching callback for get-info API.
 */
public class TaobaoInfoCallback extends BaseResultCallback<NBKTaobaoInfoResults> {
    final TaobaoLoginActivity activity;

    private TaobaoInfoCallback(TaobaoLoginActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("UnusedDeclaration")
    // for signature uniqueness
    public TaobaoInfoCallback(TaobaoLoginActivity activity, ShowLoginDialogRunnable disregard) {
        this(activity);
    }

    @Override
    public void onResult(boolean cancelled, boolean success, NBKTaobaoInfoResults results, String errorMessage) {
        if (cancelled) {
            return;
        }
        // we always hide the progress dialog
        TaobaoLoginActivity.hideProgress(activity);
        if (success && results != null && results.status != null) {
            if (results.status.responseCode == 200) {
                // cache the received info in the shared preferences
                SharedPreferences.Editor editor = AppGlobals.getComponent().getPrefs().edit();
                // Removing the key for an empty field keeps the preferences matching the latest
                // reply; a passwordId that was set before and is empty now leaves no
                // TaobaoPasswordId behind.
                if (ValidationUtils.isEmpty(results.passwordId)) {
                    editor.remove("TaobaoPasswordId");
                } else {
                    editor.putString("TaobaoPasswordId", results.passwordId);
                }
                if (ValidationUtils.isEmpty(results.userNameId)) {
                    editor.remove("TaobaoUserNameId");
                } else {
                    editor.putString("TaobaoUserNameId", results.userNameId);
                }
                if (ValidationUtils.isEmpty(results.alipayUrl)) {
                    editor.remove("TaobaoAlipayUrl");
                } else {
                    editor.putString("TaobaoAlipayUrl", results.alipayUrl);
                }
                if (ValidationUtils.isEmpty(results.taobaoUrl)) {
                    editor.remove("TaobaoTaobaoUrl");
                } else {
                    editor.putString("TaobaoTaobaoUrl", results.taobaoUrl);
                }
                if (ValidationUtils.isEmpty(results.welcomeUrl)) {
                    editor.remove("TaobaoWelcomeUrl");
                } else {
                    editor.putString("TaobaoWelcomeUrl", results.welcomeUrl);
                }
                if (ValidationUtils.isEmpty(results.cssUrl)) {
                    editor.remove("TaobaoCssUrl");
                } else {
                    // The download starts only for a non-empty cssUrl, before its key is queued.
                    TaobaoLoginActivity.downloadFileFor(activity, results.cssUrl);
                    editor.putString("TaobaoCssUrl", results.cssUrl);
                }
                if (results.lastUptTime == null) {
                    editor.remove("TaobaoLastupdataTime");
                } else {
                    // lastUptTime is a reference value checked for null before putLong unboxes it.
                    editor.putLong("TaobaoLastupdataTime", results.lastUptTime);
                }
                // commit writes all the queued puts and removes together and synchronously on this
                // thread; none of them take effect before it.
                editor.commit();
            }
        }
    }

    @Override
    public Class<NBKTaobaoInfoResults> getResultClass() {
        return NBKTaobaoInfoResults.class;
    }
}
