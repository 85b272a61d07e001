package unnamed;

import android.widget.TextView;

/**
 * A text view's text changes as a cqv stream (RxTextView.a).
 */
public final class amz {
    private amz() {
    }

    public static cqv<CharSequence> a(TextView view) {
        return cqv.wrap(RxTextView.a(view));
    }
}
