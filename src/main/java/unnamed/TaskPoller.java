/*
 * Tracks login and import tasks, sends their network requests through the app context's stats
 * tracker, and pushes changes to registered task-list listeners and stores. A single-thread
 * scheduled executor runs three periodic checks while a listener or store is registered and there
 * is import work, a login query or a pending refresh. Each check only posts work to the Handler,
 * so polling, requests and notifications run on the handler's thread. The import callback updates
 * task events and then calls notifyListeners and updateFlags, which recompute the flags and start
 * or stop the executor.
 */
package unnamed;

import android.os.Handler;

import com.lanrovan.csw.protocols.request.NbkImportProgressRequest;
import com.lanrovan.csw.protocols.request.NbkLoginByEntryRequest;
import com.lanrovan.csw.protocols.request.NbkLoginRefreshCaptchaRequest;
import com.lanrovan.csw.protocols.request.NbkLoginRequest;
import com.lanrovan.csw.protocols.request.NbkLoginStatusRequest;
import com.lanrovan.csw.protocols.request.NbkLoginSubmitCaptchaRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用于整体调度后台请求并跟踪状态
 *
 */
public class TaskPoller {

    private final AppContext connection;
    /**
     * Created lazily by scheduleTasks and set to null by stopScheduler, so null means no periodic
     * checks are running.
     */
    private ScheduledExecutorService executor;
    /**
     * True while at least one listener or store is registered; set by updateActiveFlag and cleared
     * by reset.
     */
    final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Recomputed by updateFlags: true when some task awaits login progress; gates the ten-second
     * login pass.
     */
    final AtomicBoolean hasLoginQueries = new AtomicBoolean(false);
    /**
     * True when some task awaits import progress or import entries are pending; gates the
     * ten-second import query.
     */
    final AtomicBoolean hasImportWork = new AtomicBoolean(false);
    /**
     * True only when tasks await import progress; gates the one-second poll.
     */
    final AtomicBoolean hasImportQueries = new AtomicBoolean(false);
    /**
     * Set by requestRefresh and cleared by notifyListeners; it keeps the executor alive until the
     * next poll delivers the change.
     */
    final AtomicBoolean refreshPending = new AtomicBoolean(false);
    /**
     * Import entries not yet matched to a task; each entryId is sent with every import query until
     * a successful reply removes it.
     */
    final List<ImportEntry> pendingImports = new ArrayList<ImportEntry>();
    final Handler handler;
    private final List<TaskListListener> taskListeners = new ArrayList<TaskListListener>();
    private final List<TaskStore> taskFilters = new ArrayList<TaskStore>();
    /**
     * Tasks in the order they were added; a store always receives the first task that matches it.
     */
    final ArrayList<Task> tasks = new ArrayList<Task>();
    /**
     * Each pair splits the work: the executor runs the private checks, which post the
     * package-visible tasks to the handler.
     */
    private Runnable dispatchTask = new ImportCheckTask(this);
    Runnable importPollTask = new ImportPollTask(this);
    private Runnable loginDispatchTask = new LoginDispatchTask(this);
    Runnable loginStatusTask = new LoginStatusTask(this);
    private Runnable importDispatchTask = new ImportDispatchTask(this);
    Runnable importQueryTask = new ImportQueryTask(this);

    public TaskPoller(final AppContext connection) {
        this.connection = CollectionUtils.requireNonNull(connection);
        // new Handler() binds to the Looper of the constructing thread, so the poller must be
        // built on a thread with a Looper, and all posted work runs there.
        this.handler = new Handler();
    }

    public void reset() {
        // The scheduler stops first so that no check posts work while the state is being cleared.
        stopScheduler();
        started.set(false);
        hasLoginQueries.set(false);
        hasImportWork.set(false);
        hasImportQueries.set(false);
        refreshPending.set(false);
        synchronized (pendingImports) {
            pendingImports.clear();
        }
        synchronized (taskListeners) {
            taskListeners.clear();
        }
        synchronized (taskFilters) {
            taskFilters.clear();
        }
        synchronized (tasks) {
            tasks.clear();
        }
    }

