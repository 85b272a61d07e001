/*
 * Shows a list of banks, with a section of frequently used banks first and all banks after it,
 * plus a sidebar for jumping by letter. onViewCreated calls loadData, the presenter fetches the
 * banks, and onDataLoaded passes the result to showBanks, which refills the shared list and
 * rebinds the adapter. A bank tap either opens the product chooser or returns the bank to the
 * calling activity, depending on the mode read from the arguments. The footer row opens a screen
 * for adding a custom bank.
 */
package com.lanrovan.sdk.assets.app.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.AddCustomBankFinanceActivity
import com.lanrovan.sdk.assets.app.view.activity.ChooseBankProductActivity
import com.lanrovan.sdk.assets.app.view.component.SideBar
import com.lanrovan.sdk.assets.app.view.fragment.base.BaseMvpFragment
import com.lanrovan.sdk.assets.data.entity.ArrayBanks
import com.lanrovan.sdk.assets.data.entity.Bank
import com.lanrovan.sdk.assets.data.entity.BankProduct
import kotlin.jvm.JvmField
import unnamed.AssetsApi
import unnamed.AssetsManager
import unnamed.AssetsDetailView
import unnamed.BankListDefaults
import unnamed.BasePresenter
import unnamed.CacheUtils
import unnamed.ErrorReporter
import unnamed.FinanceBankPresenter
import unnamed.ImageLoader
import unnamed.MoneyBaseAdapterHelper
import unnamed.SectionedListAdapter

class FinanceBankFragment : BaseMvpFragment<AssetsDetailView, BasePresenter<AssetsDetailView>>(), AdapterView.OnItemClickListener, AssetsDetailView {

    private var rootView: View? = null
    private var bankListView: ListView? = null
    private var sideBar: SideBar? = null
    private var adapter: BankListAdapter? = null
    /**
     * Number of leading entries in banks that form the hot section; reset on each showBanks.
     */
    private var hotCount: Int = 0
    /**
     * This same list instance is given to the adapter, and showBanks clears and refills it in
     * place.
     */
    private val banks = ArrayList<Bank>()

    private var mode = MODE_CHOOSE_PRODUCT

    override fun onDataLoaded(data: Any?) {
        showBanks(data as ArrayBanks?)
    }

    override fun createPresenter(): BasePresenter<AssetsDetailView> {
        return newPresenter()
    }

