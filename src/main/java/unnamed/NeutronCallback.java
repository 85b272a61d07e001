package unnamed;

/** Receives the answer of a Neutron route: onDone with the result, or onError. */
public interface NeutronCallback<T> {
    void onDone(T result);

    void onError(Throwable error);
}