    public void startLogin(Task task, TaskStore filter, NbkLoginRequest request) {
        if (task != null && filter != null && request != null) {
            // An older task with the same message and file size, or the same account id, is
            // cancelled; cancelTask's dispatch pass then drops it from the list as finished.
            final Task oldTask = findMatchingTask(task);
            if (oldTask != null) {
                cancelTask(oldTask);
            }
            tasks.add(task);
            try {
                connection.getStatsTracker().executeNbkLogin(request, new LoginResultHandler(this, task));
                // The event is set once the request is handed off; a RequestException instead
                // leaves the task in a login failure state.
                task.setEvent(new TaskEvent(TaskEventType.RequestLogin, new StaticTextSource("正在建立安全连接...")));
            } catch (RequestException e) {
                e.printStackTrace();
                task.setEvent(new TaskEvent(TaskEventType.ResultFailureLogin, new StaticTextSource("未知异常，请联系客服!")));
            }
            // Registering the store without dispatch starts polling if it is the first; the
            // dispatch that follows saves the task into every store that matches it.
            addFilterListener(filter, false);
            dispatchTaskUpdate(task);
        }
    }

    public void startLoginByEntry(Task task, TaskStore filter, NbkLoginByEntryRequest request) {
        if (task != null && filter != null && request != null) {
            // Same flow as startLogin, only with the by-entry login request.
            final Task oldTask = findMatchingTask(task);
            if (oldTask != null) {
                cancelTask(oldTask);
            }
            tasks.add(task);
            try {
                connection.getStatsTracker().executeNbkLoginByEntry(request, new LoginResultHandler(this, task));
                task.setEvent(new TaskEvent(TaskEventType.RequestLogin, new StaticTextSource("正在建立安全连接...")));
            } catch (RequestException e) {
                e.printStackTrace();
                task.setEvent(new TaskEvent(TaskEventType.ResultFailureLogin, new StaticTextSource("未知异常，请联系客服!")));
            }
            addFilterListener(filter, false);
            dispatchTaskUpdate(task);
        }
    }

    public void refreshCaptcha(Task task) {
        // Only a task holding a result and waiting on login interactions can refresh; the task's
        // title is sent as tId.
        if (task != null && task.getResult() != null && task.getEvent() != null
                && task.getEvent().type == TaskEventType.ResultLoginInteractions) {
            try {
                final NbkLoginRefreshCaptchaRequest refreshCaptchaRequest = new NbkLoginRefreshCaptchaRequest();
                refreshCaptchaRequest.tId = task.getTitle();
                connection.getStatsTracker().executeNbkLoginRefreshCaptcha(refreshCaptchaRequest, new LoginResultHandler(
                        this, task));
                task.setEvent(new TaskEvent(TaskEventType.RequestLoginInteractions, new StaticTextSource("正在刷新...")));
            } catch (RequestException e) {
                e.printStackTrace();
                task.setEvent(new TaskEvent(TaskEventType.ResultFailureLogin, new StaticTextSource("未知异常，请联系客服!")));
            }
            dispatchTaskUpdate(task);
        }
    }

    public void submitCaptcha(Task task, String captcha) {
        // Same guard as refreshCaptcha; the answer is sent with the task's title as tId.
        if (task != null && task.getResult() != null && task.getEvent() != null
                && task.getEvent().type == TaskEventType.ResultLoginInteractions) {
            try {
                final NbkLoginSubmitCaptchaRequest submitCaptchaRequest = new NbkLoginSubmitCaptchaRequest();
                submitCaptchaRequest.tId = task.getTitle();
                submitCaptchaRequest.captcha = captcha;
                connection.getStatsTracker().executeNbkLoginSubmitCaptcha(submitCaptchaRequest,
                        new LoginResultHandler(this, task));
                task.setEvent(new TaskEvent(TaskEventType.RequestLoginInteractions, new StaticTextSource("正在提交验证答案...")));
            } catch (RequestException e) {
                e.printStackTrace();
                task.setEvent(new TaskEvent(TaskEventType.ResultFailureLogin, new StaticTextSource("未知异常，请联系客服!")));
            }
            dispatchTaskUpdate(task);
        }
    }

