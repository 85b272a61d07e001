/*
 * Lays out a name, a code, a tag and an arrow in one row, and shortens the name during measuring
 * so that the name and the code fit the width left over. The untruncated name is kept in fullName,
 * and each measure pass starts from that text. A text watcher picks up outside changes to the name
 * and asks for a new layout. The settingName flag stops the layout's own truncating writes from
 * being mistaken for such changes. When the name has to be shortened, the name view and the code
 * block are measured again with exact widths.
 */
package com.lanrovan.sdk.assets.app.view.component

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lanrovan.sdk.assets.R

import unnamed.DensityUtil

class AutoSubTextLinearLayout : LinearLayout {

    private lateinit var nameTextView: TextView
    private lateinit var codeTextView: TextView
    private lateinit var tagTextView: TextView
    private lateinit var arrowImageView: ImageView
    private lateinit var codeLayout: LinearLayout
    /**
     * Width left for the name and the code together. It is recalculated on every measure pass and
     * read by truncateText.
     */
    var textWidth = 0
    private var fullName: CharSequence = ""
    private var settingName = false



    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.as_auto_sub_text_relative_layout, this, true)
        // Called by hand so the child views are ready right after the constructor's inflate.
        onFinishInflate()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The framework may also call this later, for example after inflating from XML, so the
        // guard keeps the views and the watcher from being set up twice.
        if (::nameTextView.isInitialized) return
        nameTextView = findViewById<View>(R.id.name_tv) as TextView
        fullName = nameTextView.text
        nameTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Skips changes made by setNameText. Otherwise the truncated text would replace
                // fullName and start another layout pass.
                if (settingName) return
                fullName = nameTextView.text
                requestLayout()
            }
        })
        codeTextView = findViewById<View>(R.id.code_tv) as TextView
        tagTextView = findViewById<View>(R.id.tag_tv) as TextView
        arrowImageView = findViewById<View>(R.id.arrow_iv) as ImageView
        codeLayout = findViewById<View>(R.id.code_ll) as LinearLayout
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                // The available width is the row width minus a fixed 44 dp margin, then minus the
                // measured widths of the tag and the arrow.
                val maxWidth = this.measuredWidth - DensityUtil.dpToPx(context, 44f)
                val tagWidth = tagTextView.measuredWidth
                val arrowImageViewWith = arrowImageView.measuredWidth
                textWidth = maxWidth - tagWidth - arrowImageViewWith

                val nameWidth = nameTextView.paint.measureText(fullName.toString())
                val codeWidth = measureTextWidth(codeTextView)
                if (nameWidth + codeWidth > textWidth) {
                    val nameText = truncateText(fullName)
                    setNameText(nameText)
                    var lp = nameTextView.layoutParams as LinearLayout.LayoutParams
                    // Fixes the name view to the exact pixel width of its truncated text, keeping
                    // its previous height as the upper limit.
                    var childWidthSpec = LinearLayout.getChildMeasureSpec(
                            MeasureSpec.EXACTLY, 0, measureTextWidth(nameTextView).toInt())
                    var childHeightSpec = LinearLayout.getChildMeasureSpec(
                            MeasureSpec.AT_MOST,
                            paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin, nameTextView.measuredHeight)
                    nameTextView.measure(childWidthSpec, childHeightSpec)



                    // The code block gets whatever is left of the row, after an 18 dp margin, once
                    // the tag and the shortened name are taken out.
                    val codeLlWith = this.measuredWidth - DensityUtil.dpToPx(context, 18f)
                    val maxCodeLayoutWidth = codeLlWith - tagTextView.measuredWidth - nameTextView.measuredWidth
                    childWidthSpec = LinearLayout.getChildMeasureSpec(
                            MeasureSpec.EXACTLY, 0, maxCodeLayoutWidth)
                    childHeightSpec = LinearLayout.getChildMeasureSpec(
                            MeasureSpec.EXACTLY, 0, codeLayout.measuredHeight)
                    codeLayout.measure(childWidthSpec, childHeightSpec)
                } else setNameText(fullName)
    }

    private fun setNameText(text: CharSequence) {
        // Writing identical text is skipped, so no change event or extra layout is triggered.
        if (text.toString() == nameTextView.text.toString()) return
        settingName = true
        nameTextView.text = text
        settingName = false
    }

    private fun measureTextWidth(tv: TextView): Float {
        return tv.getPaint().measureText(tv.getText().toString())
    }

    // Shortens the name until the name and the code fit into textWidth
    private fun truncateText(s: CharSequence): CharSequence {
        // Tries ever-shorter prefixes, starting two characters short of the full text. It returns
        // one character less than the first prefix that fits beside the code. For a 10-character
        // name whose 6-character prefix fits first, 5 characters are shown. If no prefix of 1 or
        // more characters fits, the result is empty.
        for (index in s.length - 2 downTo 1) {
            if (nameTextView.paint.measureText(s.toString().substring(0, index)) + measureTextWidth(codeTextView) <= textWidth) {
                return s.toString().substring(0, index - 1)
            }
        }
        return ""
    }
}
