package unnamed;

import android.app.Activity;
import android.util.SparseArray;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * A product counting down to its start: the note shows the time left, and its view is kept (by the
 * item's hashCode) so the shelf can update it each second.
 */
public class CountDownDelegate extends DetailRowDelegate {
    private final SparseArray<WeakReference<TextView>> views;

    public CountDownDelegate(Activity activity, SparseArray<WeakReference<TextView>> views) {
        super(activity, DetailItem.COUNT_DOWN, com.sdkfinanceshelf.R.layout.sdk_finance_asset_item_detail_row);
        this.views = views;
    }

    @Override
    public void onBindViewHolder(VH holder, DetailItem item, List payloads) {
        super.onBindViewHolder(holder, item, payloads);
        holder.note.setText(formatRemaining(((CountDownItem) item).getRemainingMillis()));
        holder.note.setVisibility(android.view.View.VISIBLE);
        views.put(item.hashCode(), new WeakReference<TextView>(holder.note));
    }

    /** "hh:mm:ss" left, rounded up to the second. */
    public static String formatRemaining(long millis) {
        long s = (millis + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
