/*
 * Caches a history row's name text view once, so setName can update the label, and exposes the
 * whole row view to callers.
 */
package com.lanrovan.sdk.assets.app.view.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.lanrovan.sdk.assets.R

class HistoryItemVH(view: View): RecyclerView.ViewHolder(view) {

    private val rootView = view
    private val nameView: TextView = view.findViewById<View>(R.id.history_name_tv) as TextView


    fun getRootView() = rootView

    fun setName(name: String) {
        nameView.text = name
    }

}
