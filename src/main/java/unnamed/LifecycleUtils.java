package unnamed;

import rx.Observable;

/** Ends a stream when a lifecycle (a stream of its steps) reaches a given step. */
public final class LifecycleUtils {

    private LifecycleUtils() {
    }

    public static <T, E> Observable.Transformer<T, T> bindUntilEvent(final Observable<E> lifecycle, final E event) {
        return source -> source.takeUntil(lifecycle.filter(e -> e == event));
    }
}
