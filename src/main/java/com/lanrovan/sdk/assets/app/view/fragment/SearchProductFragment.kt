/*
 * Shows a grid of hot products and opens an add screen for the one tapped. When the view is
 * created, loadData asks the SearchProductPresenter for hot products. Results arrive through
 * onDataLoaded, or through showEmpty, which supplies BankListDefaults.HOT_PRODUCTS. Both paths end
 * in showHotProducts, which refills the shared hotModels list in place and notifies the adapter.
 * The click handler maps the item's type or miniType to a product label and picks between two
 * activities, which receive the item by different channels.
 */
package com.lanrovan.sdk.assets.app.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView

import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.AddFundActivity
import com.lanrovan.sdk.assets.app.view.activity.AddFundWithSwitchActivity
import com.lanrovan.sdk.assets.app.view.component.GridViewWithHeaderAndFooter
import com.lanrovan.sdk.assets.app.view.fragment.base.BaseMvpFragment
import com.lanrovan.sdk.assets.app.vo.AddFundVO
import com.lanrovan.sdk.assets.data.entity.HotModelItem
import com.lanrovan.sdk.assets.data.entity.HotProductModel

import unnamed.AssetsDetailView
import unnamed.AssetsManager
import unnamed.BankListDefaults
import unnamed.BasePresenter
import unnamed.CacheUtils
import unnamed.DensityUtils
import unnamed.ErrorReporter
import unnamed.SearchProductPresenter

/**
 * Acts as the view for its presenter. The presenter must be a SearchProductPresenter because
 * loadData casts it to that type.
 */
class SearchProductFragment : BaseMvpFragment<AssetsDetailView, BasePresenter<AssetsDetailView>>(), AssetsDetailView {
    private var adapter: HotProductAdapter? = null
    /**
     * One list instance is shared by reference with the adapter and the click handler, so it is
     * only cleared and refilled, never replaced.
     */
    private val hotModels = arrayListOf<HotModelItem>()

    override fun onDataLoaded(data: Any) {
        showHotProducts(data as HotProductModel)
    }

    override fun createPresenter(): BasePresenter<AssetsDetailView> {
        return newPresenter()
    }

    override fun onRetry() {
        dismissLoading()
    }

    /**
     * Returns the same list instance, not a copy, so click positions index the rows the adapter
     * shows.
     */
    val viewModels: ArrayList<HotModelItem>
        get() = hotModels


