package com.lanrovan.sdk.assets.app.view.adapter

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.AddBankFinanceActivity
import com.lanrovan.sdk.assets.app.view.activity.AddFundActivity
import com.lanrovan.sdk.assets.app.view.activity.AddFundWithSwitchActivity
import com.lanrovan.sdk.assets.app.view.activity.AddNetworkLoanActivity
import com.lanrovan.sdk.assets.app.view.activity.AddStockActivity
import com.lanrovan.sdk.assets.app.view.activity.BankRegularActivity
import com.lanrovan.sdk.assets.app.view.activity.IHasSearchEditTextActivity
import com.lanrovan.sdk.assets.app.view.activity.SearchActivity
import com.lanrovan.sdk.assets.app.view.fragment.BankRegularFragment
import com.lanrovan.sdk.assets.app.vo.AddFundVO
import com.lanrovan.sdk.assets.app.vo.StockDictData
import com.lanrovan.sdk.assets.data.entity.AssetsBaseModel
import com.lanrovan.sdk.assets.data.entity.BankProduct
import com.lanrovan.sdk.assets.data.entity.NetPlatform
import unnamed.CacheUtils
import unnamed.StorageUtils

/**
 * The rows of the search list, in one of three modes: the search history (chips, then a row that
 * clears it), the results, or a tip that nothing matched. In the overview the results are
 * grouped: each category's title row, its first items and, when there are more, a row that opens
 * the category's own search. Choosing a result keeps it in the history and opens the screen that
 * adds it; choosing a history chip searches it again.
 */
