/*
 * Invoked by UrlDispatcher.onActivityResult with the result code and extras of one request.
 */
package unnamed;

import android.os.Bundle;

interface ActivityResultCallback {

	void onResult(int requestCode, Bundle data);

}
