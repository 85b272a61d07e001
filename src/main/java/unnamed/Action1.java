package unnamed;

/**
 * A one-argument action (rx.functions.Action1).
 */
public interface Action1<T> extends rx.functions.Action1<T> {
}
