// Stand-in for the app's own backend: reminders and rewards (/dashboard/getNotifications,
// /userpoints/reward).
package moneyserver;

import com.lanrovan.csw.protocols.request.NotificationRequest;
import com.lanrovan.csw.protocols.request.RewardInfoRequest;
import com.lanrovan.csw.protocols.results.NotificationResult;
import com.lanrovan.csw.protocols.results.RewardInfoResult;
import com.lanrovan.csw.protocols.vo.LocalNotification;
import com.lanrovan.csw.protocols.vo.RewardNotification;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * Answers from what the server keeps per user in {@link Notices}. The "last update time" the app
 * sends back is the server's change stamp (milliseconds, strictly increasing), so nothing made after
 * an answer is missed. The public methods are the hooks tests and the operator use.
 */
public final class NoticeRoutes {
    private static long lastStamp;

    private NoticeRoutes() {
    }

    /** Per-user reminders and rewards. Guarded by the owning state's lock. */
    static final class Notices {
        final List<LocalNotification> reminders = new ArrayList<>();
        long remindersChanged;
        final List<RewardNotification> rewards = new ArrayList<>();
        final List<Long> rewardStamps = new ArrayList<>();
        long gifts;
        long unwithdrawnCents;
    }

    static void register(Router r) {
        r.post("/dashboard/getNotifications", NotificationRequest.class, REQUIRED, NoticeRoutes::reminders);
        r.post("/userpoints/reward", RewardInfoRequest.class, REQUIRED, NoticeRoutes::rewards);
    }

    static synchronized long stamp() {
        lastStamp = Math.max(lastStamp + 1, System.currentTimeMillis());
        return lastStamp;
    }

    /** The whole list, soonest first: the app replaces its list with the one answered. */
    static NotificationResult reminders(Call call, NotificationRequest q) {
        NotificationResult r = new NotificationResult();
        synchronized (call.state) {
            Notices n = call.user.data.notices;
            r.notificationList = new ArrayList<>(n.reminders);
            r.lastUpdateTime = n.remindersChanged;
        }
        r.notificationList.sort(Comparator.comparingLong(x -> x.alertTime));
        r.responseStatus = Status.ok(r.notificationList.size() + " reminder(s).");
        return r;
    }

    /** Counts, and the reward notices made after the stamp the app sends. */
    static RewardInfoResult rewards(Call call, RewardInfoRequest q) {
        RewardInfoResult r = new RewardInfoResult();
        synchronized (call.state) {
            Notices n = call.user.data.notices;
            int granted = 0;
            long last = q.lastUpdateTime;
            r.notifications = new ArrayList<>();
            for (int i = 0; i < n.rewards.size(); i++) {
                RewardNotification reward = n.rewards.get(i);
                if (Boolean.TRUE.equals(reward.isSuccess)) {
                    granted++;
                }
                long stamp = n.rewardStamps.get(i);
                if (stamp > q.lastUpdateTime) {
                    r.notifications.add(reward);
                    last = Math.max(last, stamp);
                }
            }
            r.myRewardCount = granted;
            r.giftCount = n.gifts;
            r.lastUptTime = last;
        }
        r.status = Status.ok(null);
        return r;
    }

    /** Whether a granted reward's money is still to be withdrawn (for the change check's reward flag). */
    static boolean hasUnwithdrawnReward(UserData d) {
        return d.notices.unwithdrawnCents > 0;
    }

    // ---- hooks

    /** Adds a reminder (alert time in seconds) to a user's list. */
    public static void addReminder(ServerState state, long uid, long alertTime, String body, int type, Long sourceId) {
        LocalNotification n = new LocalNotification();
        n.alertTime = alertTime;
        n.alertBody = body;
        n.alertType = type;
        n.sourceId = sourceId;
        synchronized (state) {
            Notices notices = state.user(uid).data.notices;
            notices.reminders.add(n);
            notices.remindersChanged = stamp();
        }
    }

    /** Grants (or records a failed) reward with its notice; a granted one with money stays unwithdrawn. */
    public static void addReward(ServerState state, long uid, String title, String content, boolean success, long cents) {
        RewardNotification n = new RewardNotification();
        n.titile = title;
        n.content = content;
        n.isSuccess = success;
        synchronized (state) {
            Notices notices = state.user(uid).data.notices;
            notices.rewards.add(n);
            notices.rewardStamps.add(stamp());
            if (success) {
                notices.unwithdrawnCents += cents;
            }
        }
    }

    /** Adds gifts to a user's count. */
    public static void addGifts(ServerState state, long uid, long count) {
        synchronized (state) {
            state.user(uid).data.notices.gifts += count;
        }
    }

    /** The push id last uploaded for a user, or null. */
    public static String pushIdOf(ServerState state, long uid) {
        synchronized (state) {
            return state.user(uid).data.pushId;
        }
    }

    /** The user-action logs received for a user. */
    public static List<com.lanrovan.csw.protocols.vo.UserActionLog> actionsOf(ServerState state, long uid) {
        synchronized (state) {
            return new ArrayList<>(state.user(uid).data.actions);
        }
    }

    /** The texts of the crash reports received (/upload/crashlogs), oldest first. */
    public static List<String> crashReports(ServerState state) {
        List<String> texts = new ArrayList<>();
        synchronized (state) {
            for (com.lanrovan.csw.protocols.vo.ApplicationLog log : state.crashLogs.values()) {
                texts.add(log.content);
            }
        }
        return texts;
    }
}