    override fun onRetry() {
        dismissLoading()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container nothing is inflated, so initViews never runs and the view fields stay
        // null.
        if (container == null) {
            return null
        }
        // The inflated root is kept and reused on later calls, so the mode is read and the views
        // are set up only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.as_frg_finance_bank, container, false)
            mode = arguments!!.getInt(KEY_SOURCE_FROM, MODE_CHOOSE_PRODUCT)
            initViews()
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    private fun initViews() {
        bankListView = rootView?.findViewById(R.id.bank_list_view) as ListView
        bankListView?.onItemClickListener = this
        sideBar = rootView?.findViewById(R.id.sidebar) as SideBar
        sideBar?.setOnLetterChangedListerer(object : SideBar.OnLetterChangedListener {
            override fun onLetterChanged(index: Int) {
                // A letter jump happens only when the adapter reports a hot section; the adapter
                // maps the letter index to a list position.
                if (adapter!!.hasHotSection() && bankListView != null) {
                    bankListView!!.setSelection(adapter!!.getPositionForSection(index))
                }
            }
        })
        // The adapter starts empty with a hot count of 0 and is attached to the list only in
        // showBanks.
        adapter = BankListAdapter(activity!!, banks, hotCount)
    }


    internal inner class BankListAdapter(context: Context, sortList: ArrayList<Bank>, hotSize: Int) : SectionedListAdapter<Bank>(context, sortList, hotSize) {

        override fun getHotSectionTitle(context: Context): String {
            return context.resources.getString(R.string.as_commonly_use_bank)
        }

        override fun getItemView(position: Int, convertView: View?, parent: ViewGroup): View {
            val helper = MoneyBaseAdapterHelper.get(parent.context, convertView, parent, R.layout.as_bank_item)
            val tvBankName = helper.getView(R.id.tvBankName) as TextView
            val icon = helper.getView(R.id.icon) as ImageView

            val bank = getItem(position) as Bank
            tvBankName.text = getItem(position).name
            // A blank icon URL is passed as null, so the loader gets no address to fetch.
            ImageLoader.with(parent.context)
                    .load(if (bank.iconUrl.isBlank()) null else bank.iconUrl)
                    .build()
                    .into(icon)

            // The last row of a section gets the full-width divider and every other row gets the
            // half divider, since both calls use the same isSectionEnd check.
            helper.setVisible(R.id.halfDivider, !isSectionEnd(position))
            helper.setVisible(R.id.fullDivider, isSectionEnd(position))

            return helper.view
        }

        override fun getFooterTitle(): String? {
            return getString(R.string.as_add_other_bank)
        }
    }

    private fun openAddCustomBank() {
        val intent = Intent(activity, AddCustomBankFinanceActivity::class.java)
        // An empty BankProduct is cached on the intent under "data_bank_product" before the
        // activity is started with request code 0.
        CacheUtils.put(intent, BankProduct(), "data_bank_product")
        activity!!.startActivityForResult(intent, 0)
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {

        if (adapter != null) {
            val viewType = adapter!!.getItemViewType(position)
            // View type 0 is a bank row and 2 is the footer; any other type is ignored.
            when (viewType) {

                0 -> if (mode == MODE_CHOOSE_PRODUCT) {
                    val mIntent = Intent(activity, ChooseBankProductActivity::class.java)
                    CacheUtils.put(mIntent, adapter?.getItem(position), "data_bank")
                    activity!!.startActivityForResult(mIntent, 0)

                } else if (mode == MODE_RETURN_RESULT) {
                    // In return mode the chosen bank is cached on the host activity's own intent,
                    // and that intent is returned as the OK result before the activity finishes.
                    val intent = activity!!.intent
                    CacheUtils.put(intent, adapter?.getItem(position), "data_bank")
                    activity!!.setResult(Activity.RESULT_OK, activity!!.intent)
                    activity!!.finish()

                }

                2 -> openAddCustomBank()
            }
        }
    }

    fun newPresenter(): FinanceBankPresenter = FinanceBankPresenter(AssetsManager.getInstance().assetsApi as AssetsApi, AssetsManager.getInstance().assetsApi as AssetsApi, AssetsManager.getInstance().assetsRepository)

    override fun onError(e: Exception?) {
        ErrorReporter.report(e)
    }



    override fun showLoading() {
        showLoading(BankListDefaults.LOADING)
    }


    /**
     * A null response leaves an empty list with a hot count of 0. Otherwise hot banks come first,
     * then all banks; for example, 3 hot and 20 others give 23 rows, and the first 3 form the hot
     * section.
     */
    fun showBanks(response: ArrayBanks?){
        banks.clear()
        hotCount = 0
        if (response != null) {
            val hotBanks = response.hotPlatform
            val allBanks = response.allPlatform

            banks.addAll(hotBanks)
            banks.addAll(allBanks)
            hotCount = hotBanks.size
        }

        adapter?.setData(banks, hotCount)
        // The adapter is set again on every call, which also covers the first load when the list
        // has no adapter yet.
        bankListView?.adapter = adapter
    }

    /**
     * Results arrive asynchronously through onDataLoaded, and errors through onError.
     */
    override fun loadData() {
        (presenter as FinanceBankPresenter).loadBanks()
    }

    companion object {

        /**
         * Mode in which a tapped bank is returned to the caller as an activity result.
         */
        @JvmField
        var MODE_RETURN_RESULT = 1

        /**
         * Argument key for the mode; when it is missing, onCreateView falls back to
         * MODE_CHOOSE_PRODUCT.
         */
        @JvmField
        var KEY_SOURCE_FROM = "sourceFrom"
        @JvmField
        val MODE_CHOOSE_PRODUCT = 0
    }

}