    final void queryLoginStatus(Task task) {
        // Only tasks awaiting login progress send a request. A failure suspends the task here
        // without notifying anyone or updating flags.
        if (task != null && task.getEvent() != null
                && task.getEvent().type == TaskEventType.QueryLoginProgress) {
            try {
                final NbkLoginStatusRequest nbkQueryLoginStateRequest = new NbkLoginStatusRequest();
                nbkQueryLoginStateRequest.tId = task.getTitle();
                connection.getStatsTracker().executeNbkLoginStatus(nbkQueryLoginStateRequest,
                        new LoginResultHandler(this, task));
            } catch (RequestException e) {
                e.printStackTrace();
                task.setEvent(new TaskEvent(TaskEventType.ResultSuspendedQueryLogin, new StaticTextSource("未知异常，请联系客服!")));
            }
        }
    }

    final void queryImportProgress() {
        // These locals shadow the field and stay null until something is added, so the callback
        // gets null for an empty group.
        List<Task> tasks = null;
        List<ImportEntry> pendings = null;
        List<Long> ids = null;
        // Example: tasks with account ids 3 and 5 awaiting import progress, plus a pending entry
        // 9, give ids [3, 5, 9].
        for (Task task : this.tasks) {
            if (task.getEvent() != null && task.getEvent().type == TaskEventType.QueryImportProgress
                    && task.getAccountId() != null) {
                if (tasks == null) {
                    tasks = new ArrayList<Task>();
                }
                tasks.add(task);

                if (ids == null) {
                    ids = new ArrayList<Long>();
                }
                ids.add(task.getAccountId());
            }
        }
        if (pendingImports.size() > 0) {
            // The callback later removes exactly this copy, so entries added while the request is
            // in flight stay pending.
            pendings = new ArrayList<ImportEntry>(pendingImports);
            for (ImportEntry entry : pendings) {
                if (ids == null) {
                    ids = new ArrayList<Long>();
                }
                ids.add(entry.entryId);
            }
        }
        // With no ids, no request is sent.
        if (!CollectionUtils.isEmpty(ids)) {
            try {
                final NbkImportProgressRequest importProgressRequest = new NbkImportProgressRequest();
                importProgressRequest.entryIds = ids;
                connection.getStatsTracker().executeNbkImportProgress(importProgressRequest,
                        new ImportProgressCallback(this, tasks, pendings));
            } catch (RequestException e) {
                e.printStackTrace();
            }
        }
    }

    public void addTaskListener(TaskListListener listener) {
        addTaskListener(listener, true);
    }

    public void addTaskListener(TaskListListener listener, boolean shouldUpdate) {
        if (listener != null) {
            synchronized (taskListeners) {
                // A duplicate listener is not added again, but with shouldUpdate it still receives
                // an immediate copy of the task list.
                if (!taskListeners.contains(listener)) {
                    taskListeners.add(listener);
                }
            }
            updateActiveFlag();
            if (shouldUpdate) {
                listener.onTasksChanged(new ArrayList<Task>(tasks));
            }
        }
    }

    public void removeTaskListener(TaskListListener listener) {
        if (listener != null) {
            synchronized (taskListeners) {
                taskListeners.remove(listener);
            }
            // Removing the last listener or store clears started, which stops the executor.
            updateActiveFlag();
        }
    }

    public void addFilterListener(TaskStore filter) {
        addFilterListener(filter, true);
    }

    public void addFilterListener(TaskStore filter, boolean shouldDispatch) {
        if (filter != null) {
            synchronized (taskFilters) {
                if (!taskFilters.contains(filter)) {
                    taskFilters.add(filter);
                }
            }
            updateActiveFlag();
            if (shouldDispatch) {
                // The store receives the first matching task, or null when none matches.
                notifyFilterListener(filter);
            }
        }
    }

    public void removeFilterListener(TaskStore filter) {
        if (filter != null) {
            synchronized (taskFilters) {
                taskFilters.remove(filter);
            }
            updateActiveFlag();
        }
    }

    public void addPendingImports(List<ImportEntry> imports) {
        // Null and already present entries are skipped; updateFlags then sets hasImportWork, so
        // the next ten-second check queries them.
        if (!CollectionUtils.isEmpty(imports)) {
            for (ImportEntry entry : imports) {
                if (entry != null) {
                    synchronized (pendingImports) {
                        if (!pendingImports.contains(entry)) {
                            pendingImports.add(entry);
                        }
                    }
                }
            }
            updateFlags();
        }
    }

