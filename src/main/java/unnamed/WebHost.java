package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;

/** The screen a web view lives in: its activity, link handling, page events, file choosing and closing. */
public interface WebHost {
    Activity getActivity();

    boolean isClosed();

    void close();

    /** true when the host handled the link itself. */
    boolean shouldOverrideUrlLoading(String url);

    void onPageStarted(String url);

    void onPageFinished(String url);

    /** Lets the user pick a file; the callback gets it (null: none). */
    void chooseFile(ValueCallback<Uri> callback);
}
