/*
 * A TextView whose constructors apply a font loaded from an asset path through
 * ProfitColorResolver.
 */
package com.lanrovan.sdk.assets.app.view.component

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import unnamed.ProfitColorResolver

class NumberTextView: TextView {
    /**
     * Both shorter constructors delegate to the three-argument one, so the font is applied however
     * the view is created.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int): super(context, attributeSet, defStyleAttr) {
        // 环创数字的专用字体
        typeface = ProfitColorResolver.getTypeface("fonts/GothamRounded-Book.ttf")
    }
}
