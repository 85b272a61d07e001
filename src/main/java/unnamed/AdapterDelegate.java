package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows the MultiTypeAdapter items of one view type.
 */
public interface AdapterDelegate<T, VH extends RecyclerView.ViewHolder> {
    int getViewType();

    VH onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(VH holder, T item, List payloads);
}
