/*
 * Callback that reports an error by string resource id, optionally with a message text.
 */
package unnamed;

public interface StatusListener {

    public void onError(int messageResourceId);

    public void onError(int messageResourceId, String message);

}
