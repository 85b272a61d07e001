package unnamed;

import android.app.Activity;

import com.lanrovan.android.messagecentersdk.MessageCenterActivity;

import java.util.ArrayList;

/** Opens the message center with its two tabs, or the login for a guest. */
public final class MessageCenterLauncher {

    private MessageCenterLauncher() {
    }

    public static void openMessageCenter(Activity activity) {
        ArrayList<MessageCenterActivity.TabData> tabs = new ArrayList<>();
        tabs.add(new MessageCenterActivity.TabData("system", "系统通知"));
        tabs.add(new MessageCenterActivity.TabData("news", "推荐活动"));
        ActivityNavigator.openMessageCenter(activity, tabs);
    }

    public static void openLogin(Activity activity) {
        LoginHelper.startLogin(activity);
    }
}