    public void resumeLogin(Task task) {
        // Only a suspended login moves back to awaiting login progress; clearing the result and
        // recomputing the flags lets the login status pass pick it up again.
        if (task != null && task.getEvent() != null
                && task.getEvent().type == TaskEventType.ResultSuspendedQueryLogin) {
            task.setEvent(new TaskEvent(TaskEventType.QueryLoginProgress,
                    new StaticTextSource("正在尝试恢复.......")));
            task.setResult((TaskResultHandler) null);
            updateFlags();
            dispatchTaskUpdate(task);
        }
    }

    public void resumeImport(Task task) {
        // Only a suspended import returns to awaiting import progress; it is queried again on the
        // next ten-second check.
        if (task != null && task.getEvent() != null
                && task.getEvent().type == TaskEventType.ResultSuspendedQueryImport) {
            task.setEvent(new TaskEvent(TaskEventType.QueryImportProgress,
                    new StaticTextSource("正在尝试恢复.......")));
            task.setResult((TaskResultHandler) null);
            updateFlags();
            dispatchTaskUpdate(task);
        }
    }

    /** Keeps the task in the list (adding it if needed) and tells the listeners of its change. */
    public void addTask(Task task) {
        if (task != null && !tasks.contains(task)) {
            tasks.add(task);
        }
        dispatchTaskUpdate(task);
    }

    /** Drops the task from the list; listeners learn of it through the refresh pass. */
    public void removeTask(Task task) {
        if (task != null && tasks.remove(task)) {
            updateFlags();
            requestRefresh();
        }
    }

    public void removeTaskDelayed(Task task, int delay) {
        // After delay milliseconds the handler cancels the task, and cancelTask's dispatch pass
        // then removes it as finished.
        handler.postDelayed(new DelayedFinishTask(this, task), delay);
    }

    public boolean isExpired(Task task) {
        // The task counts as expired when its last update is at least 120000 ms from now in either
        // direction; an update 130000 ms ago gives true, and null gives false.
        return task != null && Math.abs(System.currentTimeMillis() - task.getUpdatedAt())
                >= 2 * 60 * 1000;
    }

    public void cancelTask(Task task) {
        // Already finished tasks are ignored, so cancelling twice notifies only once.
        if (task != null && !task.isFinished()) {
            task.markFinished();
            updateFlags();
            dispatchTaskUpdate(task);
        }
    }

    public boolean hasActiveTaskFor(TaskStore filter) {
        boolean workingTask = false;
        // Only registered stores count; the first matching task decides, and it is active when it
        // is unfinished and holds an event.
        if (filter != null && taskFilters.contains(filter)) {
            Task found = null;
            for (Task task : tasks) {
                if (task != null && (filter.deleteByUuid(task.getUuid())
                        || task.getAccountId() != null && filter.deleteById(task.getAccountId()))) {
                    found = task;
                    break;
                }
            }
            workingTask = found != null && !found.isFinished() && found.getEvent() != null;
        }
        return workingTask;
    }

    private Task findMatchingTask(Task task) {
        if (task != null) {
            for (Task item : tasks) {
                // && binds before ||: the match is on equal message and file size, or on an equal
                // non-null account id of the given task.
                if (item != null && (ValidationUtils.equals(item.getMessage(), task.getMessage())
                        && item.getFileSize() == task.getFileSize()
                        || task.getAccountId() != null && java.util.Objects.equals(item.getAccountId(),
                        task.getAccountId()))) {
                    return item;
                }
            }
        }
        return null;
    }

    final void dispatchTaskUpdate(Task task) {
        // Finished tasks are purged first, so a finished task passed in is no longer listed and no
        // one is told now; the refresh flag set by the purge delivers the change on the next poll.
        removeFinishedTasks();
        if (task != null && tasks.contains(task)) {
            notifyFilterListeners(task);
            final ArrayList<TaskListListener> listeners;
            // The listener list is copied under its lock so that callbacks can add or remove
            // listeners while being notified.
            synchronized (taskListeners) {
                listeners = new ArrayList<TaskListListener>(taskListeners);
            }
            for (TaskListListener listener : listeners) {
                // Each listener gets its own copy of the task list.
                listener.onTasksChanged(new ArrayList<Task>(tasks));
            }
        }
    }

