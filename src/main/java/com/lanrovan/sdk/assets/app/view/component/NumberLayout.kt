/*
 * Draws one key as either a number label with an underline view or, when it has no number, a
 * delete icon. The number comes from the as_number XML attribute and onFinishInflate uses it to
 * pick which child views are shown. setPressed switches the visible parts to pressed colours
 * straight away. On release it posts a delayed restore on a main-looper Handler, and that restore
 * is cancelled by a later press or by detachment.
 */
package com.lanrovan.sdk.assets.app.view.component

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lanrovan.sdk.assets.R

class NumberLayout : LinearLayout {
    /**
     * A number containing this character keeps its text but has the underline view hidden.
     */
    private val separator = "·"
    /**
     * A null or empty value makes this a delete key: TextUtils.isEmpty treats both the same here
     * and in setPressed.
     */
    private var number: String? = null
    private var numberText: TextView? = null
    private var horizontalView: View? = null
    private var deleteIcon: ImageView? = null

    /**
     * Holds only the delayed colour-restore runnables posted by setPressed.
     */
    private lateinit var mHandler: Handler

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The attribute is read before inflation so that number is set by the time onFinishInflate
     * runs, and isClickable is set so touches drive setPressed.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typeArray = context?.obtainStyledAttributes(attrs, R.styleable.ASNumberLayout)
        number = typeArray?.getString(R.styleable.ASNumberLayout_as_number)
        typeArray?.recycle()

        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.as_number_layout, this, true)

        isClickable = true

        mHandler = Handler(Looper.getMainLooper())
    }

    /**
     * There are three cases: a number with the separator shows text only, an empty or null number
     * shows the delete icon only, and any other number keeps the layout's default text and
     * underline.
     */
    override fun onFinishInflate() {
        numberText = findViewById(R.id.number_tv) as TextView
        numberText?.text = number

        horizontalView = findViewById(R.id.horizontal_view)

        if (number?.contains(separator) == true) {
            horizontalView?.visibility = View.GONE
        } else if (TextUtils.isEmpty(number)) {
            // deleteIcon is assigned only here, so it is non-null exactly when number is empty,
            // which is the branch where setPressed uses it.
            deleteIcon = findViewById(R.id.delete_iv) as ImageView
            numberText?.visibility = View.GONE
            horizontalView?.visibility = View.GONE
            deleteIcon?.visibility = View.VISIBLE
        }
    }

    /**
     * A press cancels any pending restore so that an earlier release cannot overwrite the new
     * pressed colours. A release waits 200 ms before restoring, so a quick tap still shows the
     * pressed state.
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)

        if (pressed) {
            mHandler.removeCallbacksAndMessages(null)
            if (!TextUtils.isEmpty(number)) {
                numberText?.setTextColor(context.resources.getColor(R.color.as_number_blue))
                horizontalView?.setBackgroundColor(context.resources.getColor(R.color.as_number_blue))
            } else {
                deleteIcon?.setImageResource(R.drawable.as_number_delete_pressed)
            }
        } else {
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    if (!TextUtils.isEmpty(number)) {
                        numberText?.setTextColor(context.resources.getColor(R.color.as_assets_txt_black_dark))
                        horizontalView?.setBackgroundColor(context.resources.getColor(R.color.as_wheel_option_divider))
                    } else {
                        deleteIcon?.setImageResource(R.drawable.as_number_delete_normal)
                    }
                }
            },200)
        }
    }

    /**
     * Drops any pending restore so it does not run after the view has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        mHandler.removeCallbacksAndMessages(null)
    }
}
