package com.finance.shelf.presentation.widget;

import android.content.Context;

/**
 * The shelf's pull-to-refresh header: the asset module's.
 */
public class PullToRefreshHeader extends com.finance.asset.presentation.widget.PullToRefreshHeader {

    public PullToRefreshHeader(Context context) {
        super(context);
    }
}
