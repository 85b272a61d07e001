package unnamed;

import rx.Observable;
import rx.functions.Func0;

/** A stream chosen when subscribed: the first while the condition holds, else the second. */
public class ConditionalObservable {
    public static <T> Observable<T> ifThen(final Func0<Boolean> condition, final Observable<? extends T> then, final Observable<? extends T> otherwise) {
        return Observable.defer(new Func0<Observable<T>>() {
            @SuppressWarnings("unchecked")
            public Observable<T> call() {
                return (Observable<T>) (condition.call() ? then : otherwise);
            }
        });
    }
}
