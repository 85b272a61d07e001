package unnamed

import android.content.Context
import com.lanrovan.sdk.binding.manager.TaskHolder
import rx.Subscription

/** Where a binding task stands, as its views show it. */
sealed class TaskStatus

/** Logging in, fetching or parsing. */
object RunningStatus : TaskStatus()

/** Done, and its result is already shown. */
object CompletedStatus : TaskStatus()

/** Done just now. */
class SucceededStatus : TaskStatus()

class FailedStatus : TaskStatus()

class CanceledStatus : TaskStatus()

/** A task's changes, told to the view that shows it. */
interface TaskController {
    interface Listener {
        fun onBind(task: TaskHolder)

        fun onProgress(progress: Int)

        fun onStatus(status: TaskStatus, message: CharSequence)
    }
}

/**
 * Binds one task to a view: the view's listener hears the task's changes while attached; cancel
 * asks the server to stop the task, a tap reads it again from the server.
 */
class HolderController(private val context: Context) {
    private var holder: TaskHolder? = null
    private var listener: TaskController.Listener? = null
    private val onChange = Runnable { notifyListener() }

    fun getTaskHolder(): TaskHolder? = holder

    fun bind(task: TaskHolder?) {
        holder?.removeListener(onChange)
        holder = task
        if (listener != null) {
            task?.addListener(onChange)
        }
        notifyListener()
    }

    fun attach(listener: TaskController.Listener) {
        this.listener = listener
        holder?.addListener(onChange)
        notifyListener()
    }

    fun detach(retain: Boolean) {
        holder?.removeListener(onChange)
        if (!retain) {
            listener = null
        }
    }

    fun cancel() {
        holder?.cancel()
    }

    fun onClick() {
        holder?.reload()
    }

    private fun notifyListener() {
        val l = listener ?: return
        val h = holder ?: return
        l.onBind(h)
        l.onProgress(h.progress())
        l.onStatus(h.status(), h.message(context))
    }
}

/** The tasks in progress, summed up for a view. */
interface SummaryHost {
    interface Listener {
        fun onVisibility(visible: Boolean)

        fun onProgress(progress: Int)
    }
}

/** Shows while any binding task runs; its progress is the share of the tasks already done. */
class SummaryController {
    private var subscription: Subscription? = null

    fun attach(listener: SummaryHost.Listener) {
        subscription?.unsubscribe()
        subscription = AppDataProvider.getInstance().taskSource.observeTaskHolders().subscribe({ tasks ->
            val running = tasks.count { !it.isFinished() }
            listener.onVisibility(running > 0)
            listener.onProgress(if (tasks.isEmpty()) 0 else (tasks.size - running) * 100 / tasks.size)
        }, { error -> Logger.error("SummaryController", "tasks", error) })
    }

    fun detach(retain: Boolean) {
        subscription?.unsubscribe()
        subscription = null
    }
}
