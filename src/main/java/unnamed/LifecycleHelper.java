package unnamed;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/** Ends a stream when a lifecycle reaches a given step. */
public final class LifecycleHelper {
    private LifecycleHelper() {
    }

    public static <T> Observable.Transformer<T, T> bindUntilEvent(final BehaviorSubject<FragmentEvent> lifecycle,
                                                                 final FragmentEvent event) {
        return source -> source.takeUntil(lifecycle.filter(e -> e == event));
    }
}
