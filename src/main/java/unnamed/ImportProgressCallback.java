/*
 * Handles the reply to one import progress query by reconciling it with the tasks and pending
 * import entries that were sent in it. Each returned progress is matched to those tasks by account
 * id. Matches beyond the first are dropped, an in-progress entry with no task becomes a new task,
 * and the kept task gets a progress, success or failure event. A failed reply instead suspends the
 * queried tasks, and every non-canceled reply ends by notifying listeners and recomputing the
 * poller's flags.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.NbkImportProgressResult;
import com.lanrovan.csw.protocols.vo.NbkImportProgress;

import java.util.ArrayList;
import java.util.List;

class ImportProgressCallback extends BaseResultCallback<NbkImportProgressResult> {

    final TaskPoller owner;
    /**
     * Tasks that were awaiting import progress when the request was built; null when there were
     * none.
     */
    private List<Task> pendingTasks;
    /**
     * Snapshot of the poller's pending import entries sent with the request; null when there were
     * none.
     */
    private List<ImportEntry> pendingImportEntries;

    public ImportProgressCallback(TaskPoller owner, List<Task> pendingTasks,
                                  List<ImportEntry> pendingImports) {
        this.owner = owner;
        this.pendingTasks = pendingTasks;
        this.pendingImportEntries = pendingImports;
    }

    @Override
    public void onResult(boolean canceled, boolean isSuccessful,
                         NbkImportProgressResult result, String e) {
        // A canceled reply changes nothing and notifies no one.
        if (!canceled) {
            if (isSuccessful && result != null && result.status != null
                    && result.status.responseCode == 200) {
                if (!CollectionUtils.isEmpty(result.progresses)) {
                    List<Task> deadTasks = null;
                    List<Task> newTasks = null;
                    for (NbkImportProgress progress : result.progresses) {
                        Task task = null;
                        final List<Task> grantedTasks = findTasksByEntryId(progress.entryId);
                        if (CollectionUtils.isEmpty(grantedTasks)) {
                            // Status 2 is treated as still in progress; only then does a pending
                            // entry without a task become a new task, so an entry that comes back
                            // with any other status creates no task.
                            if (progress.status == 2) {
                                // create from import
                                final ImportEntry entry = findPendingImport(progress.entryId);
                                if (entry != null) {
                                    task = new Task();
                                    task.setMessage(entry.message);
                                    task.setFileInfo(entry.fileSize, entry.fileName);
                                    task.setAccountId(entry.entryId);
                                    if (newTasks == null) {
                                        newTasks = new ArrayList<Task>();
                                    }
                                    newTasks.add(task);
                                }
                            }
                        } else {
                            // The size is read once because each pass removes the head: with
                            // matches A, B and C, A is kept as the task and B and C are marked
                            // dead.
                            for (int i = 0, size = grantedTasks.size(); i < size; i++) {
                                Task temp = grantedTasks.remove(0);
                                if (task == null) {
                                    task = temp;
                                    continue;
                                }
                                if (deadTasks == null) {
                                    deadTasks = new ArrayList<Task>();
                                }
                                deadTasks.add(temp);
                            }
                        }
                        if (task != null) {
                            TaskEvent event;
                            if (progress.status == 2) {
                                final ProgressCounter counter = new ProgressCounter(progress.message);
                                // The new counter continues from the previous event's payload,
                                // which is null for a task just created from an entry.
                                counter.reset(task.getEvent() != null ? task.getEvent().payload
                                        : null, progress.processPercent);
                                event = new TaskEvent(TaskEventType.QueryImportProgress, counter);
                            } else {
                                // Status 1 gives a success event; any status other than 1 or 2
                                // gives a failure event.
                                event = progress.status == 1
                                        ? new TaskEvent(TaskEventType.ResultSuccessfulImport,
                                        new StaticTextSource(progress.message))
                                        : new TaskEvent(TaskEventType.ResultFailureImport,
                                                new StaticTextSource(progress.message));
                            }
                            task.setEvent(event);
                        }
                    }
                    boolean refresh = false;
                    if (!CollectionUtils.isEmpty(deadTasks)) {
                        // Duplicates leave the poller's list, and the refresh makes listeners see
                        // the change on the next poll.
                        owner.tasks.removeAll(deadTasks);
                        refresh = true;
                    }

                    if (!CollectionUtils.isEmpty(newTasks)) {
                        owner.tasks.addAll(newTasks);
                        refresh = true;
                    }

                    if (refresh) {
                        owner.requestRefresh();
                    }
                }
                if (pendingImportEntries != null) {
                    // Sent entries are dropped from the pending list on every successful reply,
                    // even one that listed no progress for them.
                    owner.pendingImports.removeAll(pendingImportEntries);
                }
            } else if (pendingTasks != null) {
                // On failure, each task still awaiting import progress becomes suspended with its
                // counter carrying the error text e, so the poller stops querying it until
                // resumeImport.
                for (Task task : pendingTasks) {
                    if (task.getEvent() != null
                            && task.getEvent().type == TaskEventType.QueryImportProgress) {
                        final ProgressCounter counter = new ProgressCounter(e);
                        counter.reset(
                                task.getEvent() != null ? task.getEvent().payload : null, null);
                        task.setEvent(new TaskEvent(TaskEventType.ResultSuspendedQueryImport,
                                counter));
                    }
                }
            }
            owner.notifyListeners();
            owner.updateFlags();
        }
    }

    /**
     * Returns a new list of the pending tasks whose account id equals id, or null when none match;
     * the caller drains this list, not pendingTasks.
     */
    private List<Task> findTasksByEntryId(long id) {
        List<Task> tasks = null;
        if (!CollectionUtils.isEmpty(pendingTasks)) {
            for (Task task : pendingTasks) {
                if (task != null && task.getAccountId() != null && task.getAccountId() == id) {
                    if (tasks == null) {
                        tasks = new ArrayList<Task>();
                    }
                    tasks.add(task);
                }
            }
        }
        return tasks;
    }

    /**
     * First pending entry with this entryId, or null.
     */
    private ImportEntry findPendingImport(long id) {
        if (!CollectionUtils.isEmpty(pendingImportEntries)) {
            for (ImportEntry importEntry : pendingImportEntries) {
                if (importEntry != null && importEntry.entryId == id) {
                    return importEntry;
                }
            }
        }
        return null;
    }

    @Override
    public Class<NbkImportProgressResult> getResultClass() {
        return NbkImportProgressResult.class;
    }
}
