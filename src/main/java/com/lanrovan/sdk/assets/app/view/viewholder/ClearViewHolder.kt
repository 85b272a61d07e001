/*
 * Caches a list row's clear button at construction, so callers get it without another lookup.
 */
package com.lanrovan.sdk.assets.app.view.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.lanrovan.sdk.assets.R

class ClearViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    private val clearButton: TextView = v.findViewById<View>(R.id.clear_btn) as TextView
    fun getClearButton(): TextView {
        return clearButton
    }

}
