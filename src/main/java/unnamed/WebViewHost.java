package unnamed;

import android.app.Activity;

/** The screen a pluggable-engine web view lives in. */
public interface WebViewHost {
    Activity getActivity();
}
