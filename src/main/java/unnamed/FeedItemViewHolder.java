/*
 * Row holder contract: createView inflates the row and keeps its views once, and bindView fills
 * them for each item shown.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface FeedItemViewHolder {

    View createView(LayoutInflater inflater, ViewGroup parent);
    void bindView(FeedItem item, int position, int count);

}
