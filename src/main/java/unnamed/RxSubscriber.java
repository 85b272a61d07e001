package unnamed;

import rx.Subscriber;

/**
 * The modules' base subscriber: an rx Subscriber whose users override onNext, onError and
 * onCompleted.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
}
