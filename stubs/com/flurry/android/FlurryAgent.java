// Stand-in for the Flurry analytics agent: sends nothing anywhere; it only writes a debug log
// line for each session start/end and each event.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";

    private FlurryAgent() {
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.d(TAG, "session start: " + (context != null ? context.getClass().getName() : "null"));
    }

    public static void onEndSession(Context context) {
        Log.d(TAG, "session end: " + (context != null ? context.getClass().getName() : "null"));
    }

    public static void logEvent(String eventId) {
        Log.d(TAG, "event: " + eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.d(TAG, "event: " + eventId + " " + parameters);
    }
}
