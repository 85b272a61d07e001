package com.finance.asset.utils.router;

import android.app.Activity;

import unnamed.Navigator;

/**
 * Opens the asset module's in-app (nt://) links through the app's route table.
 */
public final class Router {
    private Router() {
    }

    /** Whether a route took the link (web links are left to the caller). */
    public static boolean routeTo(Activity activity, String url) {
        return url != null && url.startsWith("nt://") && Navigator.navigate(activity, url) != null;
    }
}
