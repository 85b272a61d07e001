/*
 * Shows a form for adding a network loan asset, either for a platform passed in the arguments or
 * under a custom name. Text watchers copy each field into loan and push it to the host activity
 * through bridge. onDataReceived writes incoming loan data back into the views with those watchers
 * detached. Save and record-again both run collectInput to fill manualAssets and then pass it,
 * together with isRateEdited, to the presenter.
 */
package com.lanrovan.sdk.assets.app.view.fragment

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.fragment.base.AddAssetBaseFragment
import com.lanrovan.sdk.assets.app.vo.AddNetworkLoan
import com.lanrovan.sdk.assets.app.vo.DataExchangeBridge
import com.lanrovan.sdk.assets.data.entity.CurrentManualAssets
import com.lanrovan.sdk.assets.data.entity.NetPlatform

import unnamed.AddNetworkLoanPresenter
import unnamed.AmountFormatter
import unnamed.AssetsApi
import unnamed.AssetsManager
import unnamed.BasePresenter
import unnamed.CacheUtils
import unnamed.KeyboardHelper
import unnamed.RateConverter
import unnamed.SimpleTextWatcher
import unnamed.TextParser
import unnamed.ViewUtils

class AddNetworkLoanDemandFragment : AddAssetBaseFragment<AddNetworkLoanPresenter>(), View.OnClickListener {
    /**
     * Builds a new presenter through createPresenter on every call.
     */
    fun getPresenter3(): BasePresenter<*> {
        return createPresenter()
    }

    override fun createPresenter(): AddNetworkLoanPresenter {
        // The same getApi() result, cast to AssetsApi, is passed as both API arguments.
        return AddNetworkLoanPresenter(getContext(),
                AssetsManager.getInstance().getApi() as AssetsApi,
                AssetsManager.getInstance().getApi() as AssetsApi,
                AssetsManager.getInstance().getRepository())
    }

    /**
     * A single record, filled by setupViews and collectInput and reused for every save or
     * record-again.
     */
    private val manualAssets = CurrentManualAssets()
    /**
     * Mirrors the form for the host activity, and onDataReceived replaces it wholesale.
     */
    private var loan: AddNetworkLoan = AddNetworkLoan()

    private var netPlatform: NetPlatform? = null
    private var isCustomAdd: Boolean = false // 是否自定添加借款平台

    private var amountView: TextView? = null
    private var interestRateView: TextView? = null
    private var nameEdit: EditText? = null
    private var marketValueView: TextView? = null

    /**
     * Set only when the host activity implements DataExchangeBridge; otherwise the watchers'
     * uploads are skipped.
     */
    private var bridge: DataExchangeBridge? = null

