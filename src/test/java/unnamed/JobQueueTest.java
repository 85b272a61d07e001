package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's job queue runs its jobs side by side, so a long job does not hold up the next one. */
@RunWith(RobolectricTestRunner.class)
public class JobQueueTest {

    @Test
    public void aWaitingJobDoesNotHoldUpTheNextOne() {
        JobQueue queue = AppGlobals.getComponent().getRequestQueue();
        CountDownLatch second = new CountDownLatch(1);
        ResultCallback<Boolean> none = future -> { };
        TaskFuture<Boolean> first = queue.submit(token -> {
            try {
                return second.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return false;
            }
        }, none);
        queue.submit(token -> {
            second.countDown();
            return true;
        }, none);
        assertEquals(Boolean.TRUE, first.get());
    }
}
