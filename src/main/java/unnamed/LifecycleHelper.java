package unnamed;

import android.os.SystemClock;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Follows how long a page (activity or fragment) is in front: resume starts the clock, pause logs
 * the time shown. Also ends streams at a lifecycle step of a fragment.
 */
public class LifecycleHelper {
    private final String page;
    private long resumedAt = -1;

    public LifecycleHelper(Object page) {
        this.page = page.getClass().getSimpleName();
    }

    public void resume() {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void pause() {
        if (resumedAt >= 0) {
            Logger.debug("Page", page + " shown " + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
            resumedAt = -1;
        }
    }

    public void destroy() {
        pause();
    }

    /** Lets a stream run until the fragment reaches the given step. */
    public static <T> Observable.Transformer<T, T> bindUntilEvent(final BehaviorSubject<FragmentEvent> lifecycle,
            final FragmentEvent event) {
        return source -> source.takeUntil(lifecycle.filter(e -> e == event));
    }
}
