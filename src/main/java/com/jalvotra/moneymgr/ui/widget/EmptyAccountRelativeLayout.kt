/*
 * Compound view that inflates its own layout into itself and then keeps references to two of the
 * inflated children.
 */
package com.jalvotra.moneymgr.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.jalvotra.moneymgr.R

class EmptyAccountRelativeLayout : RelativeLayout {

	private lateinit var customAssetView: View
	private lateinit var emptyContainer : LinearLayout

	constructor(context: Context) : this(context, null)

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
		val inflater = LayoutInflater.from(context)
		// attachToRoot is true, so the layout's views become direct children of this
		// RelativeLayout during construction.
		inflater.inflate(R.layout.empty_account, this, true)
	}

	/**
	 * Called after XML inflation, by which time the constructor has already added the children
	 * looked up here.
	 */
	override fun onFinishInflate() {
		customAssetView = findViewById(R.id.custom_asset)
		emptyContainer = findViewById(R.id.empty_ll) as LinearLayout
	}
}
