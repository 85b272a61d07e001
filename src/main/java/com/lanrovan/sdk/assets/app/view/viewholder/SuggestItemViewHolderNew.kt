/*
 * Caches a suggestion row's tag, name and code text views at construction and exposes them with
 * the row view, leaving all binding to callers.
 */
package com.lanrovan.sdk.assets.app.view.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.lanrovan.sdk.assets.R

class SuggestItemViewHolderNew constructor(v: View) : RecyclerView.ViewHolder(v) {

    private val rootView = v

    private val tagView = v.findViewById<View>(R.id.tag_tv) as TextView

    private val nameView = v.findViewById<View>(R.id.name_tv) as TextView

    private val codeView = v.findViewById<View>(R.id.code_tv) as TextView

    fun getTagView() = tagView

    fun getNameView() = nameView

    fun getCodeView() = codeView

    fun getRootView() = rootView

}
