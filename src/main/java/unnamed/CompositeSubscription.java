package unnamed;

import rx.Subscription;

/**
 * Holds subscriptions so a screen can end them together (rx's CompositeSubscription).
 */
public class CompositeSubscription implements Subscription {

    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /** Unsubscribes the held subscriptions; later ones can still be added. */
    public void clear() {
        subscriptions.clear();
    }

    /** Unsubscribes the held subscriptions and any added later. */
    @Override
    public void unsubscribe() {
        subscriptions.unsubscribe();
    }

    /** Same as unsubscribe (the name the binding screens call). */
    public void a() {
        unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }
}
