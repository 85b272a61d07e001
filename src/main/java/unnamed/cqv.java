package unnamed;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * A stream (rx.Observable) under the short names its users call: a(source) creates, a(items)
 * emits items, b(action) peeks, b(predicate) filters, d(function) maps, c(function) flat-maps,
 * a/b(scheduler) observe/subscribe on, b(subscriber) and c(action) subscribe.
 */
public class cqv<T> extends Observable<T> {

    /** Called with each new subscriber (Observable.OnSubscribe). */
    public interface a<T> {
        void call(crb<? super T> subscriber);
    }

    /** Turns one stream into another (Observable.Transformer). */
    public interface c<T, R> extends Func1<cqv<T>, cqv<R>> {
    }

    protected cqv(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }

    /** The given rx stream as a cqv. */
    public static <T> cqv<T> wrap(final Observable<T> source) {
        if (source instanceof cqv) {
            return (cqv<T>) source;
        }
        return new cqv<T>(new OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                source.unsafeSubscribe(subscriber);
            }
        });
    }

    public static <T> cqv<T> a(final a<T> source) {
        return new cqv<T>(new OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                source.call(crb.wrap(subscriber));
            }
        });
    }

    /** Emits the one item, then completes. */
    public static <T> cqv<T> a(T item) {
        return wrap(Observable.just(item));
    }

    /** Emits each item of the iterable, then completes. */
    public static <T> cqv<T> a(Iterable<? extends T> items) {
        return wrap(Observable.<T>from(items));
    }

    /** Emits 0, 1, 2, ... once per period. */
    public static cqv<Long> a(long period, TimeUnit unit) {
        return wrap(Observable.interval(period, unit));
    }

    /** The three streams one after the other. */
    public static <T> cqv<T> a(Observable<? extends T> first, Observable<? extends T> second, Observable<? extends T> third) {
        return wrap(Observable.<T>concat(first, second, third));
    }

    /** The latest values of both streams combined, each time either emits. */
    public static <T1, T2, R> cqv<R> a(Observable<? extends T1> first, Observable<? extends T2> second,
                                       Func2<? super T1, ? super T2, ? extends R> combiner) {
        return wrap(Observable.combineLatest(first, second, combiner));
    }

    public <R> cqv<R> a(c<T, R> transformer) {
        return transformer.call(this);
    }

    public cqv<T> a(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    public cqv<T> b(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    public cqv<T> b(crq<? super T> action) {
        return wrap(doOnNext(action));
    }

    public cqv<T> b(cru<? super T, Boolean> predicate) {
        return wrap(filter(predicate));
    }

    public <R> cqv<R> d(cru<? super T, ? extends R> function) {
        return wrap(map(function));
    }

    public <R> cqv<R> c(cru<? super T, ? extends Observable<? extends R>> function) {
        return wrap(flatMap(function));
    }

    /** Completes after the first item the predicate accepts (that item included). */
    public cqv<T> j(cru<? super T, Boolean> stop) {
        return wrap(takeUntil(stop));
    }

    public crc b(crb<? super T> subscriber) {
        return subscription(subscribe(subscriber));
    }

    public crc c(crq<? super T> onNext) {
        return subscription(subscribe(onNext));
    }

    private static crc subscription(final Subscription subscription) {
        return new crc() {
            @Override
            public void unsubscribe() {
                subscription.unsubscribe();
            }

            @Override
            public boolean isUnsubscribed() {
                return subscription.isUnsubscribed();
            }
        };
    }

    /** All items as one list. */
    public cqv<java.util.List<T>> o() {
        return wrap(toList());
    }

    /** Waits for the items on the calling thread. */
    public Blocking<T> n() {
        return new Blocking<T>(this);
    }

    /** A stream waited on (rx.observables.BlockingObservable). */
    public static final class Blocking<T> {
        private final Observable<T> source;

        Blocking(Observable<T> source) {
            this.source = source;
        }

        /** The one item of the stream. */
        public T b() {
            return source.toBlocking().single();
        }
    }
}
