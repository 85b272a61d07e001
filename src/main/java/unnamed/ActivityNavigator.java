package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.android.messagecentersdk.MessageCenterActivity;

import java.util.ArrayList;

/** Starts the message center with its tabs. */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    public static void openMessageCenter(Activity activity, ArrayList<MessageCenterActivity.TabData> tabs) {
        Intent intent = new Intent(activity, MessageCenterActivity.class);
        intent.putExtra("tab_data", tabs);
        activity.startActivity(intent);
    }
}
