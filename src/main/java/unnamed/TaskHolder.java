/*
 * Queue-side handle that is also the Job handed to the pool. It forwards cancel to the worker
 * future, runs the wrapped job, stores the value, and notifies once through a notifier that is
 * taken and cleared under the lock. isDone reports only the cancelled state; isCancelled reports
 * any state other than pending.
 */
package unnamed;

class TaskHolder<T> implements TaskFuture<T>, Job<T> {
    // 0 = pending, 1 = finished, 2 = cancelled
    private int state = 0;
    private Job<T> job;
    private TaskFuture<T> future;
    private ResultNotifier<T> notifier;
    private T value;

    public TaskHolder(Job<T> job, ResultNotifier<T> notifier) {
        this.job = job;
        this.notifier = notifier;
    }

    /**
     * Keeps the worker future only while pending, so a later cancel can stop that worker.
     */
    public synchronized void setResult(TaskFuture<T> future) {
        if (this.state == 0) {
            this.future = future;
        }
    }

    public void cancel() {
        ResultCallback<T> callback = null;
        // Clearing the notifier lets at most one completion callback fire, and that callback runs
        // after the lock is released.
        synchronized(this) {
            if (this.state != 1) {
                callback = this.notifier;
                this.job = null;
                this.notifier = null;
                if (this.future != null) {
                    this.future.cancel();
                    this.future = null;
                }
            }

            this.state = 2;
            this.value = null;
            this.notifyAll();
        }

        if (callback != null) {
            callback.onComplete(this);
        }

    }

    public synchronized boolean isDone() {
        return this.state == 2;
    }

    public boolean isCancelled() {
        return this.state != 0;
    }

    public synchronized T get() {
        while (this.state == 0) {
            CollectionUtils.waitUninterruptibly(this);
        }
        return this.value;
    }

    public T run(CancelToken cancelToken) {
        ResultCallback<T> callback = null;
        Object result = null;
        Job<T> job = null;
        synchronized (this) {
            if (this.state == 2) {
                return null;
            }

            // The job runs outside the lock so cancel can proceed meanwhile; an exception is
            // logged and leaves the result null.
            job = this.job;
        }

        try {
            result = job.run(cancelToken);
        } catch (Throwable e) {
            Logger.error("JobActuator", "error executing job: " + job, e);
        }
        synchronized (this) {
            // If cancel ran during the job, the result is dropped and cancel's callback stands.
            if (this.state == 2) {
                return null;
            }

            this.state = 1;
            callback = this.notifier;
            this.notifier = null;
            this.job = null;
            this.value = (T) result;
            this.notifyAll();
        }

        if (callback != null) {
            callback.onComplete(this);
        }

        return (T) result;
    }
}
