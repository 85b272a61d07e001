/*
 * Handles the phone-bind check response for SetActivity. Only a response that is not canceled, is
 * successful and carries status 200 is acted on; any other response leaves the screen unchanged.
 * The result is stored on the activity, and the tip view is shown with text and a left icon chosen
 * by the bound flag.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.jalvotra.moneymgr.app.act.SetActivity;
import com.lanrovan.csw.protocols.results.CheckUserPhoneBindResult;

public class SetPhoneBindCallback extends BaseResultCallback<CheckUserPhoneBindResult> {

    final SetActivity activity;

    private SetPhoneBindCallback(SetActivity activity) {
        this.activity = activity;
    }

    // Used by the activity; the second argument is ignored.
    public SetPhoneBindCallback(SetActivity activity, SetLogoutCallback tag) {
        this(activity);
    }

    @Override
    public Class<CheckUserPhoneBindResult> getResultClass() {
        return CheckUserPhoneBindResult.class;
    }

    @Override
    public void onResult(boolean isCanceled, boolean isSuccess, CheckUserPhoneBindResult result, String s) {
        if (!isCanceled && isSuccess && result != null && result.status != null
                && result.status.responseCode == 200) {
            SetActivity.setPhoneBindResult(activity, result);
            // The tip view is made visible only here, so on a failed response it keeps whatever
            // visibility it had.
            ViewUtils.setVisible(activity.tipView);
            Drawable leftDrawable = null;
            if (result.isBind) {
                leftDrawable = activity.getResources().getDrawable(R.drawable.phone_bound_icon);
                activity.tipView.setText(R.string.phone_bound_tip);
            } else {
                leftDrawable = activity.getResources().getDrawable(R.drawable.phone_unbound_icon);
                activity.tipView.setText(R.string.phone_unbound_tip);
            }

            // setCompoundDrawables needs bounds that are already set, so the icon is sized to its
            // minimum dimensions; for example, a minimum of 24 by 24 gives bounds of 0, 0, 24, 24.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            activity.tipView.setCompoundDrawables(leftDrawable, null, null, null);
        }
    }
}
