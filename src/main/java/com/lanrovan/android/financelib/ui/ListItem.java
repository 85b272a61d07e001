package com.lanrovan.android.financelib.ui;

/**
 * An item of a MultiTypeAdapter: which delegate shows it, how many grid columns it takes, and its
 * place in the list (the adapter keeps items sorted).
 */
public interface ListItem extends Comparable<ListItem> {
    int getViewType();

    int getSpanSize();
}
