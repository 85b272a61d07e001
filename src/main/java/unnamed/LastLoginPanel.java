/*
 * Shows how long ago the user last logged in, and opens NbkLoginTrackActivity_ when that text is
 * tapped. refreshTime reads a stored time in seconds and words the gap in minutes, hours or days.
 * The click handler reaches the activity only through a weak reference, so once the activity is
 * collected, taps do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.NbkLoginTrackActivity_;

import java.lang.ref.WeakReference;

public class LastLoginPanel implements View.OnClickListener{

    /**
     * Stays null when the constructor gets no activity; onClick then ignores taps.
     */
    private WeakReference<Activity> activityRef;

    private View mRoot;
    private TextView mLoginTime;

    public LastLoginPanel(LayoutInflater inflater, Activity activity) {
        if (null != activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        initView(inflater);
    }

    public View getView() {
        return mRoot;
    }

    private void initView(LayoutInflater inflater) {
        mRoot = inflater.inflate(R.layout.last_login_panel, null);

        mLoginTime = (TextView) mRoot.findViewById(R.id.last_login_text);
        mLoginTime.setOnClickListener(this);
    }

    public void refreshTime() {
        long lastLoginTime = AppGlobals.getUserProfileStore().getLong(48, 0L);
        // Seconds, to match the stored value it is compared with.
        long now = System.currentTimeMillis() / 1000L;
        long duration = now - lastLoginTime;

        // Nothing stored, or a stored time ahead of the clock, shows the unknown message.
        if (lastLoginTime <= 0 || duration < 0) {
            mLoginTime.setText(R.string.dashboard_last_login_tip_unknown);

        } else {
            // 显示更容易理解的时间，保证有一个最小的时间数值（1min/1hour/1day）
            String timeStr;
            // Each unit is at least 1: 30 seconds shows 1 minute, 7200 seconds shows 2 hours,
            // 90000 seconds shows 1 day.
            if (duration < 3600L) {
                int minute = Math.max((int)(duration / 60L), 1);
                timeStr = AppGlobals.getContext().getString(R.string.time_minute, minute);

            } else if (duration < 86400L) {
                int hour = Math.max((int)(duration / 3600L), 1);
                timeStr = AppGlobals.getContext().getString(R.string.time_hour, hour);

            } else {
                int day = Math.max((int)(duration / 86400L), 1);
                timeStr = AppGlobals.getContext().getString(R.string.time_day, day);
            }

            mLoginTime.setText(AppGlobals.getContext().getString(R.string.dashboard_last_login_tip, timeStr));
        }
    }

    @Override
    public void onClick(View v) {
        // The activity may already be collected or may never have been set.
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (null != activity) {
            ActionTracker.trackAction(90);

            Intent intent = DeviceInfo.createActivityIntent(activity, NbkLoginTrackActivity_.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.keep_static);
        }
    }
}
