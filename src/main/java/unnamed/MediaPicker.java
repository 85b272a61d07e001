package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** One way to pick a file for a page: the intent that asks for it and how its answer names the file. */
public abstract class MediaPicker {
    public abstract Intent createIntent();

    /** The picked file; null when the answer names none. */
    public Uri getResult(Activity activity, Intent data) {
        return data == null ? null : data.getData();
    }
}
