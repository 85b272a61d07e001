/*
 * Runs jobs on three fixed threads with an unbounded queue, so execute never rejects. Each job is
 * wrapped in a WorkerTask, which first takes a light slot. WorkerTask reads the light and heavy
 * slot counters, both starting at 2.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class JobPool {
    public static final CancelToken noCancel = new NoCancel();
    ResourceSlots lightSlots = new ResourceSlots(2);
    ResourceSlots heavySlots = new ResourceSlots(2);
    private final Executor executor = new ThreadPoolExecutor(3, 3, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory("thread-pool", 10));

    public JobPool() {
    }

    public <T> TaskFuture<T> submit(Job<T> job, ResultCallback<T> callback) {
        WorkerTask w = new WorkerTask(this, job, callback);
        this.executor.execute(w);
        return w;
    }
}
