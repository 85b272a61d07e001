/*
 * Turns a login-status response for one Task polled by a TaskPoller into a TaskEvent, plus an
 * optional interaction entry stored on the task. Cached responses are ignored, and a finished task
 * is dropped from the poller. On failure, the event is chosen from the task's previous event type.
 * A successful response is classified by response code and verification data. Finally the task is
 * either removed as expired or re-added, with a successful login switched to an import-progress
 * query before the poller's flags are refreshed.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.NbkLoginStatusResult;

class LoginResultHandler extends BaseResultCallback<NbkLoginStatusResult> {

    final TaskPoller poller;
    private Task task;


    public LoginResultHandler(TaskPoller poller, Task task) {
        this.poller = poller;
        this.task = task;
    }

    @Override
    public void onResult(boolean cached, boolean success, NbkLoginStatusResult result, String message) {
        if (cached) {
            return;
        }
        // A finished task gets no new event; it is only removed, and only if the poller still
        // holds it.
        if (this.task.isFinished()) {
            // 已经完成，跳过
            if (poller.tasks.contains(this.task)) {
                poller.removeTask(this.task);
            }
            return;
        }
        TaskEvent event = null;
        TaskResultHandler taskResult = null;
        // On failure the outcome depends on what the task was doing. A progress query becomes
        // suspended. An interaction request keeps the interaction event only while the task still
        // has a pending entry. Any other event type, or none, is tracked and becomes a login
        // failure.
        if (!success || result == null || result.status == null) {
            TaskEvent myEvent = this.task.getEvent();
            if (myEvent != null) {
                switch (myEvent.type) {
                    case QueryLoginProgress:
                        event = new TaskEvent(TaskEventType.ResultSuspendedQueryLogin, new StaticTextSource(message));
                        break;
                    case RequestLoginInteractions:
                        // The pending entry is read here and written back unchanged below, so a
                        // failed interaction request does not lose it.
                        taskResult = this.task.getResult();
                        if (taskResult != null) {
                            event = new TaskEvent(TaskEventType.ResultLoginInteractions,
                                    new StaticTextSource(message));
                        } else {
                            event = new TaskEvent(TaskEventType.ResultSuspendedQueryLogin, new StaticTextSource(message));
                        }
                        break;
                    default:
                        ActionTracker.trackAction(18);
                        event = new TaskEvent(TaskEventType.ResultFailureLogin, new StaticTextSource(message));
                        break;
                }
            } else {
                ActionTracker.trackAction(18);
                event = new TaskEvent(TaskEventType.ResultFailureLogin, new StaticTextSource(message));
            }

        } else {

            // The id from the response is stored even when the status later turns out to be a
            // failure.
            this.task.setAccountId(result.taskId);

            // Order of checks matters: codes 200, 410 and 411 win over any verification data,
            // verification wins over 201, and anything else becomes a suspended query.
            if (result.status.responseCode == 200) {
                // 登录成功
                event = new TaskEvent(TaskEventType.ResultSuccessfulLogin, new StaticTextSource(result.status.responseInfo));
                this.task.setTitle(result.entryId);
                AppGlobals.getUserProfileStore().putBoolean(56, true);
            } else if (result.status.responseCode == 410 || result.status.responseCode == 411) {

                ActionTracker.trackAction(18);

                // Both 410 and 411 are tracked as a login failure, but only 411 also deletes the
                // cached public key file.
                if (result.status.responseCode == 411) {
                    CacheFileUtils.deleteFile(CacheFileUtils.getPublicKeyFile());
                }

                // 登录失败
                event = new TaskEvent(TaskEventType.ResultFailureLogin, new StaticTextSource(result.status.responseInfo));
            } else if (result.verification != null
                    && (ValidationUtils.isNotEmpty(result.verification.verificationByImg) || ValidationUtils.isNotEmpty(result.verification.verificationByText))) {
                // 需要用户交互

                if (ValidationUtils.isNotEmpty(result.verification.verificationByImg)) {
                    // When both image and text verification are present, image wins. The entry is
                    // stamped with the current time together with the validity period, refresh
                    // flag and hint.
                    taskResult = new ImageEntry(result.verification.verificationByImg, System.currentTimeMillis(), result.verification.verificationValidTime,
                            result.verification.canRefresh, result.verification.hintInfo);
                } else {
                    taskResult = new TextEntry(result.verification.verificationByText, System.currentTimeMillis(), result.verification.verificationValidTime,
                            result.verification.canRefresh, result.verification.hintInfo);
                }
                event = new TaskEvent(TaskEventType.ResultLoginInteractions, new StaticTextSource(result.status.responseInfo));
            } else if (result.status.responseCode == 201) {
                // 需要轮询
                event = new TaskEvent(TaskEventType.QueryLoginProgress, new StaticTextSource(result.status.responseInfo));
            } else {
                event = new TaskEvent(TaskEventType.ResultSuspendedQueryLogin, new StaticTextSource(result.status.responseInfo));
            }
        }

        // taskResult is null in every branch except verification and the kept interaction entry,
        // so this clears any older entry in all other cases.
        this.task.setResult(taskResult);
        this.task.setEvent(event);

        // An expired task is removed with its new event already set; any other task is re-added
        // and keeps polling.
        if (poller.isExpired(this.task)) {
            poller.removeTask(this.task);
        } else {
            poller.addTask(this.task);
            // 登录成功后转为查询解析进度
            if (this.task.getEvent().type == TaskEventType.ResultSuccessfulLogin) {

                // The success event is replaced after addTask, so anything reading the task's
                // event afterwards sees QueryImportProgress with a fixed progress message.
                this.task.setEvent(new TaskEvent(TaskEventType.QueryImportProgress,
                        new StaticTextSource("正在查询解析进度...")));
            }
            poller.updateFlags();
        }
    }

    @Override
    public Class<NbkLoginStatusResult> getResultClass() {
        return NbkLoginStatusResult.class;
    }

}