    final void notifyListeners() {
        final ArrayList<TaskStore> filters;
        synchronized (taskFilters) {
            filters = new ArrayList<TaskStore>(taskFilters);
        }
        for (TaskStore filter : filters) {
            notifyFilterListener(filter);
        }
        final ArrayList<TaskListListener> listeners;
        synchronized (taskListeners) {
            listeners = new ArrayList<TaskListListener>(taskListeners);
        }
        for (TaskListListener listener : listeners) {
            listener.onTasksChanged(new ArrayList<Task>(tasks));
        }
        // Clearing the flag and rescheduling lets the executor stop once no work remains.
        if (refreshPending.get()) {
            refreshPending.set(false);
            scheduleTasks();
        }
    }

    private void notifyFilterListener(TaskStore filter) {
        if (filter != null) {
            Task latest = null;
            for (Task task : tasks) {
                if (task != null && (filter.deleteByUuid(task.getUuid())
                        || task.getAccountId() != null && filter.deleteById(task.getAccountId()))) {
                    latest = task;
                    break;
                }
            }
            // With no match the store receives null, so a store whose task was removed is given
            // null.
            filter.save(latest);
        }
    }

    private void notifyFilterListeners(final Task task) {
        if (task != null) {
            final ArrayList<TaskStore> filters;
            synchronized (taskFilters) {
                filters = new ArrayList<TaskStore>(taskFilters);
            }
            for (TaskStore filter : filters) {
                // Every registered store that matches the task receives it.
                if (filter != null && (filter.deleteByUuid(task.getUuid())
                        || task.getAccountId() != null && filter.deleteById(task.getAccountId()))) {
                    filter.save(task);
                }
            }
        }
    }

    private void removeFinishedTasks() {
        List<Task> finished = null;
        for (Task task : tasks) {
            if (task.isFinished()) {
                if (finished == null) {
                    finished = new ArrayList<Task>();
                }
                finished.add(task);
            }
        }
        // Finished tasks are collected first and removed afterwards so the list is not changed
        // during iteration; the refresh makes listeners see the removal.
        if (!CollectionUtils.isEmpty(finished)) {
            tasks.removeAll(finished);
            requestRefresh();
        }
    }

    private void updateActiveFlag() {
        started.set(taskListeners.size() > 0 || taskFilters.size() > 0);
        scheduleTasks();
    }

    final void requestRefresh() {
        // The flag alone keeps scheduleTasks from stopping the executor until the one-second check
        // posts the poll that clears it.
        refreshPending.set(true);
        scheduleTasks();
    }

    final void updateFlags() {
        boolean hasLoginQueries = false;
        boolean hasImportQueries = false;
        for (Task task : this.tasks) {
            // Each task counts only by its current event type; a task in any other state does not
            // keep polling alive.
            if (task.getEvent() != null) {
                if (task.getEvent().type == TaskEventType.QueryLoginProgress) {
                    hasLoginQueries = true;
                } else if (task.getEvent().type == TaskEventType.QueryImportProgress) {
                    hasImportQueries = true;
                }
            }
        }
        this.hasImportQueries.set(hasImportQueries);
        this.hasLoginQueries.set(hasLoginQueries);
        // Pending entries alone keep the import query running, but the one-second poll needs tasks
        // awaiting import progress.
        this.hasImportWork.set(hasImportQueries || pendingImports.size() > 0);
        scheduleTasks();
    }

    private void scheduleTasks() {
        if (started.get() && (hasImportWork.get() || hasLoginQueries.get() || refreshPending.get())) {
            // The executor and its three schedules are created once and kept until stopped: the
            // import and login checks first run after 1 s and then 10 s after each run ends, and
            // the poll check runs every second.
            if (executor == null) {
                executor = Executors.newScheduledThreadPool(1);
                executor.scheduleWithFixedDelay(importDispatchTask, 1000, 10000,
                        TimeUnit.MILLISECONDS);
                executor.scheduleWithFixedDelay(loginDispatchTask, 1000, 10000,
                        TimeUnit.MILLISECONDS);
                executor.scheduleWithFixedDelay(dispatchTask, 1000, 1000, TimeUnit.MILLISECONDS);
            }
        } else {
            // No work, or no registrations, shuts the executor down.
            stopScheduler();
        }
    }

    private void stopScheduler() {
        if (executor != null) {
            // shutdownNow interrupts any running check; setting the field to null lets the next
            // scheduleTasks create a fresh executor.
            executor.shutdownNow();
            executor = null;
        }
    }
}
