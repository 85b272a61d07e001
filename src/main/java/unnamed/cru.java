package unnamed;

/**
 * A one-argument function (rx.functions.Func1).
 */
public interface cru<T, R> extends rx.functions.Func1<T, R> {
}
