/*
 * Wraps a row view without looking up or binding any child views.
 */
package com.lanrovan.sdk.assets.app.view.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View

class NotFoundTipVH(view: View) : RecyclerView.ViewHolder(view) {
}
