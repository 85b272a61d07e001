// Stand-in for the Xiaomi push SDK's PushMessageReceiver: a BroadcastReceiver that hands an
// incoming intent to one of the callbacks. The message object travels as a Serializable extra;
// the action and extra names are this stand-in's own constants.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.Serializable;

import unnamed.MiCommandMessage;
import unnamed.MiPushMessage;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    private static final String TAG = "MiPushMessageReceiver";

    public static final String ACTION_PASS_THROUGH = "com.xiaomi.mipush.sdk.PASS_THROUGH";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.xiaomi.mipush.sdk.NOTIFICATION_CLICKED";
    public static final String ACTION_NOTIFICATION_ARRIVED = "com.xiaomi.mipush.sdk.NOTIFICATION_ARRIVED";
    public static final String ACTION_COMMAND_RESULT = "com.xiaomi.mipush.sdk.COMMAND_RESULT";
    public static final String ACTION_REGISTER_RESULT = "com.xiaomi.mipush.sdk.REGISTER_RESULT";

    /** The extra holding the MiPushMessage or MiCommandMessage (as a Serializable). */
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            return;
        }
        Serializable payload = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (payload == null) {
            Log.w(TAG, "no message in intent for action " + action);
            return;
        }
        switch (action) {
            case ACTION_PASS_THROUGH:
                onReceivePassThroughMessage(context, (MiPushMessage) payload);
                break;
            case ACTION_NOTIFICATION_CLICKED:
                onNotificationMessageClicked(context, (MiPushMessage) payload);
                break;
            case ACTION_NOTIFICATION_ARRIVED:
                onNotificationMessageArrived(context, (MiPushMessage) payload);
                break;
            case ACTION_COMMAND_RESULT:
                onCommandResult(context, (MiCommandMessage) payload);
                break;
            case ACTION_REGISTER_RESULT:
                onReceiveRegisterResult(context, (MiCommandMessage) payload);
                break;
            default:
                Log.d(TAG, "ignoring action " + action);
                break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiCommandMessage message) {
    }
}
