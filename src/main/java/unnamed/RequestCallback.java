package unnamed;

/** The answer of a RemoteClient call, on the main thread. */
public abstract class RequestCallback<T> {

    /** The type the JSON answer is read into. */
    public abstract Class<T> getResponseClass();

    public abstract void onSuccess(T response);

    /** retCode is the HTTP status (0 when the server could not be reached). */
    public abstract void onFailure(int retCode, String msg);
}
