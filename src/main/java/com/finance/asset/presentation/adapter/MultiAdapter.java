/*
 * Hands each RecyclerView row to an AdapterDelegate chosen by the item's type. getItemViewType
 * reads getType from the item, and onCreateViewHolder looks that type up in the delegates map to
 * build the holder. The payload form of onBindViewHolder looks the delegate up again from the
 * holder's view type and passes it the item at that position. A type with no delegate is logged
 * and gets an empty Space holder, which binding then skips because the lookup finds nothing.
 */
package com.finance.asset.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.Space;

import com.lanrovan.android.financelib.ui.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AdapterDelegate;
import unnamed.ListItem;
import unnamed.Logger;

public class MultiAdapter<T extends ListItem> extends RecyclerView.Adapter {

    private static final String TAG = MultiTypeAdapter.class.getSimpleName();
    private List<T> items = new ArrayList<>();
    private SparseArray<AdapterDelegate> delegates = new SparseArray<>();
    private boolean enabled = false;

    public MultiAdapter() {
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions come from RecyclerView, which asks only for 0 to getItemCount() - 1.
        T t = getItem(position);
        return t.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        AdapterDelegate adapterDelegate = delegates.get(viewType);
        if (adapterDelegate != null) {
            viewHolder = delegates.get(viewType).createViewHolder(parent);
        } else {
            String msg = String.format(Locale.getDefault(), "AdapterDelegate for viewType %d not found!", viewType);
            // The exception is only handed to the logger for its trace; nothing is thrown.
            Logger.error(TAG, msg, new NullPointerException(msg));
            // Fall back to an empty placeholder view
            viewHolder = createEmptyViewHolder(parent.getContext());
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //通过这种方式不会进入
    }

    /**
     * Because this overload is overridden, RecyclerView binds through it, and the two-argument
     * form above stays empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        AdapterDelegate adapterDelegate = delegates.get(holder.getItemViewType());
        if (adapterDelegate != null) {
            adapterDelegate.bindViewHolder(holder, getItem(position), payloads);
        }
    }

    @Override
    public long getItemId(int position) {
        // Unless a subclass changes this, ids come from RecyclerView.Adapter, which gives
        // RecyclerView.NO_ID.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    protected RecyclerView.ViewHolder createEmptyViewHolder(Context context) {
        // ViewHolder is abstract, hence the empty anonymous subclass; a Space draws nothing, so
        // the row is blank.
        return new RecyclerView.ViewHolder(new Space(context)) {
        };
    }
}
