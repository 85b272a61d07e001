package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalvotra.moneymgr.app.act.SelectImpAccountActivity_;

/** Opens the app's "add an account" chooser (banks, brokers, housing fund and others). */
public final class GjjLauncher {

    private GjjLauncher() {
    }

    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = DeviceInfo.createActivityIntent(context, SelectImpAccountActivity_.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
