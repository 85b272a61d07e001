/*
 * Follows one Taobao login task and moves the login screen on when the task ends. deleteByUuid and
 * deleteById return true only for this login's request token or task id. save receives each task
 * update. A successful task opens the main screen on the accounts tab. A failed login or a
 * suspended query shows an error, and an update with neither success nor an event shows a
 * connection error.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalvotra.moneymgr.app.act.MainActivity_;
import com.jalvotra.moneymgr.app.act.TaobaoLoginActivity;

import java.util.UUID;

/**
 * Listens for task updates of the Taobao login and opens the main screen once it succeeds.
 */
public class TaobaoLoginFlowListener implements TaskStore {
    final TaobaoLoginActivity activity;
    private Long taskId;
    private UUID requestToken;

    public TaobaoLoginFlowListener(TaobaoLoginActivity activity, Long taskId, UUID requestToken) {
        this.activity = activity;
        this.taskId = taskId;
        this.requestToken = requestToken;
    }

    @Override
    public synchronized boolean deleteByUuid(UUID batchId) {
        // Both ids must be non-null and equal; a null on either side gives false.
        return requestToken != null && batchId != null && requestToken.equals(batchId);
    }

    @Override
    public boolean deleteById(long id) {
        // taskId is unboxed for the comparison, so it matches by value: taskId 7 with id 7 gives
        // true, and id 0 or below always gives false.
        return taskId != null && id > 0 && taskId == id;
    }

    @Override
    public void save(final Task task) {
        if (activity.isHelperBusy()) {
            return;
        }

        // The cancelled flag is set on every update that gets past the busy check, whatever the
        // outcome.
        TaobaoLoginActivity.getCancelledFlag(activity).set(true);

        if (task != null && task.getSuccess() != null && task.getSuccess()) {
            // stop listening for state change
            activity.getAppModules().getCurrencySync().removeFilterListener(this);

            activity.refreshHelper();

            Context context = activity.getContext();
            Intent intent = DeviceInfo.createActivityIntent(context, MainActivity_.class);
            // with flag "show the accounts tab"
            Bundle bundle = new Bundle();
            bundle.putString("mainShowTab", "tabAccounts");
            intent.putExtras(bundle);

            activity.startActivity(intent);

            // close this activity
            activity.finish();
            // Placed right after finish so the slide animation applies to this close.
            activity.overridePendingTransition(R.anim.xml_slide_in_right, R.anim.xml_slide_out_left);
        } else if (task != null && task.getEvent() != null) {
            // Only these two event types end the flow here. Any other event leaves the listener in
            // place and shows nothing, so later updates still arrive.
            if (TaskEventType.ResultFailureLogin == task.getEvent().type || TaskEventType.ResultSuspendedQueryLogin == task.getEvent().type) {
                // stop listening for state change
                activity.getAppModules().getCurrencySync().removeFilterListener(this);
                activity.getAppModules().getCurrencySync().cancelTask(task);
                if (task.getEvent().payload != null) {
                    TaobaoLoginActivity.showLoginError(activity, task.getEvent().payload.getText());
                } else {
                    TaobaoLoginActivity.showLoginError(activity, "登陆错误");
                }
            }
        } else {
            // Reached when the task is null, or has no success and no event. The listener is
            // removed and the task cancelled only when there is a task.
            if (task != null) {
                // stop listening for state change
                activity.getAppModules().getCurrencySync().removeFilterListener(this);
                activity.getAppModules().getCurrencySync().cancelTask(task);
            }
            TaobaoLoginActivity.showLoginError(activity, activity.getString(R.string.download_msg_failed_to_connect));
        }
    }
}
