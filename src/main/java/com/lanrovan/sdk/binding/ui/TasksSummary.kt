/*
 * A bar summarising asynchronous task progress: while attached, a SummaryController drives a
 * SummaryHost.Listener that sets this view's visibility and progress value.
 */
package com.lanrovan.sdk.binding.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.lanrovan.sdk.assets.R
import unnamed.SummaryController
import unnamed.SummaryHost

/**
 * 异步任务状态显示摘要
 */
class TasksSummary(context: Context, attrs: AttributeSet)
    : RelativeLayout(context, attrs) {

    private val progressBarLazy = lazy { findViewById(R.id.as_progress_bar) as ProgressBar }
    private val progressBar
        get() = progressBarLazy.value

    private val summaryListener = object : SummaryHost.Listener {
        override fun onVisibility(visible: Boolean) {
            // GONE rather than INVISIBLE, so a hidden summary takes no layout space.
            this@TasksSummary.visibility = if (visible) View.VISIBLE else View.GONE
        }

        override fun onProgress(progress: Int) {
            progressBar.progress = progress
        }

    }
    private val holderController = SummaryController()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        holderController.attach(summaryListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the listener registered in onAttachedToWindow.
        holderController.detach(false)
    }

}
