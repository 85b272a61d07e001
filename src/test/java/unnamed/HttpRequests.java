package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Knows which of the app's HTTP requests (its loopj client's) are still running. A request posts its
 * answer to the main looper before its thread has ended, and until then the app counts it as pending
 * (RequestStates.isPending), so a wait that stops at the answer alone can race the next request.
 */
public final class HttpRequests {
    private static volatile Counting pool;

    private HttpRequests() {
    }

    /** Runs the app's client on a pool that counts its requests; call once per test, before the requests to wait for. */
    public static void track() {
        pool = new Counting();
        ((RemoteApiClient) AppGlobals.getAccountStore()).asyncClient.setThreadPool(pool);
    }

    /** Runs the main looper until every request sent so far has ended and its answer has been handled (at most about 15 s). */
    public static void awaitSent() throws InterruptedException {
        Counting p = pool;
        long sent = p == null ? 0 : p.submitted.get();
        for (int i = 0; i < 300 && p != null && !p.endedUpTo(sent); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A cached pool (as loopj's own) that numbers each task and knows which are still running. */
    private static final class Counting extends ThreadPoolExecutor {
        final AtomicLong submitted = new AtomicLong();
        final ConcurrentSkipListSet<Long> running = new ConcurrentSkipListSet<>();

        Counting() {
            super(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>());
        }

        @Override
        public void execute(Runnable task) {
            long id = submitted.incrementAndGet();
            running.add(id);
            try {
                super.execute(() -> {
                    try {
                        task.run();
                    } finally {
                        running.remove(id);
                    }
                });
            } catch (RuntimeException e) {
                running.remove(id);
                throw e;
            }
        }

        boolean endedUpTo(long id) {
            return running.isEmpty() || running.first() > id;
        }
    }
}
