package unnamed;

import rx.Subscription;

/**
 * A group of subscriptions ended together (rx.subscriptions.CompositeSubscription): a(s) adds,
 * b(s) removes and unsubscribes, a() unsubscribes the held ones and keeps the group usable.
 */
public class cxg implements Subscription {

    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public void a(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void b(Subscription subscription) {
        subscriptions.remove(subscription);
    }

    public void a() {
        subscriptions.clear();
    }

    @Override
    public void unsubscribe() {
        subscriptions.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }
}
