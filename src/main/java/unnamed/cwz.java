package unnamed;

import rx.subjects.ReplaySubject;

/**
 * A subject that replays what it was fed (rx.subjects.ReplaySubject), for values pushed before
 * anyone subscribes.
 */
public class cwz<T> extends cxd<T, T> {

    protected cwz(ReplaySubject<T> subject) {
        super(subject);
    }

    public static <T> cwz<T> p() {
        return new cwz<T>(ReplaySubject.<T>create());
    }
}
