package unnamed;

import rx.Observable;

/** Ends a stream when a lifecycle (a stream of its steps) reaches a given step. */
public final class LifecycleUtils {

    private LifecycleUtils() {
    }

    public static <T, E> cqv.c<T, T> bindUntilEvent(final Observable<E> lifecycle, final E event) {
        return source -> cqv.wrap(source.takeUntil(lifecycle.filter(e -> e == event)));
    }
}
