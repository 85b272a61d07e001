package unnamed;

/** The modules' subscriber (an rx Subscriber), told onNext, onError and onCompleted. */
public abstract class Subscriber<T> extends rx.Subscriber<T> {
    protected Subscriber() {
    }

    /** Shares the given subscriber's subscriptions (unsubscribing one unsubscribes both). */
    protected Subscriber(rx.Subscriber<?> shared) {
        super(shared);
    }
}
