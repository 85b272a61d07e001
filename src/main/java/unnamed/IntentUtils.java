/*
 * Builds an explicit Intent for a component class with FLAG_ACTIVITY_NO_USER_ACTION set, which
 * suppresses the user-leave-hint callback on the activity being paused.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class IntentUtils {

    public static Intent createIntent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        return intent;
    }

}
