package unnamed

import rx.android.schedulers.AndroidSchedulers
import android.content.Context
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.binding.data.Bank
import com.lanrovan.sdk.binding.data.LoginType
import com.lanrovan.sdk.binding.data.Task
import com.lanrovan.sdk.binding.data.TaskWait
import com.lanrovan.sdk.binding.manager.Code
import com.lanrovan.sdk.binding.manager.Verification
import com.lanrovan.sdk.binding.ui.SecurityStatementActivity
import com.lanrovan.sdk.binding.ui.ServerLoginFaqActivity
import com.lanrovan.sdk.binding.ui.VerificationActivity
import android.content.Intent
import rx.Subscription
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Logs in to one bank with one of its log-in types: the server makes a task, which is read every
 * half second until it ends. A code the bank asks for opens the code screen (once per request);
 * the form ends when the task finishes and shows the reason when it fails.
 */
class LoginPresenter(bank: Bank, loginTypeIndex: Int, private val accountId: Long?, private val context: Context) {

    /** The bank and the log-in type this form is for. */
    class Form(val bank: Bank, val loginType: LoginType) {
        val usernameHint: String get() = loginType.usernameHint
        val passwordHint: String get() = loginType.passwordHint
    }

    val bank = Form(bank, bank.loginTypes[loginTypeIndex])

    private var view: LoginContract.View? = null
    private var running: Subscription? = null
    private var askedCode: TaskWait? = null

    fun attachView(view: LoginContract.View) {
        this.view = view
    }

    fun detachView(finishing: Boolean) {
        running?.unsubscribe()
        view = null
    }

    fun isInternetTerm() = bank.bank.type == Bank.Type.INTERNET

    fun login(params: LoginContract.LoginParams) {
        view?.showProgress(R.string.as_bank_server_login_progress)
        askedCode = null
        follow(BindingApi.instance().login(bank.bank.id, bank.loginType.type, params.username, params.password,
                params.rememberPassword, accountId))
    }

    private fun follow(call: rx.Observable<Task>) {
        running?.unsubscribe()
        running = call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onTask(it) }, { fail(it.message ?: "") })
    }

    private fun onTask(task: Task) {
        val v = view ?: return
        when (task.status) {
            Task.Status.FINISH -> {
                v.hideProgress()
                v.showMessage(R.string.as_bank_server_login_done)
                v.finishWithResult()
                return
            }
            Task.Status.ERROR -> {
                fail(task.errorMessage ?: "")
                return
            }
            Task.Status.WAIT -> {
                val wait = task.taskWait
                if (wait != null && wait != askedCode) {
                    askedCode = wait
                    v.hideProgress()
                    context.startActivity(VerificationActivity.createIntent(context,
                            Verification(task.taskId, bank.bank, code(wait), task.errorMessage)))
                }
            }
            else -> {
            }
        }
        follow(rx.Observable.timer(500, TimeUnit.MILLISECONDS, Schedulers.io())
                .flatMap { BindingApi.instance().task(task.taskId) })
    }

    private fun code(wait: TaskWait): Code = when (wait.type) {
        TaskWait.Type.MOBILE -> Code.Sms(wait.message, wait.mobile)
        TaskWait.Type.PICTURE -> Code.Image(wait.message, wait.picture ?: "")
        TaskWait.Type.MOBILE_PICTURE -> Code.SmsAndImage(wait.message, wait.mobile, wait.picture ?: "")
    }

    private fun fail(message: String) {
        view?.hideProgress()
        view?.showMessage(message)
    }

    fun onFaqClick() = context.startActivity(ServerLoginFaqActivity.createIntent(context))

    fun onSecurityClick() = context.startActivity(Intent(context, SecurityStatementActivity::class.java))

    fun onTermClick() = UrlRouter.open(context, AppGlobals.getWebSite() + "/binding/term?bankId=" + bank.bank.id)

    fun onContactClick() = UrlRouter.open(context, AppGlobals.getWebSite() + "/binding/contact?bankId=" + bank.bank.id)
}
