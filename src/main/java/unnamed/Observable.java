package unnamed;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * A stream (rx.Observable) with the short names its users call: d maps, c subscribes (with an
 * action) or flat-maps (with a function), b subscribes on a scheduler, a combines the latest values
 * of two streams, makes a stream of one value, or one from an a (a source told its subscriber).
 */
public class Observable<T> extends rx.Observable<T> {

    protected Observable(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }

    public static <T> Observable<T> wrap(final rx.Observable<T> source) {
        if (source instanceof Observable) {
            return (Observable<T>) source;
        }
        return new Observable<T>(new OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                source.unsafeSubscribe(subscriber);
            }
        });
    }

    public static <T> Observable<T> just(T value) {
        return wrap(rx.Observable.just(value));
    }

    public static <T1, T2, R> Observable<R> a(rx.Observable<T1> first, rx.Observable<T2> second,
                                              final Func2<? super T1, ? super T2, ? extends R> combiner) {
        return wrap(rx.Observable.combineLatest(first, second, new rx.functions.Func2<T1, T2, R>() {
            @Override
            public R call(T1 a, T2 b) {
                return combiner.a(a, b);
            }
        }));
    }

    /** A source: told the subscriber, it emits and completes. */
    public interface a<T> {
        void call(unnamed.Subscriber<? super T> subscriber);
    }

    public static <T> Observable<T> a(final a<T> source) {
        return new Observable<T>(new OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                source.call(new unnamed.Subscriber<T>(subscriber) {
                    public void onNext(T t) {
                        subscriber.onNext(t);
                    }

                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }

                    public void onCompleted() {
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    public static <T> Observable<T> a(T value) {
        return just(value);
    }

    public <R> Observable<R> c(rx.functions.Func1<? super T, ? extends rx.Observable<? extends R>> function) {
        return wrap(flatMap(function));
    }

    public Observable<T> b(rx.Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    public <R> Observable<R> d(rx.functions.Func1<? super T, ? extends R> function) {
        return wrap(map(function));
    }

    public Subscription c(Action1<? super T> onNext) {
        return subscribe(onNext);
    }
}
