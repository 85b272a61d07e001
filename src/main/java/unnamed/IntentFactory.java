package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Intents of the newer screens.
 */
public final class IntentFactory {

    private IntentFactory() {
    }

    /** An explicit intent for the activity class. */
    public static Intent createIntent(Context context, Class<?> activityClass) {
        return new Intent(context, activityClass);
    }

    /** Same as createIntent. */
    public static Intent create(Context context, Class<?> activityClass) {
        return createIntent(context, activityClass);
    }

    /** True when some installed activity can handle the intent. */
    public static boolean isResolvable(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
