package unnamed;

import android.content.Context;

/**
 * Prepares the bundled SDKs at application start: gives the finances SDK the application
 * context, before any other service is built.
 */
public final class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        FinancesSdk.setContext(app != null ? app : context);
    }
}
