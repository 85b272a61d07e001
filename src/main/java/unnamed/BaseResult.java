package unnamed;

/** A JSON answer whose payload (data) is a T; Gson fills it by the key names. */
public class BaseResult<T> {
    public T data;
}
