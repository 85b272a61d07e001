/*
 * Shows a single title row in a RecyclerView list. The caller sets the title later from a string
 * resource id, so one holder can be rebound with different titles.
 */
package com.lanrovan.sdk.assets.app.view.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.lanrovan.sdk.assets.R

class SuggestTipViewHolder1(v: View) :
        RecyclerView.ViewHolder(v) {

    private val titleTv: TextView = v.findViewById(R.id.title_tv) as TextView

    fun setTitle(titleId: Int) {
        titleTv.setText(titleId)
    }
}
