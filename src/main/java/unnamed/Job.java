/*
 * One unit of work; it gets a cancel token to poll and returns its result.
 */
package unnamed;

public interface Job<T> {
    T run(CancelToken token);
}
