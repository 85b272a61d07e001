/*
 * Shows a single title row in a RecyclerView list, with its text fixed once when the holder is
 * built.
 */
package com.lanrovan.sdk.assets.app.view.viewholder

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.lanrovan.sdk.assets.R

class SuggestTipViewHolder(v: View, message: String) :
        RecyclerView.ViewHolder(v) {

    private val titleTv: TextView = v.findViewById(R.id.title_tv) as TextView

    init {
        // An empty message hides the title (GONE, so it takes no space) instead of showing a blank
        // line.
        if (TextUtils.isEmpty(message))
            titleTv.visibility = View.GONE
        else
            titleTv.text = message
    }
}
