/*
 * Pool-side runner for one job, acting as its Runnable, future and cancel token. run waits for a
 * light slot, runs the job, releases the slot, publishes the result and then calls the callback.
 * The callback is called even when the job never ran because the task was cancelled while waiting.
 * isDone reports the cancel flag and isCancelled reports completion.
 */
package unnamed;

class WorkerTask<T> implements TaskFuture<T>, CancelToken, Runnable {
    private Job<T> job;
    private ResultCallback<T> callback;
    /**
     * Volatile because isDone reads it without the lock while the job polls it.
     */
    private volatile boolean cancelled;
    private T result;
    private boolean done;
    private CancelSignal cancelSignal;
    private ResourceSlots heldSlots;
    private int slotType;
    final JobPool pool;

    public WorkerTask(JobPool pool, Job job, ResultCallback callback) {
        this.pool = pool;
        this.job = job;
        this.callback = callback;
    }

    public void run() {

        Object result = null;
        // If cancelled before a slot frees up, the job is skipped and the result stays null.
        if (this.acquireSlot(1)) {
            try {
                result = this.job.run(this);
            } catch (Throwable e) {
                Logger.error("Worker", "Exception in running a task", e);
            }
        }
        synchronized (this) {
            // Type 0 means no slot, so this only releases the slot taken above.
            this.acquireSlot(0);
            this.result = (T) result;
            this.done = true;
            this.notifyAll();
        }

        if (this.callback != null) {
            this.callback.onComplete(this);
        }

    }

    public synchronized void cancel() {
        if (!this.cancelled) {
            this.cancelled = true;
            // heldSlots is set only while acquire waits, so this wakes that wait to notice the
            // cancel.
            if (this.heldSlots != null) {
                synchronized (this.heldSlots) {
                    this.heldSlots.notifyAll();
                }
            }
            if (this.cancelSignal != null) {
                this.cancelSignal.cancel();
            }
        }

    }

    public boolean isDone() {
        return this.cancelled;
    }


    public synchronized boolean isCancelled() {
        return this.done;
    }


    public synchronized T get() {
        while (!this.done) {
            try {
                this.wait();
            } catch (Exception e) {
                Logger.error("Worker", "ingore exception", e);
            }
        }

        return this.result;
    }

    // Releases the slot held so far, then waits for a slot of the given type (0 = none).
    public boolean acquireSlot(int type) {
        boolean result = false;
        ResourceSlots current = this.slotFor(this.slotType);
        // Release comes first, so a task never holds two slots; after a failed acquire, slotType
        // stays 0 and nothing is held.
        if (current != null) {
            this.release(current);
        }
        this.slotType = 0;
        ResourceSlots newSlots = this.slotFor(type);
        if (newSlots != null) {
            if (!this.acquire(newSlots)) {
                return result;
            }
            this.slotType = type;
        }
        return true;
    }

    private ResourceSlots slotFor(int type) {
        return type == 1 ? this.pool.lightSlots : (type == 2 ? this.pool.heavySlots : null);
    }

    private boolean acquire(ResourceSlots slot) {
        boolean result = false;
        while (true) {
            synchronized (this) {
                if (this.cancelled) {
                    this.heldSlots = null;
                    return result;
                }

                // Records the slot being waited on so cancel knows which monitor to notify.
                this.heldSlots = slot;
            }
            synchronized (slot) {
                // With no free slot, it waits and loops back to check for cancellation; an
                // interrupt is swallowed and the loop retries.
                if (slot.available <= 0) {
                    try {
                        slot.wait();
                    } catch (InterruptedException ex) {
                    }
                    continue;
                }
                --slot.available;
            }
            synchronized (this) {
                this.heldSlots = null;
            }
            return true;
        }
    }

    private void release(ResourceSlots slot) {
        synchronized (slot) {
            ++slot.available;
            slot.notifyAll();
        }
    }
}
