/*
 * Provides the screen for adding a fund holding. The user enters a current value and an optional
 * cost. When the regular-investment switch is on, the user also sets a periodic amount, start
 * date, frequency and purchase rate. initContentViews binds the views, registers this activity as
 * their listener and seeds the start date and frequency label. onClick sends each tapped view to a
 * number, date, option or pattern input. The chooser callbacks write startDate and frequencyIndex,
 * which saveFund later reads into an AddFundModel before passing it to the presenter's save.
 */
package com.lanrovan.sdk.assets.app.view.activity

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.base.AddAssetsBaseActivity
import com.lanrovan.sdk.assets.app.view.component.InputScrollView
import com.lanrovan.sdk.assets.data.entity.AddFundModel

import java.util.Date

import unnamed.AddFundPresenter
import unnamed.AmountFormatter
import unnamed.AssetsManager
import unnamed.BasePresenter
import unnamed.DateChooser
import unnamed.DateTimeHelper
import unnamed.OptionChooser
import unnamed.ValidationUtils
import unnamed.TextParser

class AddFundActivity() : AddAssetsBaseActivity<AddFundPresenter>(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * These are keys for the launching intent's extras: keyName supplies the title, while keyId
     * and keyCode are read in initContentViews.
     */
    companion object {
        val keyType = "type"
        val keyName = "name"
        val keyDesc = "desc"
        val keyId = "id"
        val keyEnType = "enType"
        val keyCode = "code"
    }

    private var description: String? = null
    private var fundCode: String? = null
    private var amountView: TextView? = null
    private var costView: TextView? = null
    /**
     * Holds the start date in epoch milliseconds; it starts as now, the date chooser replaces it,
     * and it is divided by 1000 when saved.
     */
    private var startDate: Long = 0
    /**
     * Zero-based position in the as_addAutomaticFund string array, saved as a one-based frequency.
     */
    private var frequencyIndex = 0
    private var regularFundSwitch: CheckBox? = null
    var mViewAutomaticFund: View? = null
    private var regularFundMarketValueView: TextView? = null
    var nextChargeDayView: TextView? = null
    var automaticHzView: TextView? = null
    private var purchaseRateView: TextView? = null

    override fun createPresenter(): AddFundPresenter {
        return initToolbar()
    }

    override fun initData() {
        dismissLoading()
    }

    /**
     * Builds a new presenter from the AssetsManager singleton, passing its api twice and then its
     * repository.
     */
    fun initToolbar(): AddFundPresenter {
        return AddFundPresenter(this,
                AssetsManager.getInstance().api, AssetsManager.getInstance().api, AssetsManager.getInstance().repository)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.as_fund_add_layout
    }

    override fun getActionBarTitle(): String {
        return intent.extras.getString(keyName)
    }

    override fun onSaveClicked() {
        saveFund()
    }

    private fun saveFund() {
        val model = AddFundModel()
        // Non-numeric text gives null, and so does a missing view, because null.toString() yields
        // "null"; in either case the user is sent back to the field and nothing is saved.
        val currentValue = amountView?.text.toString().toDoubleOrNull()
        if (currentValue == null) {
            bindDefaultNumberInput(amountView)
            scrollToView(amountView!!)
            return
        }
        model.currentValue = AmountFormatter.toCents(currentValue)
        val strCapital = costView?.text.toString()
        // Cost is optional: empty text leaves capital null, otherwise it is parsed by TextParser
        // and passed through toCents like the current value.
        model.capital = if (!ValidationUtils.isNotEmpty(strCapital)) null else AmountFormatter.toCents(TextParser.parseAmount(strCapital))
        model.fundCode = fundCode
        val isRegular = regularFundSwitch?.isChecked
        // The regular-investment fields are read and validated only while the switch is checked.
        if (isRegular!!) {
            //定投
            model.isRegularFund = true
            val regularAmount = regularFundMarketValueView?.text.toString().toDoubleOrNull()
            if (regularAmount == null) {
                bindDefaultNumberInput(regularFundMarketValueView)
                scrollToView(regularFundMarketValueView!!)
                return
            }
            model.regularFundMarketValue = regularAmount
            // Converts milliseconds to seconds with integer division, e.g. 1,500,999 ms becomes
            // 1500.
            model.startDate = startDate / 1000
            // The chooser index is zero-based, so the first option (index 0) is stored as
            // frequency 1.
            model.frequency = frequencyIndex + 1
            model.regularFundRate = TextParser.parseNumber(purchaseRateView?.text.toString())
        } else {
            model.isRegularFund = false
        }
        (presenter as AddFundPresenter).save(model)
    }

    override fun onClick(v: View) {
        val vId = v.id
        if (vId == R.id.save_btn) {
            saveFund()
        } else if (vId == R.id.current_value_rl) {
            // Tapping the row around a field opens the number input on the field inside it and
            // scrolls to it.
            val tempTextView = findViewById(R.id.amount_ev) as TextView
            bindDefaultNumberInput(tempTextView)
            scrollToView(tempTextView)
        } else if (vId == R.id.cost_rl) {
            val tempTextView = findViewById(R.id.cost_ev) as TextView
            bindDefaultNumberInput(tempTextView)
            scrollToView(tempTextView)
        } else if (vId == R.id.et_time_amount) {
            bindDefaultNumberInput(regularFundMarketValueView)
            scrollToView(regularFundMarketValueView!!)
        } else if (vId == R.id.tv_next_charge_day) {
            // The picked date is kept in startDate for saveFund and shown through
            // DateTimeHelper.formatDateWeek.
            showDateRangeChooser(startDate, 0, nextChargeDayView, object : DateChooser.Listener {
                override fun onDateSelected(date: Date) {
                    startDate = date.time
                    val dateWeek = DateTimeHelper.formatDateWeek(startDate)
                    nextChargeDayView?.text = dateWeek
                }
            })
            scrollToView(nextChargeDayView)
        } else if (vId == R.id.tv_automatic_hz) {
            // The first-column position becomes frequencyIndex, and its label comes from the same
            // string array used at startup.
            showFrequencyChooser(automaticHzView, frequencyIndex, object : OptionChooser.Listener {
                override fun onOptionSelected(options1: Int, option2: Int, options3: Int) {
                    frequencyIndex = options1
                    val automaticHz = TextParser.getStringAt(resources.getStringArray(R.array.as_addAutomaticFund), frequencyIndex)
                    automaticHzView?.text = automaticHz
                }
            })
            scrollToView(automaticHzView)
        } else if (vId == R.id.et_purchase_rate) {
            // The pattern needs exactly two decimals and allows 0.00 to 99.99 or 100.00, e.g. 5.25
            // and 12.50 pass while 05.25 and 5.2 fail.
            showRegexInput(purchaseRateView, 3, 2, "^([0-9]\\.[0-9][0-9]|[1-9][0-9]\\.[0-9][0-9]|100\\.00)$")
            scrollToView(purchaseRateView!!)
        }
    }

    override fun initContentViews() {
        val bundle = intent.extras

        description = bundle.getString(keyId)
        fundCode = bundle.getString(keyCode)
        amountView = findViewById(R.id.amount_ev) as TextView
        costView = findViewById(R.id.cost_ev) as TextView
        setScrollView(findViewById(R.id.inputScrollView) as InputScrollView)
        regularFundSwitch = findViewById(R.id.cbox_fund_switch) as CheckBox
        mViewAutomaticFund = findViewById(R.id.LinearLayout_Automatic_Fund) as View
        regularFundMarketValueView = findViewById(R.id.et_time_amount) as TextView
        nextChargeDayView = findViewById(R.id.tv_next_charge_day) as TextView
        automaticHzView = findViewById(R.id.tv_automatic_hz) as TextView
        purchaseRateView = findViewById(R.id.et_purchase_rate) as TextView

        // Listeners are set before performClick, so the simulated tap reaches onClick and opens
        // the current-value input at startup.
        findViewById<View>(R.id.save_btn)!!.setOnClickListener(this)
        findViewById<View>(R.id.current_value_rl)!!.setOnClickListener(this)
        findViewById<View>(R.id.current_value_rl)!!.performClick()
        findViewById<View>(R.id.cost_rl)!!.setOnClickListener(this)
        regularFundMarketValueView?.setOnClickListener(this)
        nextChargeDayView?.setOnClickListener(this)
        automaticHzView?.setOnClickListener(this)
        purchaseRateView?.setOnClickListener(this)

        regularFundSwitch?.setOnCheckedChangeListener(this)
        // Defaults: the next charge day shows the current date, and the frequency label shows the
        // array entry at index 0.
        startDate = System.currentTimeMillis()
        nextChargeDayView?.text = DateTimeHelper.formatDateWeek(startDate)
        val automaticHz = TextParser.getStringAt(resources.getStringArray(R.array.as_addAutomaticFund), frequencyIndex)
        automaticHzView?.text = automaticHz
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The automatic-fund section is visible only while the switch is checked.
        mViewAutomaticFund?.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    override fun showProgress(show: Boolean) {
        super.showProgress(show)
        // Once loading ends, the scroll view moves to the bottom.
        if (!show) {
            scrollToBottom()
        }
    }
}
