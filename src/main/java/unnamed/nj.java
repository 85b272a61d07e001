package unnamed;

import rx.functions.Func0;

/** A stream chosen when subscribed: the first while the condition holds, else the second. */
public class nj {
    public static <T> Observable<T> a(final Func0<Boolean> condition, final rx.Observable<? extends T> then, final rx.Observable<? extends T> otherwise) {
        return Observable.wrap(rx.Observable.defer(new Func0<rx.Observable<T>>() {
            @SuppressWarnings("unchecked")
            public rx.Observable<T> call() {
                return (rx.Observable<T>) (condition.call() ? then : otherwise);
            }
        }));
    }
}
