package unnamed;

/**
 * Combines two values into one.
 */
public interface Func2<T1, T2, R> {
    R a(T1 first, T2 second);
}
