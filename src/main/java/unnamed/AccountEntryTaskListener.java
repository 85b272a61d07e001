package unnamed;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity;

import java.util.List;
import java.util.UUID;

/**
 * Follows the refresh (login and import) task of the account shown by AccountDetailActivity:
 * matches tasks by entry id or by the uuid of the task it started, shows their state in the
 * summary header, asks for verification input, and reloads the account once the import succeeds.
 */
public class AccountEntryTaskListener implements TaskStore, VerificationListener {
    final AccountDetailActivity activity;
    private List<Long> entryIds;
    private UUID taskUuid;
    private Task interactionTask;

    public AccountEntryTaskListener(AccountDetailActivity activity) {
        this.activity = activity;
    }

    public synchronized void setEntryIds(List<Long> entryIds) {
        this.entryIds = entryIds;
    }

    public synchronized void setTaskUuid(UUID taskUuid) {
        this.taskUuid = taskUuid;
    }

    @Override
    public synchronized boolean deleteById(long recordId) {
        return recordId > 0 && entryIds != null && entryIds.contains(recordId);
    }

    @Override
    public synchronized boolean deleteByUuid(UUID uuid) {
        return taskUuid != null && uuid != null && taskUuid.equals(uuid);
    }

    @Override
    public void save(Task task) {
        if (activity.isHelperBusy()) return;
        AccountDetailActivity.getSummaryHeader(activity).bindTask(task);
        VerificationDialog notifier = AccountDetailActivity.getNotifier(activity);
        if (task == null || task.getEvent() == null) {
            closeNotifier(notifier);
            return;
        }
        if (task.getEvent().type == TaskEventType.ResultLoginInteractions && !task.isFinished()) {
            interactionTask = task;
            notifier.setListener(this);
            notifier.bind(task.getResult(), task.getEvent().payload != null ? task.getEvent().payload.getText() : null);
            if (!notifier.isShowing()) notifier.show();
        } else if (task.getEvent().type == TaskEventType.RequestLoginInteractions) {
            if (task.getEvent().payload != null) notifier.setStatus(task.getEvent().payload.getText());
        } else {
            closeNotifier(notifier);
            if (task.getEvent().type == TaskEventType.ResultSuccessfulImport) {
                // The account and its flows changed on the server: reload them.
                AccountDetailActivity.getDataChangedFlag(activity).set(true);
                AccountDetailActivity.showAccount(activity);
            }
        }
    }

    private void closeNotifier(VerificationDialog notifier) {
        interactionTask = null;
        notifier.reset();
        if (notifier.isShowing()) notifier.dismiss();
    }

    /** Asks for a new verification item. */
    @Override
    public void onDismissed() {
        if (interactionTask != null) activity.getAppModules().getCurrencySync().refreshCaptcha(interactionTask);
    }

    @Override
    public void onSubmit(String input) {
        if (interactionTask != null) activity.getAppModules().getCurrencySync().submitCaptcha(interactionTask, input);
    }

    /** Gives up the refresh. */
    @Override
    public void onForgot() {
        Task task = interactionTask;
        closeNotifier(AccountDetailActivity.getNotifier(activity));
        if (task != null) activity.getAppModules().getCurrencySync().cancelTask(task);
    }
}
