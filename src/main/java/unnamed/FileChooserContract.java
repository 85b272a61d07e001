package unnamed;

import android.net.Uri;

/** A web page asks for a file: the host lets the user pick one and answers the callback (null: none). */
public interface FileChooserContract {
    interface Host {
        void openFileChooser(Callback callback);
    }

    interface Callback {
        void onFileChosen(Uri uri);
    }
}
