package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows the MultiTypeAdapter items of one view type. Delegates name their two steps either
 * onCreateViewHolder/onBindViewHolder or createViewHolder/bindViewHolder; each overrides one name
 * of each pair, and the other hands on to it.
 */
public interface AdapterDelegate<T, VH extends RecyclerView.ViewHolder> {
    int getViewType();

    default RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    default RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return onCreateViewHolder(parent);
    }

    default void onBindViewHolder(VH holder, T item, List payloads) {
        bindViewHolder(holder, item, payloads);
    }

    default void bindViewHolder(VH holder, T item, List<Object> payloads) {
        onBindViewHolder(holder, item, payloads);
    }
}
