/*
 * Provides the screen for adding a stock holding. The stock's identity comes from a StockDictData
 * retrieved for the intent, the market code string comes from the miniType extra, and the user
 * enters a share count and an optional cost. saveStock takes the domestic path when miniType is
 * "81" and builds an AddManualStockRequest; otherwise it builds an AddInternationalStockRequest
 * whose market type comes from toMarketType. Each request goes to the presenter, which is
 * field-injected in onCreate and returned by createPresenter through initToolbar.
 */
package com.lanrovan.sdk.assets.app.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.base.AddAssetsBaseActivity
import com.lanrovan.sdk.assets.app.vo.StockDictData
import com.lanrovan.sdk.assets.data.entity.AddInternationalStockRequest
import com.lanrovan.sdk.assets.data.entity.AddManualStockRequest

import javax.inject.Inject

import unnamed.AddStockPresenter
import unnamed.AmountFormatter
import unnamed.AssetsInjector
import unnamed.BasePresenter
import unnamed.CacheUtils
import unnamed.TextHelper

class AddStockActivity : AddAssetsBaseActivity<AddStockPresenter>(), View.OnClickListener {

    @Inject
    @JvmField
    var presenter : AddStockPresenter? = null

    private var stockDict: StockDictData? = null
    private var amountView: TextView? = null
    private var costView: TextView? = null
    private var currencyView : ImageView? = null
    /**
     * Market code string from the intent, compared against "81", "801" and "802" to choose the
     * currency icon, save path and market type.
     */
    private var miniType :String = ""

    override fun createPresenter(): AddStockPresenter {
        return initToolbar()
    }

    override fun initData() {
        dismissLoading()
    }

    fun initToolbar(): AddStockPresenter {
        return presenter as AddStockPresenter
    }

    override fun getContentLayoutId(): Int {
        return R.layout.as_act_add_stock
    }

    override fun getActionBarTitle(): String {
        // The title reads as name, a space, the code, a dot and the market code, all taken from
        // stockDict.
        return "" + stockDict?.name + " " + stockDict?.internalCode + "." + stockDict?.internalMarketCode
    }

    override fun onSaveClicked() {
        saveStock()
    }

    private fun submitManualStock() {
        val request = buildManualRequest()
        presenter?.addManualStock(request)
    }

    private fun buildManualRequest(): AddManualStockRequest {
        val request = AddManualStockRequest()
        // The share count is parsed as a Long; capital goes through AmountFormatter.toCents when
        // cost text is present, else it stays null.
        request.amount = amountView?.text.toString().toLong()
        val strCost = costView?.text.toString()
        request.capital = if (!TextHelper.isNotEmpty(strCost)) null else AmountFormatter.toCents(java.lang.Double.parseDouble(strCost))
        // The identity fields are copied with !!, which requires stockDict and each of these
        // fields to be present.
        request.internalCode = stockDict?.internalCode!!
        request.internalMarketCode = stockDict?.internalMarketCode!!
        request.name = stockDict?.name!!
        return request
    }

    private fun initViews() {
        amountView = findViewById(R.id.amount_ev) as TextView
        costView = findViewById(R.id.cost_ev) as TextView
        findViewById<View>(R.id.stock_value_rl)!!.setOnClickListener(this)
        // The listener is set first so the simulated click opens the share-count input at startup.
        findViewById<View>(R.id.stock_value_rl)!!.performClick()
        findViewById<View>(R.id.stock_cost_rl)!!.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.save_tv_1 -> {
                saveStock()
            }
            R.id.stock_value_rl -> {
                var tempTextView: TextView = findViewById(R.id.amount_ev) as TextView
                showNumberInput(tempTextView, 12, 0)
            }
            R.id.stock_cost_rl -> {
                var tempTextView: TextView = findViewById(R.id.cost_ev) as TextView
                bindDefaultNumberInput(tempTextView)
            }
        }
    }

    private fun saveStock() {
        if (isDomesticStock) {
            submitManualStock()
        } else {
            val request = buildInternationalRequest()
            presenter?.addInternationalStock(request)
        }
    }

    private fun buildInternationalRequest(): AddInternationalStockRequest {
        val request = AddInternationalStockRequest()
        request.amount = amountView?.text.toString().toLong()
        val strCost = costView?.text.toString()
        // Unlike the manual request, capital here is the parsed cost as is, without toCents.
        request.capital = if (TextHelper.isNotEmpty(strCost)) java.lang.Double.parseDouble(strCost) else null
        // currId and type both get the market type, e.g. miniType "801" gives 1.
        request.currId = toMarketType(miniType)
        request.internalCode = stockDict?.internalCode
        request.internalMarketCode = stockDict?.internalMarketCode
        request.name = stockDict?.name
        request.type = toMarketType(miniType)
        return request
    }

    override fun initContentViews() {
        // miniType is read before initCurrencyView, which picks the icon from it.
        miniType = intent.getStringExtra(AddStockActivity.keyMiniType)
        initCurrencyView()
        stockDict = CacheUtils.get(intent, StockDictData::class.java,keyStock)
        findViewById<View>(R.id.save_tv_1)!!.setOnClickListener(this)

        initViews()
    }

    private fun initCurrencyView() {
        currencyView = findViewById(R.id.ivCurrency) as ImageView
        // Only "801" and "802" set an icon; any other code leaves the background unchanged.
        if(801.toString() == miniType){
            currencyView?.setBackgroundResource(R.drawable.as_ico_list_usd)
        } else if(802.toString() == miniType){
            currencyView?.setBackgroundResource(R.drawable.as_ico_hks)
        }
    }

    // Stock source codes: 81 domestic, 801 US market, 802 Hong Kong market
    private fun toMarketType(stockSource: String): Int {
        // Worked values: "81" gives 0, "801" gives 1, "802" gives 2, and any other string also
        // ends at 0.
        var marketType = 0
        if (81.toString() != stockSource) {
            if (801.toString() == stockSource) {
                marketType = 1
            } else if (802.toString() == stockSource) {
                marketType = 2
            }
        }
        return marketType
    }

    private val isDomesticStock: Boolean
        get() = 81.toString() == miniType

    companion object {
        val keyStock = "stockKey"
        val keyMiniType = "miniType"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter field is set before base-class
        // setup runs.
        AssetsInjector.getComponent().inject(this)
        super.onCreate(savedInstanceState)
    }
}
