/*
 * Shows a bank list from a presenter and either returns the tapped bank to the calling activity or
 * opens a bank detail screen. The view is built in onCreateView, and onViewCreated then asks the
 * presenter to fetch banks. Results come back through onDataLoaded or showEmpty, both of which go
 * to showBanks to fill the adapter. The list stays invisible until showBanks or onError reveals
 * it. The chooseBank argument decides, once in initViews, what a row tap does.
 */
package com.lanrovan.sdk.assets.app.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.BankRegularActivity
import com.lanrovan.sdk.assets.app.view.component.SideBar
import com.lanrovan.sdk.assets.app.view.fragment.base.BaseMvpFragment
import com.lanrovan.sdk.assets.data.entity.ArrayBanks
import com.lanrovan.sdk.assets.data.entity.Bank
import unnamed.AssetsApi
import unnamed.AssetsDetailView
import unnamed.AssetsManager
import unnamed.BankIntentHelper
import unnamed.BankListAdapter
import unnamed.BankListDefaults
import unnamed.BankListPresenter
import unnamed.BasePresenter
import unnamed.ErrorReporter

class BankListFragment : BaseMvpFragment<AssetsDetailView, BasePresenter<AssetsDetailView>>(), AssetsDetailView {
    private var contentView: View? = null
    private var bankListView: ListView? = null
    private var adapter: BankListAdapter? = null
    /**
     * Set only from the chooseBank argument; when true, a tap returns a result instead of opening
     * a detail screen.
     */
    private var chooseBankMode: Boolean = false
    private var cache: HashMap<Any, Any>? = null


    override fun onDataLoaded(o: Any?) {
        this.showBanks(o as ArrayBanks?)
    }

    override fun createPresenter(): BasePresenter<AssetsDetailView> {
        return this.newPresenter()
    }

    override fun onRetry() {
        dismissLoading()
    }

    /**
     * The cast depends on createPresenter having built a BankListPresenter through newPresenter.
     */
    override fun loadData() {
        (getPresenter() as BankListPresenter).fetchBanks()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container nothing is inflated and initViews never runs, so adapter and
        // bankListView stay null.
        return if (container != null) {
            contentView = inflater.inflate(R.layout.as_frg_bank_list, container, false)
            initViews()
            contentView
        } else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    private fun initViews() {
        val sideBar = contentView?.run {
            findViewById<SideBar>(R.id.sidebar)
        } as SideBar

        bankListView = contentView?.run {
            findViewById<ListView>(R.id.bank_list_view)
        } as ListView

//        初始化数据和ui
        when (arguments?.getBoolean("chooseBank")) {
            true -> {
                chooseBankMode = true
                adapter = BankListAdapter(activity, mutableListOf(), 0, true)
            }
            else -> {
                adapter = BankListAdapter(activity, mutableListOf(), 0)
            }
        }

        bankListView?.apply {
            divider = this@BankListFragment.resources.getDrawable(R.color.as_divider_translate)
            adapter = this@BankListFragment.adapter
            onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // 分组标题行不响应点击
                    if (!this@BankListFragment.adapter!!.isHeader(position)) {
                        when (chooseBankMode) {
                            true -> {
                                // 选择银行后把结果返回给调用方
                                val intent = Intent()
                                // List positions count header rows too, so getBankPosition turns
                                // the tapped position into an index into getBanks() before the
                                // lookup.
                                val bank = this@BankListFragment.adapter!!.getBanks()[(this@BankListFragment.adapter!!.getBankPosition(position))]
                                BankIntentHelper.putExtra(intent, bank, "data_bank")
                                // The caller gets RESULT_OK with the bank stored by
                                // BankIntentHelper under "data_bank", and this activity closes.
                                activity!!.setResult(Activity.RESULT_OK, intent)
                                activity!!.finish()
                            }
                            else -> {
                                // View type 0 is a concrete bank row, which passes its id and
                                // name. Any other type opens the same activity with TYPE_OTHER and
                                // no bank data.
                                when (this@BankListFragment.adapter?.getItemViewType(position)) {
                                    0 -> {
                                        val intent = Intent()
                                        intent.setClass(activity, BankRegularActivity::class.java)
                                        val bank = this@BankListFragment.adapter!!.getBanks()[(this@BankListFragment.adapter!!.getBankPosition(position))]
                                        val bundle = Bundle()
                                        bundle.putString(BankRegularFragment.KEY_BANK_ID, bank.id.toString())
                                        bundle.putString(BankRegularFragment.KEY_BANK_NAME, bank.name)
                                        intent.putExtras(bundle)
                                        activity!!.startActivityForResult(intent, 0)
                                    }
                                    else -> {
                                        val intent = Intent()
                                        intent.setClass(activity, BankRegularActivity::class.java)
                                        intent.putExtra(BankRegularFragment.KEY_TYPE,
                                                BankRegularFragment.TYPE_OTHER)
                                        activity!!.startActivityForResult(intent, 0)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Kept hidden while loading; showBanks or onError makes it visible.
            visibility = View.INVISIBLE
        }

        sideBar?.apply {
            setOnLetterChangedListerer(object : SideBar.OnLetterChangedListener {
                // s is a section index from the side bar. Jumping happens only when the adapter
                // reports an index, and the row comes from getPositionForSection.
                override fun onLetterChanged(s: Int) {
                    if (adapter!!.hasIndex()) {
                        val position = adapter?.getPositionForSection(s)
                        bankListView?.apply {
                            setSelection(position!!)
                        }
                    }

                }
            })
        }
    }

    /**
     * The same AssetsManager API object is fetched twice and passed for both API parameters, along
     * with the data store.
     */
    fun newPresenter(): BankListPresenter {
        return BankListPresenter(
                AssetsManager.getInstance().getApi() as AssetsApi,
                AssetsManager.getInstance().getApi() as AssetsApi,
                AssetsManager.getInstance().getDataStore()
        )
    }


    override fun onError(e: Exception?) {
        ErrorReporter.report(e)
        // The list is shown even after a failure, with whatever the adapter already holds, which
        // is empty if no data has arrived yet.
        bankListView?.apply {
            visibility = View.VISIBLE
        }
    }

    override fun showEmpty() {
        // With no data from the presenter, the built-in BankListDefaults set is shown instead.
        showBanks(BankListDefaults.DEFAULT_BANKS)
    }

    /**
     * 展示银行列表
     *
     * @param banks 银行数据
     */
    fun showBanks(banks: ArrayBanks?) {
        // A null banks leaves the adapter untouched, but the list is still made visible below.
        banks?.apply {
            // Hot banks go first and their count is passed to setBanks, so the adapter knows where
            // the hot group ends. For example, 3 hot and 20 other banks give a 23-item list with
            // size 3.
            val size = hotPlatform.size
            val bankList = ArrayList<Bank>()
            bankList.addAll(hotPlatform)
            bankList.addAll(allPlatform)
            adapter?.apply {
                setBanks(bankList, size)
                notifyDataSetChanged()
            }

        }

        bankListView?.apply {
            visibility = View.VISIBLE
        }

    }

    fun clearViewCache() {
        cache?.apply {
            clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
