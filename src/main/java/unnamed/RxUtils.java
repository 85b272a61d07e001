package unnamed;

import rx.Subscription;

public final class RxUtils {
    private RxUtils() {
    }

    /** Ends the subscription unless it is null or already ended. */
    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
