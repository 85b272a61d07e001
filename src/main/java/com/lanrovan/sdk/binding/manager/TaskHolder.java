package com.lanrovan.sdk.binding.manager;

import android.content.Context;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.binding.data.Bank;
import com.lanrovan.sdk.binding.data.Task;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingApi;
import unnamed.CanceledStatus;
import unnamed.CompletedStatus;
import unnamed.FailedStatus;
import unnamed.RunningStatus;
import unnamed.SucceededStatus;
import unnamed.TaskStatus;

/**
 * One binding task (a bank log-in and fetch) as the accounts tab shows it: its bank (info), what it
 * imports (title), its status and progress from the last answer of the server.
 */
public class TaskHolder {
    public final Bank info;
    public final String title;
    private Task task;
    private boolean cancelled;
    private boolean shown;
    private final List<Runnable> listeners = new ArrayList<>();

    public TaskHolder(Task task) {
        this.task = task;
        this.info = task.getBank();
        this.title = task.getEntryName() != null ? task.getEntryName() : task.getAccountName();
    }

    public String getTaskId() {
        return task.getTaskId();
    }

    public synchronized void update(Task task) {
        this.task = task;
        for (Runnable l : new ArrayList<>(listeners)) {
            l.run();
        }
    }

    public boolean isFinished() {
        return cancelled || task.getStatus() == Task.Status.FINISH || task.getStatus() == Task.Status.ERROR;
    }

    public TaskStatus status() {
        if (cancelled) {
            return new CanceledStatus();
        }
        switch (task.getStatus()) {
            case ERROR:
                return new FailedStatus();
            case FINISH:
                if (shown) {
                    return CompletedStatus.INSTANCE;
                }
                shown = true;
                return new SucceededStatus();
            default:
                return RunningStatus.INSTANCE;
        }
    }

    /** Done steps of log-in, fetch, parse, finish, in percent. */
    public int progress() {
        switch (task.getStatus()) {
            case LOGGING:
            case WAIT:
                return 10;
            case CRAWLING:
            case PROGRESS_ACCEPT:
                return 50;
            case PARSING:
                return 80;
            default:
                return 100;
        }
    }

    public CharSequence message(Context context) {
        if (cancelled) {
            return context.getString(R.string.as_task_cancelled);
        }
        switch (task.getStatus()) {
            case ERROR:
                return task.getErrorMessage() == null ? context.getString(R.string.as_task_failed) : task.getErrorMessage();
            case FINISH:
                return context.getString(R.string.as_task_done);
            default:
                return context.getString(R.string.as_task_running);
        }
    }

    public void addListener(Runnable l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeListener(Runnable l) {
        listeners.remove(l);
    }

    /** Asks the server to stop the task. */
    public void cancel() {
        BindingApi.instance().cancel(getTaskId()).subscribe(t -> {
            cancelled = true;
            update(t);
        }, e -> update(task));
    }

    /** Reads the task again from the server. */
    public void reload() {
        BindingApi.instance().task(getTaskId()).subscribe(this::update, e -> update(task));
    }
}
