/*
 * Tracks the progress of one login task for NbkLoginActivity, matching it by request id or UUID
 * and turning each task update into dialog changes. Success closes both dialogs and opens the main
 * screen on the accounts tab. Intermediate events update the loading or verification dialog.
 * Failure or an unexpected state cancels the task and detaches this handler from the currency sync
 * module.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.jalvotra.moneymgr.app.act.MainActivity_;
import com.jalvotra.moneymgr.app.act.NbkLoginActivity;

import java.util.UUID;

public class NbkLoginResultHandler implements TaskStore {
  final NbkLoginActivity activity;
  private Long requestId;
  private UUID requestUuid;

  public NbkLoginResultHandler(NbkLoginActivity activity, Long requestId, UUID requestUuid) {
    this.activity = activity;
    this.requestId = requestId;
    this.requestUuid = requestUuid;
  }

  public boolean deleteById(long recordId) {
    // Matches only a positive record id equal to the stored request id; a null stored id matches
    // nothing.
    return (requestId != null) && (recordId > 0L) && (requestId.longValue() == recordId);
  }

  public synchronized boolean deleteByUuid(UUID uuid) {
    // A null on either side never matches; unlike deleteById, this check is synchronized.
    return (requestUuid != null) && (uuid != null) && requestUuid.equals(uuid);
  }

  public void save(Task task) {
    String str = null;
    if (activity.isActivityDestroyed())
      return;
    // The account is flagged as changed before any branch runs, so failed updates set the flag
    // too.
    NbkLoginActivity.accessAccountChanged(activity).set(true);
    if ((task != null) && (task.getSuccess() != null) && (task.getSuccess().booleanValue())) {
      // Action 17 is tracked only when the activity has no entry set.
      if (NbkLoginActivity.accessEntry(activity) == null)
        ActionTracker.trackAction(17);
      NbkLoginActivity.accessLoadingDialog(activity).dismiss();
      NbkLoginActivity.accessVerificationDialog(activity).dismiss();
      activity.refreshHelper();
      Intent intent = DeviceInfo.createActivityIntent(activity.getContext(), MainActivity_.class);
      Bundle extras = new Bundle();
      extras.putString("mainShowTab", "tabAccounts");
      intent.putExtras(extras);
      activity.startActivity(intent);
      activity.finish();
      // The transition is overridden after finish so that closing uses the slide-out-down
      // animation.
      activity.overridePendingTransition(R.anim.ban, R.anim.slide_out_down);
    } else if ((task != null) && (task.getEvent() != null) && (!task.isFinished())) {
      switch (task.getEvent().type) {
        case RequestLogin:
        case QueryLoginProgress:
          // Login requests and progress queries share the loading dialog, updating its text when a
          // payload is present and hiding any verification prompt.
          if (task.getEvent().payload != null)
            NbkLoginActivity.accessLoadingDialog(activity).setMessage(task.getEvent().payload.getText());
          NbkLoginActivity.accessVerificationDialog(activity).dismiss();
          NbkLoginActivity.accessLoadingDialog(activity).show();
          break;
        case RequestLoginInteractions:
          if (task.getEvent().payload != null)
            str = task.getEvent().payload.getText();
          // str stays null unless the payload had text, and a fixed placeholder status is shown in
          // that case.
          NbkLoginActivity.accessVerificationDialog(activity).setStatus(str == null ? "正在发送数据..." : str);
          break;
        case ResultLoginInteractions:
          NbkLoginActivity.accessLoadingDialog(activity).dismiss();
          // str is always null on this path, so a missing payload gives a null prompt text.
          String str1 = task.getEvent().payload != null ? task.getEvent().payload.getText() : str;
          // A fresh LoginInteractionCallback bound to this task routes the user's answer back to
          // the sync module.
          NbkLoginActivity.accessVerificationDialog(activity).setListener(new LoginInteractionCallback(activity, task));
          NbkLoginActivity.accessVerificationDialog(activity).bind(task.getResult(), str1);
          NbkLoginActivity.accessVerificationDialog(activity).show();
          break;
        case ResultSuspendedQueryLogin:
        case ResultFailureLogin:
          // Suspended and failed logins end the session: the task is cancelled and this handler
          // stops receiving updates before the error is shown.
          activity.getAppModules().getCurrencySync().cancelTask(task);
          activity.getAppModules().getCurrencySync().removeFilterListener(this);
          NbkLoginActivity.accessLoadingDialog(activity).dismiss();
          NbkLoginActivity.accessVerificationDialog(activity).reset();
          NbkLoginActivity.accessVerificationDialog(activity).dismiss();
          if (task.getEvent().payload != null)
            NbkLoginActivity.accessShowError(activity, task.getEvent().payload.getText());
          else
            NbkLoginActivity.accessShowError(activity, null);
          break;
        default:
          // Other event types are ignored and the dialogs stay as they are.
          break;
      }
    } else {
      // Reached for a null task, a task without an event, or a finished task without success;
      // detaching and closing the dialogs run even when the task is null.
      if (task != null)
        activity.getAppModules().getCurrencySync().cancelTask(task);
      activity.getAppModules().getCurrencySync().removeFilterListener(this);
      NbkLoginActivity.accessLoadingDialog(activity).dismiss();
      NbkLoginActivity.accessVerificationDialog(activity).dismiss();
    }
  }
}
