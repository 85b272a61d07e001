package unnamed;

import android.os.Handler;
import android.os.Looper;

public class UiThread {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread, later (never inside this call). */
    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
