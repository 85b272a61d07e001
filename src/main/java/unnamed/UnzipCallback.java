/*
 * Listener for one unzip run: start, progress, error, cancel and success.
 */
package unnamed;

public interface UnzipCallback {
	void onStart();

	void onProgress(int current, int total);

	void onError(int code, String msg);

	void onCancel();

	void onSuccess();

}
