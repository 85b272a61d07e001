/*
 * RecyclerView adapter that keeps one list of items in their natural sort order and hands view
 * creation and binding to delegates registered per view type. Every mutating method except
 * removeItem re-sorts the whole list and calls notifyDataSetChanged. So a position always means
 * "index in sorted order", not insertion order. The replaceOnNextUpdate flag links markReplaceNext
 * to the next addItems, replaceItem or addItem: that call first clears the list. setItems discards
 * the flag because it replaces everything anyway. An item whose view type has no delegate gets an
 * empty Space holder instead of a crash.
 */
package com.lanrovan.android.financelib.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.Space;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.AdapterDelegate;
import unnamed.Logger;

public class MultiTypeAdapter<T extends ListItem> extends RecyclerView.Adapter {

    private static final String TAG = MultiTypeAdapter.class.getSimpleName();

    private List<T> items = new ArrayList<>();
    /**
     * Keyed by each delegate's view type; registering a second delegate with the same type
     * overwrites the first.
     */
    private SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    /**
     * Set only by markReplaceNext; reset by the first add or replace that consumes it, and by
     * setItems.
     */
    private boolean replaceOnNextUpdate = false;

    public void addDelegate(AdapterDelegate delegate) {
        delegates.put(delegate.getViewType(), delegate);
    }

    public void setItems(List<T> items) {
        replaceOnNextUpdate = false;
        this.items.clear();
        this.items.addAll(items);
        // Collections.sort needs T to be Comparable, so the items' compareTo decides display
        // order; the sort is stable, so equal items keep their relative order.
        Collections.sort(this.items);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        items.remove(position);

        // No re-sort is needed because removing an element keeps the rest in order, which allows a
        // targeted removal notification; an out-of-range position throws from List.remove.
        notifyItemRemoved(position);
    }

    /**
     * 标记把下一次更新替换 同时删除在这之前的所有元素
     */
    public void markReplaceNext() {
        replaceOnNextUpdate = true;
    }

    /**
     * 如果调用过markReplaceNext 先删除在这之前的所有元素
     */
    public void addItems(List<T> items) {
        if (replaceOnNextUpdate) {
            this.items.clear();
            replaceOnNextUpdate = false;
        }

        this.items.addAll(items);
        Collections.sort(this.items);

        notifyDataSetChanged();
    }

    /**
     * 设置单个item
     */
    public void replaceItem(T item) {
        if (replaceOnNextUpdate) {
            this.items.clear();
            replaceOnNextUpdate = false;
        }

        // remove uses equals and drops only the first matching element, so an equal item already
        // present is swapped for the new one; if none matches, the item is simply added.
        if (items.remove(item)) {
        }

        items.add(item);
        Collections.sort(this.items);
        notifyDataSetChanged();
    }

    /**
     * 增加一个item
     */
    public void addItem(T item) {
        if (replaceOnNextUpdate) {
            this.items.clear();
            replaceOnNextUpdate = false;
        }

        items.add(item);
        Collections.sort(this.items);
        notifyDataSetChanged();
    }

    /**
     * 根据ViewModel找到位置
     *
     * @return position
     */
    public int indexOfItem(ListItem viewModel) {
        // Matches by equals and returns -1 when no item is equal.
        return items.indexOf(viewModel);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int getSpanSize(int position) {
        return items.get(position).getSpanSize();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        // A view type with no registered delegate is logged as an error and gets an invisible
        // Space holder, so the list still lays out.
        AdapterDelegate delegate = delegates.get(viewType);
        RecyclerView.ViewHolder viewHolder;
        if (delegate != null) {
            viewHolder = delegates.get(viewType).onCreateViewHolder(parentView);
        } else {
            String errorMessage = String.format(Locale.getDefault(), "AdapterDelegate for viewType %d not found!", viewType);
            Logger.error(TAG, errorMessage, new NullPointerException(errorMessage));
            viewHolder = createFallbackViewHolder(parentView.getContext());
        }

        return viewHolder;
    }

    /**
     * Binding is done in the payload overload below; RecyclerView calls that one, so this one is
     * never reached through the framework.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //nop
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payLoads) {

        // Holders created by the fallback path have no delegate and are left unbound.
        final AdapterDelegate delegate = delegates.get(holder.getItemViewType());
        if (delegate != null) {
            delegate.onBindViewHolder(holder, getItem(position), payLoads);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressWarnings("WeakerAccess")
    protected RecyclerView.ViewHolder createFallbackViewHolder(Context context) {
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(new Space(context)) {
        };
    }
}
