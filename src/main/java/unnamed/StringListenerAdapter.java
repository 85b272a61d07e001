/*
 * Shows each message it receives as a toast through AppGlobals.
 */
package unnamed;

public class StringListenerAdapter implements StringListener {

    @Override
    public void onMessage(String message) {
	AppGlobals.showToast(message);
    }
}
