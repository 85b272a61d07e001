/*
 * Extends the Mosby MVP fragment with two kinds of lifecycle plumbing that subclasses share. Each
 * lifecycle callback pushes a matching FragmentEvent into one BehaviorSubject, and bindUntilEvent
 * and bindUntilDetach hand that subject to LifecycleHelper so Rx streams can be tied to a stage.
 * Resume, hidden changes and every teardown callback also feed updateInteraction, which turns the
 * resumed-and-not-hidden state into single onVisibleToUser or onInvisibleToUser calls. onCreate
 * builds the loading object that showLoading and dismissLoading drive, so those two calls have no
 * effect before it.
 */
package com.lanrovan.sdk.assets.app.view.fragment.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.hannesdorfmann.mosby.mvp.MvpFragment
import unnamed.BankListDefaults
import unnamed.BasePresenter
import rx.subjects.BehaviorSubject
import unnamed.FragmentEvent
import unnamed.LifecycleHelper
import unnamed.MvpView
import rx.Observable

abstract class BaseMvpFragment<V : MvpView,

        P : BasePresenter<V>> : MvpFragment<V, P>() {

    private var loadingDialog: BankListDefaults? = null

    /**
     * As a BehaviorSubject it hands the latest event to each new subscriber, so a stream bound
     * between onStart and onResume receives START at once.
     */
    private val lifecycleSubject: BehaviorSubject<FragmentEvent> = BehaviorSubject.create()

    /**
     * Last state reported to the visibility hooks; it starts false, so the first resume while
     * showing fires onVisibleToUser.
     */
    private var interactive = false

    /**
     * 代表用户能直接与fragment交互
     */
    open fun onVisibleToUser() = Unit
    /**
     * 代表fragment不能直接交互
     */
    open fun onInvisibleToUser() = Unit

    /**
     * The default ignores the data; subclasses override it to react.
     */
    open fun onDataReceived(data: Any) = Unit

    /**
     * 当fragment处于显示状态时,收到back按键,如果处理了则返回true, 否则返回false
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    /**
     * True only while resumed and not hidden via hide(); a resumed fragment that a transaction has
     * hidden counts as not showing.
     */
    fun isShowing() = isResumed && isHidden.not()

    /**
     * Fires a hook only on a change: after onPause sets false, the later false calls from onStop,
     * onDestroyView, onDestroy and onDetach do nothing.
     */
    private fun updateInteraction(interactionStatue: Boolean) {
        if (interactive != interactionStatue) {
            interactive = interactionStatue
            if (interactive) {
                // 开始交互
                onVisibleToUser()
            } else {
                // 停止交互
                onInvisibleToUser()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // RESUME is emitted whether or not the fragment is hidden; only the interaction hook
        // depends on isShowing.
        lifecycleSubject.onNext(FragmentEvent.RESUME)
        // 此时,只能说明fragment处于过得状态,
        // 但不能保证fragment被用户操作(mActivity被显示,即当前fragment被show())
        if (isShowing()) {
            //交互
            updateInteraction(true)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Re-checks the full state instead of using the hidden flag alone, so un-hiding a fragment
        // that is not resumed does not report it as visible.
        if (isShowing()) {
            updateInteraction(true)
        } else {
            updateInteraction(false)
        }

    }

    override fun onPause() {
        // The hook and the PAUSE event run before super.onPause, and the same order holds in the
        // later teardown callbacks.
        updateInteraction(false)
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        updateInteraction(false)
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    override fun onDestroyView() {
        updateInteraction(false)
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    override fun onDestroy() {
        updateInteraction(false)
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
    }

    override fun onDetach() {
        updateInteraction(false)
        lifecycleSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }

    /**
     * Passes the shared subject and the target event to LifecycleHelper; the returned Transformer
     * is applied with Observable.compose, as bindUntilDetach does.
     */
    open fun <T>bindUntilEvent(event: FragmentEvent): Observable.Transformer<T, T>  {
        return LifecycleHelper.bindUntilEvent<T>(lifecycleSubject, event)
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        lifecycleSubject.onNext(FragmentEvent.ATTACH)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    // 当前的fragment的Observable的生命周期小于此fragment的生命周期, 则fragment退出堆栈是,Observable就会结束
    fun <T>bindUntilDetach(source: Observable<T>): Observable<T> {
        return source.compose(this.bindUntilEvent<T>(FragmentEvent.DETACH))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
        // Built with the host activity; until this runs loadingDialog is null, and the safe calls
        // in showLoading and dismissLoading do nothing.
        loadingDialog = BankListDefaults(this@BaseMvpFragment.activity)
    }

    protected fun showLoading(type: Int) {
        loadingDialog?.show(type)
    }

    protected fun dismissLoading() {
        loadingDialog?.dismiss()
    }

}
