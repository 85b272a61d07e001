/*
 * Sends single requests to the server through the stats tracker, keeping one task field for each
 * kind of request. Each method returns at once while its previous task is pending. Four of the six
 * also require a logged-in dispatcher. A RequestException is printed, and when a callback was
 * given it still runs. An account change triggers new reward-info and data-status fetches.
 */
package unnamed;

import com.lanrovan.csw.protocols.request.AppActivationRequest;
import com.lanrovan.csw.protocols.request.DataStatusRequest;
import com.lanrovan.csw.protocols.request.GetLanrovanUserSignInfoRequest;
import com.lanrovan.csw.protocols.request.RewardInfoRequest;
import com.lanrovan.csw.protocols.request.UploadPushInfoRequest;
import com.lanrovan.csw.protocols.request.UploadUserActionLogRequest;
import com.lanrovan.csw.protocols.vo.UserActionLog;

import java.util.ArrayList;
import java.util.List;

public class ServerRequestManager {
    private final AppContext env;

    private final UserProfileStore prefs;
    private CancellableRequest dataStatusTask;
    private CancellableRequest signInTask;
    private CancellableRequest activationTask;
    private CancellableRequest pushInfoTask;
    private CancellableRequest rewardInfoTask;
    private CancellableRequest userActionLogTask;

    public ServerRequestManager(AppContext env) {
        this.env = CollectionUtils.requireNonNull(env);
        this.prefs = this.env.getSyncManager();
    }

    /**
     * Cancels only tasks that are still running; the fields keep their references.
     */
    public void cancelAll() {
        cancelTask(rewardInfoTask);
        cancelTask(userActionLogTask);
        cancelTask(activationTask);
        cancelTask(pushInfoTask);
        cancelTask(dataStatusTask);
        cancelTask(signInTask);
    }

    public void onEventMainThread(final AccountChangedEvent event) {
        this.fetchRewardInfo();
        // Passing no callback means the early exits of fetchDataStatus are silent.
        this.fetchDataStatus(null);
    }

    public void fetchRewardInfo() {
        if (RequestStates.isPending(this.rewardInfoTask) || !this.env.getPushManager().getDispatcher().isLoggedIn()) {
            return;
        }

        final RewardInfoRequest request = new RewardInfoRequest();

        // Sends the stored last update time, or 0 when none was saved.
        request.lastUpdateTime = prefs.getLong(1006, 0L);

        try {
            this.rewardInfoTask = this.env.getStatsTracker().executeRewardInfo(request, new RewardInfoCallback());
        } catch (RequestException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The callback runs once on each path that sends nothing: a pending task, no login, or a
     * request error. Otherwise it is handed to DataStatusHandler together with the converted last
     * update time.
     */
    public void fetchDataStatus(final Callback callback) {
        if (RequestStates.isPending(dataStatusTask)) {
            if (callback != null) {
                callback.onResult();
            }

            return;
        } else if (!this.env.getPushManager().getDispatcher().isLoggedIn()) {
            if (callback != null) {
                callback.onResult();
            }

            return;
        }

        final DataStatusRequest request = new DataStatusRequest();

        request.lastUpdateTime = AppGlobals.getUserProfileStore().getLong(1011, 0L);

        try
        {
            dataStatusTask = this.env.getStatsTracker().executeDataStatus(request, new DataStatusHandler(AmountConverter.convert(request.lastUpdateTime), callback));
        }
        catch (RequestException ex) {
            ex.printStackTrace();
            if(callback != null) {
                callback.onResult();
            }
        }
    }

    public void fetchSignInInfo(final Callback callback) {
        if (RequestStates.isPending(this.signInTask)) {
            return;
        }

        // The request is sent only when flag 51 is false and the user is logged in; otherwise the
        // callback runs right away.
        final boolean hasAd = this.prefs.getBoolean(51, false);

        if (!hasAd && this.env.getPushManager().getDispatcher().isLoggedIn()) {
            final GetLanrovanUserSignInfoRequest request = new GetLanrovanUserSignInfoRequest();

            try {
                this.signInTask = this.env.getStatsTracker().executeGetLanrovanUserSignInfo(request, new SignInInfoCallback(callback));
            } catch (RequestException ex) {
                ex.printStackTrace();

                if (callback != null) {
                    callback.onResult();
                }
            }
        } else if (callback != null) {
            callback.onResult();
        }
    }

    public void uploadUserActionLogs() {
        if (RequestStates.isPending(this.userActionLogTask)) {
            return;
        }

        final UploadUserActionLogRequest request =
                new UploadUserActionLogRequest();

        // Every stored row is converted, with title, due time, repeat type and parent id copied
        // into info, time, type and uid. Null rows are skipped, and nothing is sent when no row is
        // left. This method makes no login check.
        final List<ScheduleItem> items =
                AppGlobals.getSessionManager().getDaoSession().getUserActionLogDao().loadAll();

        final List<UserActionLog> logs = new ArrayList<UserActionLog>();

        UserActionLog log;

        for (ScheduleItem item : items) {
            if (item == null) {
                continue;
            }

            log = new UserActionLog();

            log.info = item.getTitle();
            log.time = item.getDueTime();
            log.type = item.getRepeatType();
            log.uid = item.getParentId();

            logs.add(log);
        }

        if (CollectionUtils.isEmpty(logs)) {
            return;
        }

        request.logs = logs;

        try {
            this.userActionLogTask =
                    this.env.getStatsTracker().executeUploadUserActionLog(request,
                            new UploadLogCallback());
        }
        catch (RequestException ex) {
            ex.printStackTrace();
        }
    }

    public void sendAppActivation() {
        if (RequestStates.isPending(this.activationTask)) {
            return;
        }

        // Skipped once the "Activation" preference is true; this method only reads that
        // preference.
        if (AppGlobals.getPreferences().getBoolean("Activation", false)) {
            return;
        }

        final AppActivationRequest request = new AppActivationRequest();
        request.identification = AppGlobals.createIdentificationInfo();

        try {
            this.activationTask = this.env.getStatsTracker().executeAppActivation(request,
                    new AppActivationHandler());
        } catch (RequestException ex) {
            ex.printStackTrace();
        }
    }

    public void uploadPushInfo() {
        if (RequestStates.isPending(this.pushInfoTask)) {
            return;
        } else if (!this.env.getPushManager().getDispatcher().isLoggedIn()) {
            return;
        }

        final String pushId =
                this.env.getSyncManager().getString(10, null);

        final String lastUploadedPushId =
                this.env.getSyncManager().getString(43,
                        null);

        // Uploads only a non-empty push id that differs from the value stored under key 43; the id
        // is handed to the callback.
        if (ValidationUtils.isEmpty(pushId) ||
                ValidationUtils.equals(pushId, lastUploadedPushId)) {
            return;
        }

        final UploadPushInfoRequest request = new UploadPushInfoRequest();
        request.pushId = pushId;

        try {
            this.pushInfoTask = this.env.getStatsTracker().executeUploadPushInfo(request,
                    new UploadPushInfoCallback(pushId));
        } catch (RequestException ex) {
            ex.printStackTrace();
        }
    }

    private void cancelTask(final CancellableRequest task) {
        // Null or finished tasks are left alone.
        if (task != null && !task.isFinished()) {
            task.cancel(true);
        }
    }

}
