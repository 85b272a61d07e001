/*
 * Caps how many of its jobs sit in the pool at once. submit wraps a job in a TaskHolder whose
 * notifier posts to the handler, queues it and dispatches. The queue is itself the pool callback,
 * so each finished worker returns a permit and dispatches again. Both entry points are
 * synchronized.
 */
package unnamed;

import java.util.LinkedList;

public class JobQueue implements ResultCallback {
    private final LinkedList<TaskHolder<?>> pending = new LinkedList();
    private final JobPool pool;
    private int available;
    private final int capacity;
    private final ResultHandler handler;

    public JobQueue(JobPool pool, int concurrency) {
        this.pool = CollectionUtils.checkNotNull(pool);
        this.available = concurrency;
        this.capacity = concurrency;
        // The handler binds to the looper of the thread running this constructor, where result
        // callbacks then run.
        this.handler = new ResultHandler();
    }

    public synchronized <T> TaskFuture<T> submit(Job<T> job, ResultCallback<T> callback) {
        ResultNotifier<T> notifier = new ResultNotifier(this.handler, callback);
        TaskHolder<T> holder = new TaskHolder(CollectionUtils.checkNotNull(job), notifier);
        this.pending.addLast(holder);
        this.dispatch();
        return holder;
    }

    private void dispatch() {
        while (this.available > 0 && !this.pending.isEmpty()) {
            TaskHolder<?>  holder = this.pending.removeFirst();
            // Holders already cancelled are dropped without using a permit.
            if (!holder.isDone()) {
                --this.available;
                holder.setResult(this.pool.submit(holder, this));
            }
        }

    }

    public synchronized void onComplete(TaskFuture result) {
        ++this.available;
        this.dispatch();
    }
}
