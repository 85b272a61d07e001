/*
 * Runs an SDK login for one bank. onCreate reads the bank and an optional account id from the
 * launch intent and hands them to FsSdkLoginPresenter.login, which reports back through the view
 * methods. The presenter is attached in onCreate and detached in onDestroy. Login starts only on a
 * fresh launch, while later resumes notify the presenter instead. Success finishes with RESULT_OK
 * and cancellation finishes with RESULT_CANCELED.
 */
package com.lanrovan.sdk.binding.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.lanrovan.sdk.binding.data.Bank
import unnamed.BindingEnvironment
import unnamed.FsSdkLoginContract
import unnamed.FsSdkLoginPresenter
import unnamed.ProgressView
import unnamed.Toaster
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * SDK登录视图
 *
 * 请使用 [createIntent] 创建启动的Intent
 */
class FsSdkLoginView : Activity(), FsSdkLoginContract.View {
    /**
     * True only when onCreate received no saved state, meaning a fresh start rather than a
     * recreation.
     */
    private var firstLaunch = false
    /**
     * Set in onPause and cleared at the end of each onResume, so it marks a resume that follows a
     * pause.
     */
    private var paused = false

    private val toastView by lazy { Toaster(this) }

    private val loadingView by lazy { ProgressView(this, false) }

    private val presenter: FsSdkLoginPresenter by lazy {
        FsSdkLoginPresenter(this, BindingEnvironment.instance().dataProvider())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter.attachView(this)

        firstLaunch = (savedInstanceState == null)
        if (firstLaunch) {
            val bank = intent.getParcelableExtra<Bank>("bank")

            val accountId =
                    intent.getLongExtra("account_id", Long.MIN_VALUE).takeIf { it != Long.MIN_VALUE }

            presenter.login(bank, accountId)
        }
    }

    override fun onResume() {
        super.onResume()

        // The first resume of a fresh start is skipped because login was just started; a recreated
        // screen or any resume after a pause calls onViewResumed.
        if (!firstLaunch || paused) {
            presenter.onViewResumed()
        }
        paused = false
    }

    override fun onPause() {
        super.onPause()

        paused = true
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.detachView(false)
    }

    override fun showToast(text: CharSequence) = toastView.showToast(text)

    override fun showToast(resId: Int) = toastView.showToast(resId)

    override fun showLoadingView(resId: Int) = loadingView.showLoadingView(resId)

    override fun hideLoadingView() = loadingView.hideLoadingView()

    override fun onLoginSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onLoginCanceled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object Launcher {
        /**
         * 创建启动的Intent
         *
         * @param context 上下文
         * @param bank 银行
         * @param accountId 账户ID
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, bank: Bank, accountId: Long? = null) =
                Intent(context, FsSdkLoginView::class.java).apply {
                    // The cast selects the Parcelable overload of putExtra, which onCreate reads
                    // back with getParcelableExtra.
                    putExtra("bank", bank as Parcelable)
                    if (null != accountId) {
                        putExtra("account_id", accountId)
                    }
                }
    }
}
