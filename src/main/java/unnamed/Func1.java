package unnamed;

/**
 * A one-argument function (rx.functions.Func1).
 */
public interface Func1<T, R> extends rx.functions.Func1<T, R> {
}
