package com.finance.shelf.presentation.adapter;

import android.app.Activity;

import unnamed.DetailItem;
import unnamed.DetailRowDelegate;

/**
 * A product of the shelf: name, rate and term; a tap opens the product's page.
 */
public class BaseItemAdapterDelegate extends DetailRowDelegate {

    public BaseItemAdapterDelegate(Activity activity) {
        super(activity, DetailItem.SHELF_ITEM, com.sdkfinanceshelf.R.layout.sdk_finance_asset_item_detail_row);
    }
}
