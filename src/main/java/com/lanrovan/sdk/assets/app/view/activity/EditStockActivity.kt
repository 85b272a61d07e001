/*
 * Lets the user change the amount and cost of one stock holding, or delete it. initContentViews
 * reads a source code and a TDStockData from the intent, turns them into a StockModel through
 * StockFactory and fills the amount and cost fields. Saving builds a domestic or an international
 * request and hands it to EditStockPresenter. When the presenter reports success, onEditSuccess
 * writes the new values back into the stock data and returns it as the result. Every handler
 * dereferences stock with !!, so initContentViews must run before any save, delete or success
 * callback.
 */
package com.lanrovan.sdk.assets.app.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanrovan.lib.link.vo.TDStockData
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.base.EditAndDeleteAssetsBaseActivity
import com.lanrovan.sdk.assets.data.entity.DeleteInternationalStockRequest
import com.lanrovan.sdk.assets.data.entity.EditInternationalStockRequest
import com.lanrovan.sdk.assets.data.entity.EditStockRequest
import java.util.HashMap
import unnamed.AmountFormatter
import unnamed.AssetsApi
import unnamed.AssetsDialog
import unnamed.AssetsManager
import unnamed.EditStockPresenter
import unnamed.EditStockView
import unnamed.LoginNavigator
import unnamed.StockFactory
import unnamed.StockModel

class EditStockActivity : EditAndDeleteAssetsBaseActivity<EditStockView, EditStockPresenter>(), View.OnClickListener, EditStockView {

    private var stock: StockModel? = null
    private var amountView: TextView? = null
    private var costView: TextView? = null

    override fun onEditSuccess() {
        val intent = Intent()

        // Writes the edited values back into the same TDStockData object the caller passed in, so
        // the returned extra carries them; if getStockData or manualStock is null, the assignment
        // is skipped.
        stock!!.getStockData()?.manualStock?.amount = amountView?.text.toString().toLong()
        stock!!.getStockData()?.manualStock?.capital = parseCostCapital()

        // The cast to Parcelable? makes putExtra pick its Parcelable overload.
        intent.putExtra("_eKLinkData_", stock!!.getStockData() as Parcelable?)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.as_act_edit_stock
    }

    override fun onSaveClicked() {
        submitEdit()
    }

    override fun createPresenter(): EditStockPresenter {
        return EditStockPresenter(this, AssetsManager.getInstance().api as AssetsApi, AssetsManager.getInstance().api as AssetsApi,
            AssetsManager.getInstance().repository)
    }

    private fun submitEdit() {
        // Domestic holdings send capital as the long from parseCostCapital, while international
        // ones send the cost text as a plain double.
        if (stock!!.isDomestic()) {
            val request = buildEditStockRequest()
            (presenter as EditStockPresenter).editStock(request)
        } else {
            val request = buildEditInternationalRequest()
            (presenter as EditStockPresenter).editInternationalStock(request)
        }
    }

    private fun buildEditStockRequest(): EditStockRequest {
        return EditStockRequest().apply {
            amount = amountView?.text.toString().toDouble().toLong()
            capital = parseCostCapital()
            id = stock!!.getId()
        }
    }

    private fun buildEditInternationalRequest(): EditInternationalStockRequest {
        return EditInternationalStockRequest().apply {
            amount = amountView?.text.toString().toDouble().toLong()
            capital = costView?.text.toString().toDouble()
            id = stock!!.getId()
        }
    }

    /**
     * Converts the cost text into the long form that AmountFormatter.toLongAmount produces; both
     * the domestic request and onEditSuccess use this form.
     */
    private fun parseCostCapital(): Long {
        val capitalValue = costView?.text.toString().toDouble()
        return AmountFormatter.toLongAmount(capitalValue)
    }

    private fun deleteStock() {
        AssetsManager.getInstance().showDeleteDialog(this, object : AssetsDialog.DialogCallback {
            override fun onCancel() {
            }

            override fun onConfirm() {
                // A domestic delete sends a map whose single "id" entry holds the id as a string;
                // an international delete sends a typed request instead.
                if (stock!!.isDomestic()) {
                    (presenter as EditStockPresenter).deleteStock(HashMap<String, String>().apply { put("id", "${stock!!.getId()}") })
                } else {
                    (presenter as EditStockPresenter).deleteInternationalStock(DeleteInternationalStockRequest().apply { id = stock!!.getId() })
                }
            }
        })
    }

    private fun initViews() {
        amountView = findViewById(R.id.amount_ev) as TextView
        costView = findViewById(R.id.cost_ev) as TextView

        // The fields start from the model's current amount and cost, so this must run after stock
        // is assigned.
        amountView?.text = ("${stock!!.getAmount()}")
        costView?.text = (stock!!.getCost())

        findViewById<View>(R.id.stock_value_rl)!!.setOnClickListener(this@EditStockActivity)
        findViewById<View>(R.id.stock_cost_rl)!!.setOnClickListener(this@EditStockActivity)
    }

    override fun onClick(view: View?) {
        when (view?.id) {

            // The amount row opens showNumberKeyboard with its own arguments, while the cost row
            // uses the base class's default numeric binding.
            R.id.stock_value_rl -> {
                val tempTextView = findViewById(R.id.amount_ev) as TextView
                showNumberKeyboard(tempTextView, 12, 0)
            }
            R.id.stock_cost_rl -> {
                val tempTextView = findViewById(R.id.cost_ev) as TextView
                bindDefaultNumberInput(tempTextView)
            }

            R.id.delete_iv -> deleteStock()
        }
    }

    override fun initContentViews() {
        // Falls back to 0x51 when the caller passed no source.
        val stockSrc = intent.getIntExtra(STOCK_SOURCE, 0x51)
        // Expects the extras bundle and a TDStockData under TD_STOCK_KEY; if either is absent,
        // this line throws.
        val stockData = intent.extras.getParcelable<Parcelable>(TD_STOCK_KEY) as TDStockData
        stock = StockFactory.create(stockSrc, stockData)

        val ivCurrency = findViewById(R.id.ivCurrency) as ImageView
        ivCurrency.setBackgroundResource(stock!!.getCurrencyIcon())

        findViewById<View>(R.id.delete_iv)!!.setOnClickListener(this)
        initViews()
    }

    override fun onDeleteSuccess() {
        super.onDeleteSuccess()

        // After the base handling, only domestic holdings also start LoginNavigator.
        if (stock!!.isDomestic()) {
            LoginNavigator.start(this)
        }
    }

    /**
     * Extra keys that callers use to pass the stock and its source into this activity.
     */
    companion object {
        val TD_STOCK_KEY = "tdStockKey"
        val STOCK_SOURCE = "stockSource"
    }
}
