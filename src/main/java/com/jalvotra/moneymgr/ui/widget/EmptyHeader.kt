/*
 * Plain LinearLayout filled with the empty_bg colour that starts with full parent width and zero
 * height.
 */
package com.jalvotra.moneymgr.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import com.jalvotra.moneymgr.R

class EmptyHeader : LinearLayout {
	constructor(context: Context) : this(context, null)
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
		setBackgroundColor(resources.getColor(R.color.empty_bg))
		// With height 0 the header takes no vertical space unless its layout params are replaced.
		val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
		layoutParams = lp
	}
}
