package unnamed;

import rx.Subscriber;

/**
 * A subscriber (rx.Subscriber) that users write with onNext, onError and onCompleted.
 */
public abstract class crb<T> extends Subscriber<T> {

    protected crb() {
    }

    /** Shares the given subscriber's subscription list and back-pressure. */
    protected crb(Subscriber<?> subscriber) {
        super(subscriber);
    }

    /** Forwards every signal to an rx subscriber. */
    static <T> crb<T> wrap(final Subscriber<? super T> actual) {
        return new crb<T>(actual) {
            @Override
            public void onNext(T t) {
                actual.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                actual.onError(e);
            }

            @Override
            public void onCompleted() {
                actual.onCompleted();
            }
        };
    }
}
