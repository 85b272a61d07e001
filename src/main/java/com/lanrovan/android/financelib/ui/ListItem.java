package com.lanrovan.android.financelib.ui;

/**
 * An item of a MultiTypeAdapter: which delegate shows it, how many grid columns it takes, and its
 * place in the list (the adapter keeps items sorted).
 */
public interface ListItem extends Comparable<ListItem> {
    int getViewType();

    int getSpanSize();

    /** How the row behaves (0: a product counting down to its start); the view type unless an item says otherwise. */
    default int getDisplayType() {
        return getViewType();
    }
}
