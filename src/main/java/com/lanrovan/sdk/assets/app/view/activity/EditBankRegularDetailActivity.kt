/*
 * Edits or deletes a bank regular deposit opened from BankRegularDetailActivity. The base class
 * calls initContentViews, which fills the read-only labels from the intent bundle, pre-fills the
 * amount and sets the reminder checkbox. Saving checks the amount and sends the id, the rounded
 * capital and the continue flag to the presenter's update. The delete icon asks for confirmation,
 * and then submitUpdate passes a model holding only the id to the presenter's delete.
 */
package com.lanrovan.sdk.assets.app.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.base.EditAndDeleteAssetsBaseActivity
import com.lanrovan.sdk.assets.data.entity.BankRegularDetailModel
import unnamed.AmountFormatter
import unnamed.AssetsApi
import unnamed.AssetsManager
import unnamed.BasePresenter
import unnamed.ConfirmDialog
import unnamed.EditAssetsView
import unnamed.EditBankRegularPresenter
import unnamed.TextParser

class EditBankRegularDetailActivity : EditAndDeleteAssetsBaseActivity<EditAssetsView, EditBankRegularPresenter>(), View.OnClickListener {

    /**
     * Holds the id as a string from idKey. It is converted to Long whenever a model is built, and
     * a non-numeric value makes toLong throw NumberFormatException.
     */
    private var bankId: String? = null
    private var amountView: TextView? = null
    private var remindCheckBox: CheckBox? = null

    override fun createPresenter(): EditBankRegularPresenter {
        return buildPresenter()
    }

    fun buildPresenter(): EditBankRegularPresenter {
        return EditBankRegularPresenter(AssetsManager.getInstance().apiService as AssetsApi, AssetsManager.getInstance().apiService as AssetsApi, AssetsManager.getInstance().repository)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.as_act_eidt_bank_regular
    }

    override fun onSaveClicked() {
        validateAndSave()
    }

    private fun initViewsAndData() {
        val tvName = findViewById(R.id.tvName) as TextView
        val tvExpectInterestRate = findViewById(R.id.tvExpectInterestRate) as TextView
        val tvInvestmentHorizon = findViewById(R.id.tvInvestmentHorizon) as TextView
        val tvValueDate = findViewById(R.id.tvValueDate) as TextView
        amountView = findViewById(R.id.etAmount) as TextView
        val bundle = intent.extras

        tvName.text = bundle.getString(nameKey)
        tvExpectInterestRate.text = resources.getString(R.string.as_expect_interest_rate) + " : " + TextParser.formatRate(bundle.getDouble(rateKey))
        tvInvestmentHorizon.text = resources.getString(R.string.as_investmentHorizon) + " : " + bundle.getString(termKey)
        tvValueDate.text = resources.getString(R.string.as_value_date) + " : " + bundle.getString(startKey)
        bankId = bundle.getString(idKey)
        amountView?.text = bundle.getString(capitalKey)

        findViewById<View>(R.id.capital_ll)!!.setOnClickListener(this)
        findViewById<View>(R.id.delete_iv)!!.setOnClickListener(this)

        remindCheckBox = findViewById(R.id.cbRemindCharge) as CheckBox
        // A value of 1 checks the box; any other value, including 0 when the key is missing,
        // leaves it unchecked.
        remindCheckBox?.isChecked = bundle.getInt(isContinueKey) == 1
    }

    private fun submitUpdate() {
        val model = BankRegularDetailModel()
        model.id = bankId?.toLong()
        (presenter as EditBankRegularPresenter).delete(model)
    }

    private fun validateAndSave() {
        // An empty amount only shows a toast, and nothing is sent to the presenter.
        if (TextUtils.isEmpty(amountView?.text)) {//输入为空
            AssetsManager.getInstance().showToast(R.string.as_capital_tip)
        } else {
            val model = BankRegularDetailModel()
            model.id = bankId?.toLong()
            // The text is parsed as a Double before rounding, so text that is not a number throws
            // NumberFormatException here.
            model.capital = AmountFormatter.round(amountView?.text.toString().toDouble()).toString()
            // Writes back the same 1/0 encoding that initViewsAndData reads from isContinueKey.
            model.isContinue = if (remindCheckBox!!.isChecked) 1 else 0
            (presenter as EditBankRegularPresenter).update(model)
        }
    }

    override fun onClick(v: View) {
        val vId = v.id
        // Focus is cleared before the click is handled.
        amountView?.clearFocus()

        if (vId == R.id.capital_ll) {
            val tempTextView = findViewById(R.id.etAmount) as TextView
            // Looks up the same etAmount view held in amountView and binds the default number
            // input to it.
            bindDefaultNumberInput(tempTextView)
        } else if (vId == R.id.delete_iv) {
            // Deletion happens only on confirm; cancelling does nothing.
            AssetsManager.getInstance().showConfirmDialog(this, object : ConfirmDialog.DialogCallback {
                override fun onCancel() {

                }

                override fun onConfirm() {
                    submitUpdate()
                }
            })
        }
    }

    override fun initContentViews() {
        initViewsAndData()
    }

    /**
     * BankRegularDetailActivity fills the editor's bundle with these keys, and initViewsAndData
     * reads the values back with them.
     */
    companion object {
        val nameKey: String = "textName"
        val rateKey: String = "textRate"
        val termKey: String = "textTerm"
        val startKey: String = "textStart"
        val idKey: String = "textId"
        val capitalKey: String = "textCapital"
        val isContinueKey: String = "textIsContinue"
    }
}
