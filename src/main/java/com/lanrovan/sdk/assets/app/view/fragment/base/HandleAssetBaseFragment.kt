/*
 * Adds to the MVP base a shared frame that holds a subclass's own layout plus a pop-up area where
 * choosers appear. onCreateView wraps the subclass layout in a common root and keeps the pop-up
 * frame, and the visibility hooks attach and detach that frame as the fragment starts or stops
 * being interactive. Each show…Chooser call builds a chooser through ChooserFactory inside the
 * frame, keeps it as the current one and highlights the text view it edits. onBackPressed
 * dismisses a showing chooser before letting the key pass on.
 */
package com.lanrovan.sdk.assets.app.view.fragment.base

import android.os.Bundle
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lanrovan.sdk.assets.R
import unnamed.AmountChooser
import unnamed.BasePresenter
import unnamed.Chooser
import unnamed.ChooserFactory
import unnamed.DateChooser
import unnamed.MvpView
import unnamed.ReceivableChooser
import unnamed.TextHelper

abstract class HandleAssetBaseFragment<V : MvpView,

        P : BasePresenter<V>> : BaseMvpFragment<V, P>(),

        Chooser.StatusListener {

    // 用户显示其他的显示界面: 如输入界面等
    private var popupFrame: LinearLayout? = null

    /**
     * Only the most recently shown chooser is kept, and onBackPressed checks only this one.
     */
    private var dataChooser: Chooser? = null

    /**
     * Text view currently highlighted; resetTextColor recolours it, and highlightTextView replaces
     * it.
     */
    private var selectedTextView: TextView? = null

    /**
     * Valid only after onCreateView has set popupFrame; before that the cast throws.
     */
    fun getPopupFrame(): LinearLayout {
        return popupFrame as LinearLayout
    }

    @LayoutRes abstract fun getLayoutId(): Int

    abstract fun initViews(rootView: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The shared layout holds both the content container and the pop-up frame.
        val root = inflater!!.inflate(R.layout.as_assets_base_activity, container, false)

        val rootContainer = root.findViewById<View>(R.id.rootView) as LinearLayout

        popupFrame = root.findViewById<View>(R.id.popupFrame) as LinearLayout

        // Passing rootContainer as the parent attaches the subclass layout inside it.
        LayoutInflater.from(context).inflate(getLayoutId(), rootContainer)

        // initViews receives the outer root, so it can find both the subclass views and the pop-up
        // frame, which is already assigned by now.
        this.initViews(root)

        return root
    }

    fun highlightTextView(textView: TextView?) {
        // The previous selection is recoloured first, so at most one text view is blue; a null
        // argument only clears the highlight.
        resetTextColor()
        selectedTextView = textView
        selectedTextView?.setTextColor(resources.getColor(R.color.as_number_blue))
    }

    fun resetTextColor() {
        if (selectedTextView != null) {
            val strTextView = selectedTextView?.text.toString()
            // Placeholder text gets the unit colour and any other text the deep grey.
            selectedTextView?.setTextColor(if (TextHelper.isPlaceholder(strTextView))
                resources.getColor(R.color.as_unit_txt) else resources.getColor(R.color.as_globalTxtGrayDeep))
        }
    }

    // show内部的view
    override fun onVisibleToUser() {
        super.onVisibleToUser()
        val rootView = this.view
        if (rootView is ViewGroup) {
            // findViewById searches the whole tree, so the frame is added back only when it is no
            // longer in the hierarchy, for example after onInvisibleToUser removed it.
            if (rootView.findViewById<View>(R.id.popupFrame) == null) {
                rootView.addView(this.getPopupFrame())
            }
        }
    }

    // 隐藏内部的view
    override fun onInvisibleToUser() {
        super.onInvisibleToUser()
        val rootView = this.view
        if (rootView is ViewGroup) {
            rootView.removeView(this.getPopupFrame())
        }
    }


    override fun onBackPressed(): Boolean {
        // 先判断popup是否显示,如果显示,则先隐藏
        if (dataChooser != null) {
            // A showing chooser consumes the back key: it is dismissed and true marks the key as
            // handled.
            if (dataChooser?.isShowing() == true) {
                dataChooser?.dismiss()
                return true
            }
        }

        return super.onBackPressed()
    }

    protected fun showAmountChooser(textView: TextView) {
        // Sets the number pad to 12 integer digits and 2 decimal digits through integerCount and
        // decimalCount.
        showNumberChooser(textView, 12, 2)
    }
    /**
     * 显示数字键盘输入界面
     * */
    protected fun showNumberChooser(textView: TextView, integerCount: Int, decimalCount: Int) {
        // This fragment is the status listener here, while the date and receivable variants take
        // the listener from the caller.
        dataChooser = ChooserFactory.create(context, popupFrame, textView,
                integerCount, decimalCount, this)
        dataChooser?.show()
        highlightTextView(textView)
    }

    protected fun showDateChooser(selectDate: Long, textView: TextView, dataSelectListener: DateChooser.Listener, onChooserStatueListener: Chooser.StatusListener) {
        dataChooser = ChooserFactory.create(context, popupFrame, selectDate, 0, dataSelectListener, onChooserStatueListener)
        dataChooser?.show()
        highlightTextView(textView)
    }

    protected fun showReceivableChooser(receivableWay: Int, textView: TextView, dataSelectListener: ReceivableChooser.Listener, onChooserStatueListener: Chooser.StatusListener) {
        dataChooser = ChooserFactory.create(context, popupFrame, receivableWay, dataSelectListener, onChooserStatueListener)
        dataChooser?.show()
        highlightTextView(textView)
    }

    protected fun showReceivableChooserBy(receivableWay: Int, textView: TextView, dataSelectListener: ReceivableChooser.Listener, onChooserStatueListener: Chooser.StatusListener) {
        // Same parameters as showReceivableChooser, but the chooser comes from
        // ChooserFactory.createBy.
        dataChooser = ChooserFactory.createBy(context, popupFrame, receivableWay, dataSelectListener, onChooserStatueListener)
        dataChooser?.show()
        highlightTextView(textView)
    }

    /**
     * 这里通过数字键盘做选择器
     */
    protected fun showChooser(listener: AmountChooser.Listener) {
        // No text view is tied to this chooser, so the current selection is reset to its normal
        // colour rather than a new one being highlighted; selectedTextView itself is kept.
        dataChooser = ChooserFactory.create(context, popupFrame, listener, this)
        dataChooser?.show()
        resetTextColor()
    }

    override fun onChooserStatusChange(show: Boolean) {

    }

}
