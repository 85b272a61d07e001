package unnamed;

import rx.subjects.ReplaySubject;

/**
 * A replaying subject (rx.subjects.ReplaySubject): late subscribers get every value and the end.
 */
public class cxb<T> extends cxd<T, T> {

    protected cxb(ReplaySubject<T> subject) {
        super(subject);
    }

    public static <T> cxb<T> p() {
        return new cxb<T>(ReplaySubject.<T>create());
    }
}