    private var rootView: View? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // With no parent container nothing is inflated and no view is returned.
        if (container == null) {
            return null
        }
        // The root view is kept across view destruction, so a recreated view reuses the layout and
        // the grid is wired only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.as_frg_search_product, container, false)
            initGridView()
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including when the cached root view is reused, so hot
        // products are reloaded each time.
        loadData()
    }

    private fun initGridView() {
        val gridview = rootView?.findViewById<View>(R.id.gridview) as GridViewWithHeaderAndFooter
        // Needs the fragment to be attached, since activity is forced non-null.
        adapter = HotProductAdapter(activity!!, hotModels)
        gridview.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
                var fundType: String? = null
                var product: String
                val hotModels = viewModels
                val model = hotModels[i]
                // Regular, network and bank items use their type as fundType. Regular maps to the
                // same bank label as bank.
                if (model.type.equals(getString(R.string.as_regular_en)) || model.type.equals(getString(R.string.as_network_en)) ||
                        model.type.equals(getString(R.string.as_bank_en))) {
                    fundType = model.type
                    val TYPE = model.type
                    if (TYPE == getString(R.string.as_regular_en)) {
                        product = getString(R.string.as_bank)
                    } else if (TYPE == getString(R.string.as_fund_en)) {
                        product = getString(R.string.as_fund)
                    } else if (TYPE == getString(R.string.as_network_en)) {
                        product = getString(R.string.as_network)
                    } else if (TYPE == getString(R.string.as_bank_en)) {
                        product = getString(R.string.as_bank)
                    } else {
                        product = getString(R.string.as_assets)
                    }
                } else if (model.type.equals(getString(R.string.as_fund_en))) {
                    fundType = model.miniType
                    val SUB_TYPE = model.miniType
                    if (SUB_TYPE == getString(R.string.as_money_en)) {
                        product = getString(R.string.as_money)
                    } else if (SUB_TYPE == getString(R.string.as_bond_en)) {
                        product = getString(R.string.as_bond)
                    } else if (SUB_TYPE == getString(R.string.as_stock_fund_en)) {
                        product = getString(R.string.as_stock)
                    } else {
                        product = getString(R.string.as_assets)
                    }
                } else {
                    product = getString(R.string.as_assets)
                }

                val intent = Intent()
                // Stock and bond funds open the add screen with the switch option
                if (fundType.equals(getString(R.string.as_stock_fund_en)) || fundType.equals(getString(R.string.as_bond_en))) {
                    // The whole item is packed into an AddFundVO and attached through CacheUtils
                    // under the key "extra_add_fund_data", not as plain extras.
                    val data = AddFundVO()
                    data.id = model.id
                    data.name = model.name
                    data.type = product
                    data.desc = model.overview
                    data.enType = fundType
                    data.code = model.code
                    intent.setClass(activity, AddFundWithSwitchActivity::class.java)
                    CacheUtils.putData(intent, data, "extra_add_fund_data")
                } else {
                    // Other items travel as string extras under AddFundActivity's key constants,
                    // with the numeric id converted to a string.
                    intent.setClass(activity, AddFundActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString(AddFundActivity.keyType, product)
                    bundle.putString(AddFundActivity.keyId,
                            model.id.toString())
                    bundle.putString(AddFundActivity.keyName,
                            model.name)
                    bundle.putString(AddFundActivity.keyDesc,
                            model.overview)
                    bundle.putString(AddFundActivity.keyCode,
                            model.code)
                    bundle.putString(AddFundActivity.keyEnType,
                            fundType)
                    intent.putExtras(bundle)
                }
                // Started from the host activity with request code 0, so the result is delivered
                // to that activity rather than to this fragment.
                activity!!.startActivityForResult(intent, 0)
            }
        })
        val inflater = LayoutInflater.from(activity)
        val topTitleView = inflater.inflate(R.layout.as_hot_fund_header, gridview as ViewGroup, false)
        // The header is added as a non-selectable row above the product grid.
        gridview.addHeaderView(topTitleView, null, false)
        gridview.adapter = adapter
    }

    /**
     * The same repository instance is passed as both of the first two arguments.
     */
    fun newPresenter(): SearchProductPresenter {
        return SearchProductPresenter(AssetsManager.getInstance().getRepository(), AssetsManager.getInstance().getRepository(),
                (AssetsManager.getInstance().getApi()))
    }

    /**
     * A null response is ignored and the current rows stay. A non-null response must carry a
     * non-null hotProducts list because of the !! below.
     */
    fun showHotProducts(response: HotProductModel?) {
        if (response != null) {
            hotModels.clear()
            hotModels.addAll(response.hotProducts!!)
            // The adapter is null until initGridView runs. Data that arrives earlier still fills
            // the list and appears once the grid binds it.
            if (null != adapter) {
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Errors are only reported, and the grid keeps whatever rows it already had.
     */
    override fun onError(error: Exception?) {
        ErrorReporter.report(error)
    }

    /**
     * An empty result is shown as the built-in default hot products instead of an empty grid.
     */
    override fun showEmpty() {
        showHotProducts(BankListDefaults.HOT_PRODUCTS)
    }

    /**
     * Delegates to the presenter. Results come back asynchronously through onDataLoaded, showEmpty
     * or onError.
     */
    override fun loadData() {
        (presenter as SearchProductPresenter).loadHotProducts()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Binds each HotModelItem to a grid cell that shows its name and code. Positions index the
     * list straight through, and the item id is the position.
     */
    inner class HotProductAdapter(private val context: Context, private val models: ArrayList<HotModelItem>) : BaseAdapter() {
        private var inflater: LayoutInflater? = null
        private var itemHeight: Int = 0

        init {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            itemHeight = DensityUtils.dp2px(context, 49f)
        }

        override fun getItem(i: Int): Any? {
            return getModel(i)
        }

        fun getModel(position: Int): HotModelItem? {
            return models[position]
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getCount(): Int {
            return models.size
        }

        /**
         * A recycled view reuses the ViewHolder kept in its tag. New rows are inflated without a
         * parent, so layout params are set on every bind to full width and content height.
         */
        override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View? {
            var view = view
            val viewHolder: ViewHolder
            if (view == null) {
                view = inflater?.inflate(R.layout.as_fund_grid_item, null)
                viewHolder = ViewHolder()
                viewHolder.codeView = view?.findViewById<View>(R.id.item_code_tv) as TextView
                viewHolder.nameView = view?.findViewById<View>(R.id.item_name_tv) as TextView

                view?.tag = viewHolder
            } else {
                viewHolder = view.tag as ViewHolder
            }

            val model = getModel(i)
            viewHolder.nameView?.text = model?.name
            viewHolder.codeView?.text = model?.code
            view?.layoutParams = AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)
            return view
        }
    }

    /**
     * Caches a row's two text views in the view tag so findViewById runs only when a row is first
     * inflated.
     */
    class ViewHolder {
        var nameView: TextView? = null
        var codeView: TextView? = null
    }
}
