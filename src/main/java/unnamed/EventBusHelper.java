package unnamed;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/** Registers an object on the default EventBus when it has event methods; an object without any is left out. */
public class EventBusHelper {
    public static void register(Object subscriber) {
        try {
            if (!EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().register(subscriber);
            }
        } catch (EventBusException e) {
            // no onEvent methods: nothing to deliver
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
