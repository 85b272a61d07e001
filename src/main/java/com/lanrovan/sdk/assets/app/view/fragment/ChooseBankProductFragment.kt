/*
 * Shows the products of one bank, read from the arguments under "data_bank", in a list whose
 * footer offers a custom product entry, and opens an add-finance screen for the chosen row.
 * onCreateView inflates the layout once and calls initViews, which reads the bank and wires the
 * list. onViewCreated then calls loadData, which passes that bank to the BankProductPresenter.
 * onDataLoaded casts its data to ArrayBankProduct and hands it to bindProducts, which stores
 * hotProducts and builds the adapter. Both add screens are started for a result with request code
 * 0 through the host activity.
 */
package com.lanrovan.sdk.assets.app.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.AddBankFinanceActivity
import com.lanrovan.sdk.assets.app.view.activity.AddCustomBankFinanceActivity
import com.lanrovan.sdk.assets.app.view.component.ListViewWithFooterView
import com.lanrovan.sdk.assets.app.view.fragment.base.BaseMvpFragment
import com.lanrovan.sdk.assets.data.entity.ArrayBankProduct
import com.lanrovan.sdk.assets.data.entity.Bank
import com.lanrovan.sdk.assets.data.entity.BankProduct
import unnamed.AdapterViewHelper
import unnamed.AssetsDetailView
import unnamed.AssetsManager
import unnamed.AssetsApi
import unnamed.BankListDefaults
import unnamed.BankProductPresenter
import unnamed.BasePresenter
import unnamed.CacheUtils
import unnamed.CommonAdapter
import unnamed.ErrorReporter

class ChooseBankProductFragment : BaseMvpFragment<AssetsDetailView, BasePresenter<AssetsDetailView>>(), AdapterView.OnItemClickListener, AssetsDetailView {

    private var listView: ListViewWithFooterView? = null
    private var bank: Bank? = null
    private var adapter: CommonAdapter<BankProduct>? = null
    private var products: List<BankProduct>? = null
    /**
     * Cached so a later onCreateView returns the same view, and initViews runs only on the first
     * inflation.
     */
    private var rootView: View? = null
    override fun onDataLoaded(data: Any?) {
        bindProducts(data as ArrayBankProduct?)
    }

    override fun createPresenter(): BasePresenter<AssetsDetailView> {
        return buildPresenter()
    }

    override fun onRetry() {
       dismissLoading()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container, no view is created and loadData is not reached through onViewCreated.
        if(container == null) return null
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.as_frg_finance_bank_with_footview,container, false)
            initViews()
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    private fun initViews() {
        bank = CacheUtils.readArgument(arguments, Bank::class.java, "data_bank")
        // Without a bank the host activity is finished and listView is left null, so nothing is
        // wired.
        if(bank == null) {
            activity!!.finish()
            return
        }
        listView = rootView?.findViewById<View>(R.id.bank_list_view) as ListViewWithFooterView
        listView?.setFooterViewOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                openCustomBankFinance()
            }
        })
        listView?.setOnItemClickListener(this)
        // The footer label is a formatted string that embeds the bank name.
        listView?.setFooterViewName(getString(R.string.as_other_bank_product_1, bank?.name!!))
        rootView?.findViewById<View>(R.id.sidebar)?.visibility = View.GONE
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val mIntent = Intent(activity, AddBankFinanceActivity::class.java)
        val asBankProduct = products?.get(position)
        // The click position indexes products directly, so rows and products must share the same
        // order; the bank id is copied onto the product before it is sent.
        asBankProduct?.bankId = bank?.id!!
        CacheUtils.putExtra(mIntent, asBankProduct, "data_bank_product")
        activity!!.startActivityForResult(mIntent, 0)
    }

    private fun openCustomBankFinance() {
        val intent = Intent()
        intent.setClass(activity, AddCustomBankFinanceActivity::class.java)
        val bankProduct = BankProduct()
        bankProduct.bankName =  bank?.name!!
        CacheUtils.putExtra(intent, bankProduct, "data_bank_product")
        activity!!.startActivityForResult(intent, 0)
    }

    private fun setupAdapter() {
        adapter = object : CommonAdapter<BankProduct>(activity, R.layout.as_bank_product_item) {
            override fun convert(helper: AdapterViewHelper, item: BankProduct) {
                helper.setText(R.id.tvProductName, item.name)
                helper.setText(R.id.tvProInfoDesc, item.overview)
                // Only the last row gets the full divider and all others get the half divider;
                // with 3 items, position 2 shows fullDivider and positions 0 and 1 show
                // halfDivider.
                helper.setVisible(R.id.fullDivider, helper.getPosition() == adapter!!.count -1)
                helper.setVisible(R.id.halfDivider, helper.getPosition() != adapter!!.count - 1)
            }

        }
        // A new adapter is created on every bindProducts call rather than updating the existing
        // one.
        adapter?.setItems(products)
        listView?.setAdapter(adapter)
    }

    fun getBankId(): Int {
        // Unwraps both the bank and its id, so it throws if either is null.
        return bank!!.id!!
    }

    fun buildPresenter(): BankProductPresenter {
        val api = AssetsManager.getInstance().getApi() as AssetsApi
        // Both presenter arguments come from the same getApi call on the shared AssetsManager
        // instance.
        val api1 = AssetsManager.getInstance().getApi() as AssetsApi
        val repository = AssetsManager.getInstance().getRepository()
        return BankProductPresenter(api, api1, repository)
    }

    fun bindProducts(response: ArrayBankProduct?) {
        // A null response keeps the previous products and adapter unchanged.
        if (response != null) {
            products = response.hotProducts
            setupAdapter()
        }
    }

    override fun showError(e: Exception?) {
        ErrorReporter.report(e)
    }

    override fun showEmpty() {
        // The empty state is shown through showLoading with the BankListDefaults.EMPTY value.
        showLoading(BankListDefaults.EMPTY)
    }

    override fun loadData() {
       (getPresenter() as BankProductPresenter).loadProducts(bank)
    }
}
