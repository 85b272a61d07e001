// Stand-in for the GeTui push SDK's PushManager: a process-wide singleton whose feedback call
// reaches no server; it logs the receipt and reports whether the receipt was well formed.
package com.igexin.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class PushManager {

    private static final String TAG = "PushManager";

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Records a receipt for a delivered message. Returns false when the context, task id or
     * message id is missing, true otherwise.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (context == null || TextUtils.isEmpty(taskId) || TextUtils.isEmpty(messageId)) {
            Log.w(TAG, "feedback not sent: context, task id and message id are all required");
            return false;
        }
        Log.d(TAG, "feedback task=" + taskId + " message=" + messageId + " action=" + actionId);
        return true;
    }
}
