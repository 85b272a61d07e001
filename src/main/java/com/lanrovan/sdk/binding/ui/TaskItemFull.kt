/*
 * A task row view that shows a task's icon, title, percentage progress and status message, and
 * forwards cancel and row clicks. A HolderController owns the bound task and, while the view is
 * attached, pushes bind, progress and status events into the listener below, which updates the
 * child views.
 */
package com.lanrovan.sdk.binding.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanrovan.sdk.assets.R
import unnamed.CanceledStatus
import unnamed.FailedStatus
import unnamed.HolderController
import unnamed.ImageLoader
import unnamed.RunningStatus
import unnamed.TaskController
import com.lanrovan.sdk.binding.manager.TaskHolder
import unnamed.TaskItemView
import unnamed.TaskStatus

/**
 * 任务信息的完整视图封装
 */
class TaskItemFull(context: Context, attrs: AttributeSet)
    : RelativeLayout(context, attrs), TaskItemView {

    /**
     * Each lookup runs on first access, and the cast throws if the id is absent, so none of these
     * may be read before the layout is inflated.
     */
    private val logoViewLazy = lazy { findViewById(R.id.as_logo) as ImageView }
    private val nameViewLazy = lazy { findViewById(R.id.as_name) as TextView }
    private val progressTextViewLazy = lazy { findViewById(R.id.as_progress_text) as TextView }
    private val progressBarLazy = lazy { findViewById(R.id.as_progress_bar) as ProgressBar }
    private val cancelViewLazy = lazy { findViewById<View>(R.id.as_cancel) }
    private val messageViewLazy = lazy { findViewById(R.id.as_message) as TextView }

    private val logoView
        get() = logoViewLazy.value
    private val nameView
        get() = nameViewLazy.value
    private val progressTextView
        get() = progressTextViewLazy.value
    private val progressBar
        get() = progressBarLazy.value
    private val cancelView
        get() = cancelViewLazy.value
    private val messageView
        get() = messageViewLazy.value

    private val taskListener = object : TaskController.Listener {
        override fun onBind(task: TaskHolder) {
            // Blank icon URLs are passed to the loader as null, so a whitespace-only string is
            // handled like a missing URL.
            ImageLoader.with(context).load(task.info.iconUrl?.takeIf { it.isNotBlank() })
                    .options().into(logoView)
            nameView.text = task.title ?: task.info.name // 优先使用描述，其次使用增加的名称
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
        // A null task goes straight to the controller; unlike the simple row, this view's
        // visibility is left unchanged.
        holderController.bind(task)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is registered only while the view is in a window; onDetachedFromWindow
        // undoes this.
        holderController.attach(taskListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        holderController.detach(false)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Handlers are set here because the child views exist only once inflation finishes; this
        // is also the first lookup of cancelView.
        cancelView.setOnClickListener {
            holderController.cancel()
        }

        setOnClickListener {
            holderController.onClick()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgress(progress: Int) {
        progressBar.progress = progress
        // Progress 42 reads "42%"; this concatenation is why the lint warning is suppressed.
        progressTextView.text = "$progress%"
    }

    private fun updateStatus(status: TaskStatus, message: CharSequence) {
        // Running is matched by equality, failed and canceled by type; every other status falls to
        // the else branch. Failed and canceled hide the progress widgets, show cancel and change
        // the background.
        when {
            status == RunningStatus -> {
                messageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                progressTextView.visibility = View.VISIBLE
                cancelView.visibility = View.GONE
                // The literal exceeds Int.MAX_VALUE, so Kotlin types it as Long; toInt() keeps the
                // low 32 bits, the negative Int form Android uses for an ARGB color.
                messageView.setTextColor(0xfff04a3a.toInt()) // ARGB
                this.setBackgroundColor(0xffffffff.toInt())
            }
            status is FailedStatus || status is CanceledStatus -> {
                messageView.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
                progressTextView.visibility = View.GONE
                cancelView.visibility = View.VISIBLE
                messageView.setTextColor(0xfff04a3a.toInt()) // ARGB
                this.setBackgroundColor(0xfff3f8fc.toInt())
            }
            else -> {
                messageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                progressTextView.visibility = View.VISIBLE
                cancelView.visibility = View.GONE
                // Only the message color differs from the running branch.
                messageView.setTextColor(0xff0197ff.toInt()) // ARGB
                this.setBackgroundColor(0xffffffff.toInt())
            }
        }

        // Set after the branch so every status updates the text.
        messageView.text = message
    }
}
