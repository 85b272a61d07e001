package unnamed;

import android.net.Uri;

/**
 * Told the target of a link tapped in a SessionView.
 */
public interface SpanClickListener {
    void onLinkClicked(Uri uri);
}
