/*
 * Caches a category row's text view, so setName can show a string resource by id, and exposes the
 * row view to callers.
 */
package com.lanrovan.sdk.assets.app.view.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.lanrovan.sdk.assets.R

class MoreCategoryVH(view: View) : RecyclerView.ViewHolder(view) {

    private val rootView = view
    private val categoryView = view.findViewById<View>(R.id.category_tv) as TextView

    fun getRootView() = rootView

    fun setName(nameId: Int) {
        categoryView.setText(nameId)
    }

}
