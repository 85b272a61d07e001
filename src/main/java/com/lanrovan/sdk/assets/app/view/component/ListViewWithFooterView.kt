/*
 * A ListView that always ends with one footer row. The footer is inflated from a fixed layout and
 * added in the constructor. Callers can set the footer's click listener and the text of its
 * custom_tv label.
 */
package com.lanrovan.sdk.assets.app.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.TextView

import com.lanrovan.sdk.assets.R

class ListViewWithFooterView : ListView {
    private var footerView: View? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflated without a parent and added during construction, so the footer is in place
        // before any adapter is set.
        footerView = LayoutInflater.from(context).inflate(R.layout.as_custom_add_item_with_desc, null, false)
        addFooterView(footerView)
    }

    fun setFooterViewOnClickListener(listener: View.OnClickListener) {
        footerView?.setOnClickListener(listener)
    }

    fun setFooterViewName(footerName: String) {
       // Looks up the label inside the footer each time the name is set, rather than keeping a
       // reference to it.
       val tvCustom = footerView?.findViewById<View>(R.id.custom_tv) as TextView
        tvCustom.setText(footerName)
    }
}