    /**
     * Becomes true once the rate row is tapped and is never cleared in this fragment.
     */
    private var isRateEdited: Boolean = false

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)

        if (activity is DataExchangeBridge) {
            bridge = activity
        }
    }

    private fun setupViews(v: View) {
        manualAssets.currentType = 2

        // addType 1 means a custom platform name. Any other value requires a NetPlatform in the
        // arguments!!.
        isCustomAdd = arguments!!.getInt("addType", 0) == 1

        if (!isCustomAdd) {
            // Without a platform the activity is finished and setup returns before any view or
            // listener is bound.
            netPlatform = CacheUtils.getParcelable(arguments, NetPlatform::class.java, ChooseNetworkLoadPlatformFragment.EXTRA_DATA_PLATFORM)
            if (netPlatform == null) {
                activity!!.finish()
                return
            }

            manualAssets.tradeCode = (netPlatform as NetPlatform).id
            manualAssets.platform = (netPlatform as NetPlatform).name
        } else {
            // Falls back to an empty name when the argument is absent.
            manualAssets.platform = arguments!!.getString("customAddName", "")
        }

        amountView = v.findViewById(R.id.etAmount) as TextView
        interestRateView = v.findViewById(R.id.etInterestRate) as TextView
        interestRateView?.addTextChangedListener(rateWatcher)
        nameEdit = v.findViewById(R.id.etName) as EditText
        nameEdit?.addTextChangedListener(nameWatcher)
        // The watcher is already attached, so this initial name is copied into loan and uploaded
        // to bridge.
        nameEdit?.setText(manualAssets.platform)
        (nameEdit as EditText).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                ViewUtils.dismissPopup(getPopupFrame())
                resetTextColor()
                KeyboardHelper.showKeyboard(context, v)
            } else {
                KeyboardHelper.hideKeyboard(context, v)
            }
        }

        marketValueView = v.findViewById(R.id.etMarketValue) as TextView
        marketValueView?.addTextChangedListener(amountWatcher)

        (v.findViewById(R.id.llAmount) as LinearLayout).setOnClickListener(this)
        (v.findViewById(R.id.llInterestRate) as LinearLayout).setOnClickListener(this)
        (v.findViewById(R.id.btnSave) as Button).setOnClickListener(this)
        (v.findViewById(R.id.btnRecordAgain) as Button).setOnClickListener(this)

        (v.findViewById(R.id.llMarketValue) as LinearLayout).setOnClickListener(this)

        (v.findViewById(R.id.llInputPlatform) as LinearLayout).visibility = if (isCustomAdd) View.VISIBLE else View.GONE
    }

    /**
     * Every click ends by clearing name focus, which hides the keyboard through the focus
     * listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llAmount -> showAmountChooser(amountView as TextView)
            R.id.llInterestRate -> {
                isRateEdited = true
                showNumberChooser(interestRateView as TextView, 4, 4)
            }
            R.id.btnSave -> setupPresenter()
            R.id.btnRecordAgain -> recordAgain()
            R.id.llMarketValue -> showAmountChooser(marketValueView as TextView)
        }

        // 失去输入焦点
        nameEdit?.clearFocus()
    }

    private fun recordAgain() {
        collectInput()
        (getPresenter() as AddNetworkLoanPresenter).recordAgain(manualAssets, isRateEdited)
    }

    /**
     * If the amount field parses to 0, the market value is stored as the amount instead; for
     * example, an amount of 0 with a market value of 5000 saves 5000.
     */
    private fun collectInput() {
        manualAssets.let {
            it.interestRate = RateConverter.toRate(TextParser.clean(interestRateView?.text.toString()), 100.0)
            it.platform = nameEdit?.text.toString()
            it.marketValue = AmountFormatter.parse(TextParser.clean(marketValueView?.text.toString()))

            var amount = AmountFormatter.parse(TextParser.clean(amountView?.text.toString()))
            if (0L == amount) {
                amount = it.marketValue
            }

            it.amount = amount
        }
    }

    /**
     * Other data types are ignored. Each field's watcher is removed while its text is set, so the
     * incoming data is not uploaded straight back to bridge.
     */
    override fun onDataReceived(data: Any) {
        if (data is AddNetworkLoan) {
            loan = data

            // The name is replaced only for a custom platform and only when the incoming name is
            // non-empty.
            if (isCustomAdd && !TextUtils.isEmpty(loan.name)) {
                // 设置名字
                nameEdit?.removeTextChangedListener(nameWatcher)
                nameEdit?.setText(loan.name)
                nameEdit?.addTextChangedListener(nameWatcher)
            }

            loan.totalMoney?.let {
                marketValueView?.removeTextChangedListener(amountWatcher)
                // The tag carries the chooser index so amountWatcher can later copy it into
                // loan.moneyIndex.
                marketValueView?.setTag(loan.moneyIndex)
                marketValueView?.setText(loan.totalMoney)
                marketValueView?.addTextChangedListener(amountWatcher)
            }

            loan.rate?.let {
                interestRateView?.removeTextChangedListener(rateWatcher)
                interestRateView?.setTag(loan.rateIndex)
                interestRateView?.setText(loan.rate)
                interestRateView?.addTextChangedListener(rateWatcher)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.as_add_network_loan_demand_fragment
    }

    override fun initViews(rootView: View) {
        setupViews(rootView)
    }

    /**
     * The market value and rate watchers stay attached here, so resetting those fields also
     * updates loan and uploads it; amountView has no watcher.
     */
    override fun resetValues() {
        marketValueView?.setText(getString(R.string.as_zero_1))
        interestRateView?.setText(getString(R.string.as_zero_1))
        amountView?.setText(getString(R.string.as_amount_certificate))
    }

    /**
     * This is the save action triggered by btnSave.
     */
    override fun setupPresenter() {
        collectInput()
        (getPresenter() as AddNetworkLoanPresenter).save(manualAssets, isRateEdited)
    }

    /**
     * Each watcher updates its loan field before uploading, so bridge always receives the latest
     * text.
     */
    private val nameWatcher = object : SimpleTextWatcher() {

        override fun afterTextChanged(s: Editable?) {
            loan.name = s.toString()
            bridge?.upLoadData(this@AddNetworkLoanDemandFragment, loan)
        }
    }

    private val amountWatcher = object : SimpleTextWatcher() {

        override fun afterTextChanged(s: Editable?) {
            loan.totalMoney = s.toString()
            // With no tag set, moneyIndex keeps its previous value; a non-Int tag would fail the
            // cast.
            marketValueView?.getTag()?.let {
                loan.moneyIndex = it as Int
            }
            bridge?.upLoadData(this@AddNetworkLoanDemandFragment, loan)
        }
    }

    private val rateWatcher = object : SimpleTextWatcher() {

        override fun afterTextChanged(s: Editable?) {
            loan.rate = s.toString()
            // As with the amount, rateIndex changes only when the rate view carries a tag.
            interestRateView?.getTag()?.let {
                loan.rateIndex = it as Int
            }
            bridge?.upLoadData(this@AddNetworkLoanDemandFragment, loan)
        }
    }
}
