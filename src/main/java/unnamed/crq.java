package unnamed;

/**
 * A one-argument action (rx.functions.Action1).
 */
public interface crq<T> extends rx.functions.Action1<T> {
}
