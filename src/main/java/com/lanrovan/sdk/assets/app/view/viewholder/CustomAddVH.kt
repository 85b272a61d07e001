/*
 * Holds a row with a text label and an optional top spacer, both looked up once at construction.
 */
package com.lanrovan.sdk.assets.app.view.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.lanrovan.sdk.assets.R

class CustomAddVH(v: View, isShowMarginTop: Boolean) : RecyclerView.ViewHolder(v) {

    private val customTextView: TextView = v.findViewById<View>(R.id.custom_tv) as TextView
    private val rootView = v
    init {
        // When isShowMarginTop is false the spacer is set to GONE, so it takes no space in the
        // layout.
        if (!isShowMarginTop) {
            val marginTopView: View = v.findViewById(R.id.margin_top_view)
            marginTopView.visibility = View.GONE
        }
    }

    fun getRootView() = rootView

    /**
     * Takes a string resource id; the String overload sets the text directly.
     */
    fun setName(nameId: Int) {
        customTextView.setText(nameId)
    }

    fun setName(nameStr: String) {
        customTextView.text = nameStr
    }

}
