package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.jalvotra.moneymgr.app.act.VerifyPhoneActivity_;
import com.lanrovan.csw.protocols.results.CheckUserPhoneBindResult;
import com.lanrovan.csw.protocols.results.ResponseStatus;

import java.io.IOException;

/** The log-in SDK's screens for the signed-in user: the app's phone binding, the system picture picker. */
public class AccountUi {
    /** The app's bind-phone screen with the SDK user's number (bound when the user has one). */
    public static void bindMobile(Activity activity) {
        WacUserInfo user = WacUserManager.getInstance().getUserInfo();
        CheckUserPhoneBindResult bind = new CheckUserPhoneBindResult();
        bind.status = new ResponseStatus();
        bind.status.responseCode = 200;
        bind.isBind = user != null && !StringHelper.isEmpty(user.getMobNum());
        bind.associatedPhone = user == null || StringHelper.isEmpty(user.getMobNum()) ? null : user.getMobNum();
        Intent intent = new Intent(activity, VerifyPhoneActivity_.class);
        try {
            intent.putExtra("KEBindPhoneData", MessagePackFactory.getInstance().write(bind));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        activity.startActivity(intent);
    }

    /** The app has no password change: says so. */
    public static void changePassword(Activity activity) {
        Toast.makeText(activity, com.lanrovan.android.loginregistersdk.R.string.lr_change_password_unavailable, Toast.LENGTH_SHORT).show();
    }

    /** Opens the system picture picker. */
    public static void chooseAvatar(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        if (pick.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(pick);
        }
    }
}
