package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.jalvotra.moneymgr.app.act.MainActivity_;
import com.jalvotra.moneymgr.app.act.NbkLoginActivity;

import java.util.UUID;

/**
 * Task listener for one login request, matched by id or UUID, driving the loading and input
 * dialogs.
 */
public class NbkLoginResultHandler implements TaskStore {
  final NbkLoginActivity activity;
  private Long requestId;
  private UUID requestUuid;

  public NbkLoginResultHandler(NbkLoginActivity paramNbkLoginActivity, Long paramLong, UUID paramUUID) {
    activity = paramNbkLoginActivity;
    requestId = paramLong;
    requestUuid = paramUUID;
  }

  /**
   * Matches only a positive id equal to the stored one; a null stored id never matches.
   */
  public boolean deleteById(long paramLong) {
    return (requestId != null) && (paramLong > 0L) && (requestId.longValue() == paramLong);
  }

  /**
   * Both UUIDs must be non-null and equal.
   */
  public synchronized boolean deleteByUuid(UUID paramUUID) {
    return (requestUuid != null) && (paramUUID != null) && requestUuid.equals(paramUUID);
  }

  public void save(Task paramTask) {
    String str = null;
    if (activity.isActivityDestroyed())
      return;
    // Set on every update that gets past the gone check, success or not.
    NbkLoginActivity.accessAccountChanged(activity).set(true);
    // Success requires a non-null true; it closes both dialogs, clears sensitive state and opens
    // the main accounts tab.
    if ((paramTask != null) && (paramTask.getSuccess() != null) && (paramTask.getSuccess().booleanValue())) {
      // Action 17 is tracked only when no entry is set.
      if (NbkLoginActivity.accessEntry(activity) == null)
        ActionTracker.trackAction(17);
      NbkLoginActivity.accessLoadingDialog(activity).dismiss();
      NbkLoginActivity.accessVerificationDialog(activity).dismiss();
      activity.refreshHelper();
      Intent localIntent = DeviceInfo.createActivityIntent(activity.getContext(), MainActivity_.class);
      Bundle localBundle = new Bundle();
      localBundle.putString("mainShowTab", "tabAccounts");
      localIntent.putExtras(localBundle);
      activity.startActivity(localIntent);
      activity.finish();
      // Called after finish so the given animations apply to leaving this screen.
      activity.overridePendingTransition(R.anim.ban, R.anim.slide_out_down);
    } else if ((paramTask != null) && (paramTask.getEvent() != null) && (!paramTask.isFinished())) {
      switch (paramTask.getEvent().type) {
        case RequestLogin:
        case QueryLoginProgress:
          // A null info keeps the previous loading message.
          if (paramTask.getEvent().payload != null)
            NbkLoginActivity.accessLoadingDialog(activity).setMessage(paramTask.getEvent().payload.getText());
          NbkLoginActivity.accessVerificationDialog(activity).dismiss();
          NbkLoginActivity.accessLoadingDialog(activity).show();
          break;
        case RequestLoginInteractions:
          if (paramTask.getEvent().payload != null)
            str = paramTask.getEvent().payload.getText();
          // Without info text a fixed placeholder message is shown.
          NbkLoginActivity.accessVerificationDialog(activity).setStatus(str == null ? "正在发送数据..." : str);
          break;
        case ResultLoginInteractions:
          NbkLoginActivity.accessLoadingDialog(activity).dismiss();
          // str is still null here, so a missing info gives a null message.
          String str1 = paramTask.getEvent().payload != null ? paramTask.getEvent().payload.getText() : str;
          NbkLoginActivity.accessVerificationDialog(activity).setListener(new LoginInteractionCallback(activity, paramTask));
          NbkLoginActivity.accessVerificationDialog(activity).bind(paramTask.getResult(), str1);
          NbkLoginActivity.accessVerificationDialog(activity).show();
          break;
        case ResultSuspendedQueryLogin:
        case ResultFailureLogin:
          // Terminal failures save the task and stop listening before the error is shown.
          activity.getAppModules().getCurrencySync().cancelTask(paramTask);
          activity.getAppModules().getCurrencySync().removeFilterListener(this);
          NbkLoginActivity.accessLoadingDialog(activity).dismiss();
          NbkLoginActivity.accessVerificationDialog(activity).reset();
          NbkLoginActivity.accessVerificationDialog(activity).dismiss();
          if (paramTask.getEvent().payload != null)
            NbkLoginActivity.accessShowError(activity, paramTask.getEvent().payload.getText());
          else
            NbkLoginActivity.accessShowError(activity, null);
          break;
        default:
          break;
      }
    } else {
      // Any other update, including a null or finished task, saves the task if present and stops
      // listening without an error.
      if (paramTask != null)
        activity.getAppModules().getCurrencySync().cancelTask(paramTask);
      activity.getAppModules().getCurrencySync().removeFilterListener(this);
      NbkLoginActivity.accessLoadingDialog(activity).dismiss();
      NbkLoginActivity.accessVerificationDialog(activity).dismiss();
    }
  }
}
