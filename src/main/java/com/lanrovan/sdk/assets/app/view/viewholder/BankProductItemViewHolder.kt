/*
 * Holds a product row's view and looks up its name and description text views once, so callers can
 * bind them without repeated lookups.
 */
package com.lanrovan.sdk.assets.app.view.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.lanrovan.sdk.assets.R

class BankProductItemViewHolder(private val rootView : View): RecyclerView.ViewHolder(rootView) {

    /**
     * The cast throws at construction if the layout lacks this id or the view is not a TextView.
     */
    private val productNameView: TextView = rootView.findViewById<View>(R.id.tvProductName) as TextView

    private val productInfoView: TextView = rootView.findViewById<View>(R.id.tvProInfoDesc) as TextView

    fun getProductNameView(): TextView {
        return productNameView
    }

    fun getProductInfoView(): TextView {
        return productInfoView
    }

    fun getRootView(): View {
        return rootView
    }

}
