/*
 * On logout, tells the push dispatcher to log out and opens RegisterActivity_ with goLoginAct set
 * to true. It then finishes SetActivity so that activity does not stay in the back stack.
 */
package unnamed;

import android.content.Intent;

import com.jalvotra.moneymgr.app.act.RegisterActivity_;
import com.jalvotra.moneymgr.app.act.SetActivity;

public class SetLogoutCallback implements LogoutListener {
    final SetActivity activity;

    public SetLogoutCallback(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogout() {
        this.activity.getSettings().getPushManager().getDispatcher().logout();
        Intent intent = DeviceInfo.createActivityIntent(this.activity.getContext(), RegisterActivity_.class);
        intent.putExtra("goLoginAct", true);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