class SearchItemAdapter(private val activity: IHasSearchEditTextActivity, list: ArrayList<AssetsBaseModel>,
                         private val bankName: String?, private var type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnCategorySelectListener {
        fun onCategorySelected(type: Int)
    }

    interface OnHistoryClearListener {
        fun onHistoryCleared()
    }

    val models = ArrayList<AssetsBaseModel>(list)
    private var mode = suggestTipOneType
    private var searchText: String? = null
    private var categoryListener: OnCategorySelectListener? = null
    private var historyListener: OnHistoryClearListener? = null

    fun setCategoryListener(listener: OnCategorySelectListener) {
        categoryListener = listener
    }

    fun setHistoryListener(listener: OnHistoryClearListener) {
        historyListener = listener
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun setSearchText(text: String) {
        searchText = text
        notifyDataSetChanged()
    }

    fun setModels(list: List<AssetsBaseModel>) {
        if (list !== models) {
            models.clear()
            models.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun addModels(list: List<AssetsBaseModel>) {
        models.addAll(list)
        notifyDataSetChanged()
    }

    /** Back to the history, with these items. */
    fun replaceModels(list: List<AssetsBaseModel>) {
        mode = suggestTipOneType
        searchText = null
        setModels(list)
    }

    fun clearModels() {
        models.clear()
    }

    override fun getItemCount(): Int = when (mode) {
        otherTipType -> 1
        suggestTipOneType -> if (models.isEmpty()) 0 else models.size + 1
        else -> models.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.as_search_item, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val name = holder.itemView.findViewById<TextView>(R.id.search_name_tv)
        val desc = holder.itemView.findViewById<TextView>(R.id.search_desc_tv)
        val model = if (position < models.size) models[position] else null
        val section = if (model != null && mode == historyItemType) sections[model.id] else null
        val fullWidth = mode != suggestTipOneType || model == null
        holder.itemView.layoutParams = RecyclerView.LayoutParams(
                if (fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        desc.visibility = View.GONE
        when {
            mode == otherTipType -> name.setText(R.string.as_search_no_result)
            model == null -> name.setText(R.string.as_search_clear_history)
            section != null && model.name == null -> {
                val title = activity.getString(section[0])
                name.text = if (section[2] == 1) activity.getString(R.string.as_search_more, title) else title
            }
            else -> {
                name.text = highlight(model.name ?: "")
                if (mode == historyItemType && !model.overview.isNullOrEmpty()) {
                    desc.text = model.overview
                    desc.visibility = View.VISIBLE
                }
            }
        }
        holder.itemView.setOnClickListener { onRowClicked(holder.adapterPosition) }
    }

    private fun highlight(text: String): CharSequence {
        val key = searchText
        val at = if (key.isNullOrEmpty()) -1 else text.lowercase().indexOf(key.lowercase())
        if (at < 0) return text
        val span = SpannableString(text)
        span.setSpan(ForegroundColorSpan(0xff3a8ee6.toInt()), at, at + key!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    private fun onRowClicked(position: Int) {
        if (position < 0 || mode == otherTipType) return
        val model = if (position < models.size) models[position] else null
        if (mode == suggestTipOneType) {
            if (model == null) {
                StorageUtils.clearLocalHistory(historyKey, type)
                models.clear()
                notifyDataSetChanged()
                historyListener?.onHistoryCleared()
            } else {
                val box = activity.getSearchEditText()
                box.setText(model.name)
                box.setSelection(box.text.length)
            }
            return
        }
        val section = if (model != null) sections[model.id] else null
        if (model == null || (section != null && model.name == null)) {
            if (section != null && section[2] == 1) categoryListener?.onCategorySelected(section[1])
            return
        }
        StorageUtils.addLocalHistory(historyKey, type, model, AssetsBaseModel::class.java)
        open(model)
    }

    /** The screen that adds the chosen product, by the type the server gave it. */
    private fun open(model: AssetsBaseModel) {
        val intent = Intent()
        when (model.type) {
            activity.getString(R.string.as_bank_en) -> {
                val product = BankProduct()
                product.id = model.id
                product.name = model.name ?: ""
                product.overview = model.overview ?: ""
                product.bankId = model.currId
                product.bankName = bankName ?: ""
                intent.setClass(activity, AddBankFinanceActivity::class.java)
                CacheUtils.putExtra(intent, product, "data_bank_product")
            }
            activity.getString(R.string.as_fund_en) -> {
                val miniType = model.miniType
                val product = activity.getString(when (miniType) {
                    activity.getString(R.string.as_money_en) -> R.string.as_money
                    activity.getString(R.string.as_bond_en) -> R.string.as_bond
                    activity.getString(R.string.as_stock_fund_en) -> R.string.as_stock
                    else -> R.string.as_assets
                })
                // Stock and bond funds are added on the screen with the switch, as the hot funds are.
                if (miniType == activity.getString(R.string.as_stock_fund_en) || miniType == activity.getString(R.string.as_bond_en)) {
                    val data = AddFundVO()
                    data.id = model.id
                    data.name = model.name
                    data.type = product
                    data.desc = model.overview
                    data.enType = miniType
                    data.code = model.code
                    intent.setClass(activity, AddFundWithSwitchActivity::class.java)
                    CacheUtils.putData(intent, data, "extra_add_fund_data")
                } else {
                    intent.setClass(activity, AddFundActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString(AddFundActivity.keyType, product)
                    bundle.putString(AddFundActivity.keyId, model.id.toString())
                    bundle.putString(AddFundActivity.keyName, model.name)
                    bundle.putString(AddFundActivity.keyDesc, model.overview)
                    bundle.putString(AddFundActivity.keyCode, model.code)
                    bundle.putString(AddFundActivity.keyEnType, miniType)
                    intent.putExtras(bundle)
                }
            }
            activity.getString(R.string.as_network_en) -> {
                val platform = NetPlatform()
                platform.id = model.id
                platform.name = model.name ?: ""
                platform.overview = model.overview ?: ""
                intent.setClass(activity, AddNetworkLoanActivity::class.java)
                CacheUtils.putExtra(intent, platform, "dataNetworkPlatfrom")
            }
            activity.getString(R.string.as_regular_en) -> {
                intent.setClass(activity, BankRegularActivity::class.java)
                intent.putExtra(BankRegularFragment.KEY_BANK_ID, model.id.toString())
                intent.putExtra(BankRegularFragment.KEY_BANK_NAME, model.name)
            }
            else -> {
                val stock = StockDictData()
                stock.name = model.name
                stock.internalCode = model.code
                stock.internalMarketCode = model.marketCode
                stock.displayCode = model.code
                stock.displayMarketCode = model.marketCode
                intent.setClass(activity, AddStockActivity::class.java)
                CacheUtils.putExtra(intent, stock, AddStockActivity.keyStock)
                intent.putExtra(AddStockActivity.keyMiniType, model.miniType)
            }
        }
        activity.startActivityForResult(intent, 0)
    }

    companion object {
        private const val historyKey = "clearKeyFund"

        @JvmField val suggestTipOneType = 0
        @JvmField val historyItemType = 1
        @JvmField val otherTipType = 2

        // The overview's section rows, as SearchListFragment pairs them: each category's title
        // row and its "more" row.
        @JvmField val extraType11 = -1
        @JvmField val regularId = -2
        @JvmField val extraType10 = -3
        @JvmField val bankFinanceId = -4
        @JvmField val stockId = -5
        @JvmField val moreStockId = -6
        @JvmField val fundId = -7
        @JvmField val moreFundId = -8
        @JvmField val p2pId = -9
        @JvmField val moreP2pId = -10

        /** Section row id -> (title, the category's search type, 1 for a "more" row). */
        private val sections = mapOf(
                extraType11 to intArrayOf(R.string.as_search_section_fund, SearchActivity.typeProduct, 0),
                regularId to intArrayOf(R.string.as_search_section_fund, SearchActivity.typeProduct, 1),
                extraType10 to intArrayOf(R.string.as_search_section_stock, SearchActivity.typeStock, 0),
                bankFinanceId to intArrayOf(R.string.as_search_section_stock, SearchActivity.typeStock, 1),
                stockId to intArrayOf(R.string.as_search_section_p2p, SearchActivity.typeBond, 0),
                moreStockId to intArrayOf(R.string.as_search_section_p2p, SearchActivity.typeBond, 1),
                fundId to intArrayOf(R.string.as_search_section_bank_product, SearchActivity.typeDeposit, 0),
                moreFundId to intArrayOf(R.string.as_search_section_bank_product, SearchActivity.typeDeposit, 1),
                p2pId to intArrayOf(R.string.as_search_section_bank, SearchActivity.typeSingle, 0),
                moreP2pId to intArrayOf(R.string.as_search_section_bank, SearchActivity.typeSingle, 1))
    }
}
