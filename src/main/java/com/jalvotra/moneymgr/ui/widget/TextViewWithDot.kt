/*
 * TextView that can draw a small white dot near its top-right corner over the text, toggled by
 * setShowDot; each constructor calls initPaint to prepare what onDraw reads.
 */
package com.jalvotra.moneymgr.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

class TextViewWithDot : TextView {

	constructor(context: Context) : super(context) {
		initPaint()
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		initPaint()
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		initPaint()
	}

	/**
	 * Initialized after super() but before each constructor body, so initPaint sees them; the
	 * offsets are raw pixels.
	 */
	private val dotSizeDp = 4f
	private val dotOffsetY = 15
	private val dotMarginRight = 5

	private var showDot = false
	private var dotRadius: Float = 0f
	private lateinit var mPaint: Paint
	private lateinit var fontMetrics: Paint.FontMetrics

	private fun initPaint() {
		// Converts 4dp to pixels, e.g. 8px at density 2.
		dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dotSizeDp, resources.displayMetrics)
		mPaint = Paint()
		mPaint.isDither = true
		mPaint.isAntiAlias = true
		mPaint.style = Paint.Style.FILL
		mPaint.color = Color.WHITE
		fontMetrics = paint.fontMetrics
	}

	override fun onDraw(canvas: Canvas?) {
		super.onDraw(canvas)
		if (showDot && canvas != null) {
			// E.g. width 200 and paddingRight 10 give x = 185; y is leading plus 15.
			val x = width.toFloat() - paddingRight - dotMarginRight
			val y = fontMetrics.leading + dotOffsetY
			canvas.drawCircle(x, y, dotRadius, mPaint)
		}
	}

	fun setShowDot(isShow: Boolean) {
		showDot = isShow
		invalidate()
	}
}
