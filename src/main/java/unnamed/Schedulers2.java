package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The Android main thread as an rx Scheduler: work is posted to the main looper.
 */
public final class Schedulers2 {

    private static final Scheduler MAIN = Schedulers.from(new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    });

    private Schedulers2() {
    }

    public static Scheduler mainThread() {
        return MAIN;
    }
}
