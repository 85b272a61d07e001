/*
 * A compact task row that shows no task details: a progress bar while work is pending, otherwise a
 * status message with a cancel button for failed or canceled tasks. As in the full row, a
 * HolderController drives a TaskController.Listener registered while the view is attached, and
 * setTaskHolder also toggles the whole row's visibility.
 */
package com.lanrovan.sdk.binding.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanrovan.sdk.assets.R
import unnamed.CanceledStatus
import unnamed.CompletedStatus
import unnamed.FailedStatus
import unnamed.HolderController
import unnamed.RunningStatus
import unnamed.SucceededStatus
import unnamed.TaskController
import com.lanrovan.sdk.binding.manager.TaskHolder
import unnamed.TaskItemView
import unnamed.TaskStatus

class TaskItemSimple(context: Context, attrs: AttributeSet)
    : RelativeLayout(context, attrs), TaskItemView {

    private val progressBarLazy = lazy { findViewById(R.id.as_progress_bar) as ProgressBar }
    private val messageContainerLazy = lazy { findViewById<View>(R.id.as_message_container) }
    private val cancelViewLazy = lazy { findViewById<View>(R.id.as_cancel) }
    private val messageViewLazy = lazy { findViewById(R.id.as_message) as TextView }

    private val progressBar
        get() = progressBarLazy.value
    private val messageContainer
        get() = messageContainerLazy.value
    private val cancelView
        get() = cancelViewLazy.value
    private val messageView
        get() = messageViewLazy.value

    private val taskListener = object : TaskController.Listener {
        override fun onBind(task: TaskHolder) {
            // the simple view shows no task details
        }

        override fun onProgress(progress: Int) {
            updateProgress(progress)
        }

        override fun onStatus(status: TaskStatus, message: CharSequence) {
            updateStatus(status, message)
        }

    }
    private val holderController = HolderController(context)

    override fun getTaskHolder(): TaskHolder? {
        return holderController.getTaskHolder()
    }

    override fun setTaskHolder(task: TaskHolder?) {
        // A null task hides the row without calling bind, so the controller is not told and keeps
        // whatever task it held.
        if (task == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            holderController.bind(task)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Events reach this listener only between attach and detach.
        holderController.attach(taskListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        holderController.detach(false)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Cancel and row clicks are forwarded to the controller; handlers are set after inflation
        // so the child views exist.
        cancelView.setOnClickListener {
            holderController.cancel()
        }

        setOnClickListener {
            holderController.onClick()
        }
    }

    private fun updateProgress(progress: Int) {
        // Unlike the full row, no percentage text is written.
        progressBar.progress = progress
    }

    private fun updateStatus(status: TaskStatus, message: CharSequence) {
        when {
            // Running, succeeded and completed show the message without cancel; failed and
            // canceled add the cancel button; any other status shows only the progress bar.
            status == RunningStatus
                    || status is SucceededStatus
                    || status == CompletedStatus -> {
                progressBar.visibility = View.GONE
                messageContainer.visibility = View.VISIBLE
                messageView.text = message
                messageView.visibility = View.VISIBLE
                cancelView.visibility = View.GONE
            }
            status is FailedStatus || status is CanceledStatus -> {
                progressBar.visibility = View.GONE
                messageContainer.visibility = View.VISIBLE
                messageView.text = message
                messageView.visibility = View.VISIBLE
                cancelView.visibility = View.VISIBLE
            }
            else -> {
                // The message text is not updated here, so the hidden container keeps the last
                // message until a later status shows it again.
                progressBar.visibility = View.VISIBLE
                messageContainer.visibility = View.GONE
            }
        }
    }
}
