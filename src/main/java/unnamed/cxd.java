package unnamed;

import rx.Observer;
import rx.Subscriber;
import rx.subjects.Subject;

/**
 * A subject (rx.subjects.Subject): a stream that is also fed through onNext, onError and
 * onCompleted.
 */
public abstract class cxd<T, R> extends cqv<R> implements Observer<T> {

    private final Subject<T, R> subject;

    protected cxd(final Subject<T, R> subject) {
        super(new OnSubscribe<R>() {
            @Override
            public void call(Subscriber<? super R> subscriber) {
                subject.unsafeSubscribe(subscriber);
            }
        });
        this.subject = subject;
    }

    @Override
    public void onNext(T t) {
        subject.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        subject.onError(e);
    }

    @Override
    public void onCompleted() {
        subject.onCompleted();
    }
}
