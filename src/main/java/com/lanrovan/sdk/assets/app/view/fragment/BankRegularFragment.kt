/*
 * Builds a form for entering a fixed-term bank deposit, in one of two modes: adding a deposit for
 * a bank passed in the arguments, or editing one where the user types the bank name. initViews
 * reads the arguments to pick the mode and bind the views, then onViewCreated asks the rate
 * service for a suggested interest rate from the bank, term and start date. Term or date changes
 * ask again until the user opens the rate chooser. Bank-name and capital edits are pushed to a
 * host activity acting as DataExchangeBridge, and onDataReceived writes its values back. Save
 * hands an AddDepositRequestModel to DepositPresenter to add or update.
 */
package com.lanrovan.sdk.assets.app.view.fragment

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.android.volley.Response
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.BankRegularActivity
import com.lanrovan.sdk.assets.app.view.component.ChooseMonthsView
import com.lanrovan.sdk.assets.app.view.component.InputScrollView
import com.lanrovan.sdk.assets.app.view.fragment.base.AddAssetBaseFragment
import com.lanrovan.sdk.assets.app.vo.BankRegularDeposits
import com.lanrovan.sdk.assets.app.vo.DataExchangeBridge
import com.lanrovan.sdk.assets.data.entity.AddDepositRequestModel
import com.lanrovan.sdk.assets.data.entity.RateModel
import java.math.BigDecimal
import java.util.Date
import java.util.HashMap
import unnamed.AssetsManager
import unnamed.BankListDefaults
import unnamed.BasePresenter
import unnamed.DateChooser
import unnamed.DateTimeHelper
import unnamed.DepositPresenter
import unnamed.ErrorReporter
import unnamed.KeyboardUtils
import unnamed.PopupUtils
import unnamed.RateErrorListener
import unnamed.TextWatcherAdapter

class BankRegularFragment : AddAssetBaseFragment<DepositPresenter>(), View.OnClickListener {
    private var bankId: String? = null
    private var monthsView: ChooseMonthsView? = null
    private var rateView: TextView? = null
    private var capitalView: TextView? = null
    /**
     * Start of the deposit in seconds since the epoch, not milliseconds: the date chooser gets it
     * times 1000, and its decimal string is sent as startValueDate.
     */
    private var startDate: Long? = 0
    private var beginTimeView: TextView? = null
    private var remindCheckBox: CheckBox? = null
    private var initialBankName: String? = null

    private var bankNameEdit: EditText? = null

    private var scrollView: InputScrollView? = null
    private var rootView: View? = null
    private var dataBridge: DataExchangeBridge? = null
    /**
     * Snapshot sent to the bridge on every bank-name or capital edit; onDataReceived replaces it
     * with the bridge's object, so later edits change that object.
     */
    private var deposits: BankRegularDeposits = BankRegularDeposits()

    /**
     * Set once the user opens the rate chooser, after which term and date changes no longer call
     * requestRate and cannot overwrite a typed rate; nothing in this class clears it.
     */
    private var rateSelected: Boolean = false

    // 默认是添加银行
    private var isEditMode: Boolean = false

    private val bankNameWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable?) {
            deposits.bankName = s.toString()
            dataBridge?.upLoadData(this@BankRegularFragment, deposits)
        }
    }

    private val capitalWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable?) {
            deposits.capital = s.toString()
            // The tag holds the index stored by onDataReceived; with no tag yet, deposits.index
            // keeps its previous value.
            val tag = capitalView?.tag
            if (tag != null) {
                deposits.index = tag as Int
            }
            dataBridge?.upLoadData(this@BankRegularFragment, deposits)
        }
    }

    private var cache: HashMap<Any, Any>? = null

    fun providePresenter(): BasePresenter<*> {
        return createPresenter()
    }

    /**
     * Only the closing of a chooser acts here, clearing the scroll view's footer; opening one does
     * nothing.
     */
    override fun onChooserStatusChange(show: Boolean) {
        if (!show) {
            scrollView?.clearFooter()
        }
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        // Only a host implementing DataExchangeBridge receives edits; otherwise dataBridge stays
        // null and the upLoadData calls are skipped.
        if (activity is DataExchangeBridge) {
            dataBridge = activity
        }
    }

    override fun onStart() {
        super.onStart()
        //add
        if (!isEditMode) {
            rootView?.findViewById<View>(R.id.capital_rl)
        }
    }

    /**
     * Runs only in add mode. A missing bank name is sent as an empty string. On success a rate of
     * exactly 0.0 is shown as "0.00" and any other value as its Double string, so 3.5 shows "3.5";
     * a null response leaves the field unchanged, and failures go to RateErrorListener.
     */
    private fun requestRate() {
        if (!isEditMode) {
            val map = HashMap<String, String>()
            map["bankName"] = initialBankName ?: ""
            map["term"] = getTermCode()
            map["startValueDate"] = startDate.toString()
            AssetsManager.getInstance().getAssetsApi().queryDepositRate(map, Response.Listener<RateModel> { response ->
                if (response != null) {
                    rateView?.text = if (response.interestRate == 0.0) "0.00" else response.interestRate.toString()
                }
            }, RateErrorListener())
        }
    }

    // Maps the selected term position to the server's term code
    private fun getTermCode(): String {
        // Throws when monthsView is null, so it must run after initViews has bound the view.
        // Position 3 yields "7", position 4 yields "5", and any position above 5 falls back to
        // "2".
        val integer = monthsView?.selectedPosition!!
        var m: Int
        when (integer) {
            0 ->
                m = 2
            1 ->
                m = 3
            2 ->
                m = 4
            3 ->
                m = 7
            4 ->
                m = 5
            5 ->
                m = 6
            else ->
                m = 2
        }
        return m.toString()
    }

    override fun onClick(v: View) {
        val vId = v.id
        // Clearing focus fires the name field's focus listener, which hides the keyboard before
        // any chooser opens.
        bankNameEdit?.clearFocus()
        when (vId) {
            R.id.llBeginTimeTv -> {
                // The chooser works in milliseconds while startDate is seconds, hence the multiply
                // here and the divide in the callback.
                showDateChooser(startDate!! * 1000, beginTimeView as TextView, object : DateChooser.Listener {
                    override fun onDateSelected(it: Date) {
                        startDate = it.time / 1000
                        updateBeginTime(startDate as Long)
                        if (!rateSelected) {
                            requestRate()
                        }
                    }
                }, this)
                scrollView?.scrollToView(beginTimeView)
            }
            R.id.save_tv ->
                //提交，添加或者修改
                setupPresenter()
            R.id.capital_rl -> {
                //金额
                (activity as BankRegularActivity).hideKeyBoardFrom(activity)
                showAmountChooser(capitalView as TextView)
                scrollView?.scrollToViewId(R.id.capital_rl)
            }
            R.id.rate_rl -> {
                //年利率
                rateSelected = true
                (activity as BankRegularActivity).hideKeyBoardFrom(activity)
                showNumberChooser(rateView as TextView, 4, 4)
                scrollView?.scrollToViewId(R.id.rate_rl)
            }
        }
    }

    /**
     * Capital text that does not parse as a number, such as an empty field, makes the method
     * return with nothing sent. Otherwise the value is shifted two places and truncated: "1234.5"
     * becomes 123450, and "1.239" becomes 123.9, then 123. The rate is sent exactly as displayed,
     * isContinue is 1 when the checkbox is checked, and the !! accesses require initViews to have
     * bound the views.
     */
    override fun setupPresenter() {
        val model = AddDepositRequestModel()
        model.bankid = bankId
        model.capital = (BigDecimal.valueOf(capitalView?.text.toString().toDoubleOrNull() ?: return).movePointRight(2).toLong()).toString()
        model.interestRate = rateView?.text.toString()
        model.term = getTermCode()
        model.startValueDate = startDate!!
        model.isContinue = if (remindCheckBox!!.isChecked) 1 else 0
        // In edit mode only the typed bank name is added. In add mode bankId comes from the
        // arguments!!.
        if (isEditMode) {
            // bankId is read only in add mode, so an update carries the typed name with whatever
            // bankId holds.
            model.bankName = bankNameEdit?.text.toString()
            presenter.updateDeposit(model)
        } else {
            presenter.addDeposit(model)
        }
    }

    private fun updateBeginTime(time: Long) {
        beginTimeView?.text = DateTimeHelper.formatDate(time)
    }

    override fun onDataReceived(data: Any) {
        if (data is BankRegularDeposits) {
            this.deposits = data
            if (isEditMode) {
                if (data.bankName != null) {
                    // Watchers are removed while text is set and re-added afterwards, so writing
                    // the bridge's values does not push them back through upLoadData.
                    bankNameEdit?.removeTextChangedListener(bankNameWatcher)
                    bankNameEdit?.setText(data.bankName)
                    bankNameEdit?.addTextChangedListener(bankNameWatcher)
                }
            }
            if (data.capital != null) {
                capitalView?.removeTextChangedListener(capitalWatcher)
                // The index goes into the tag before the text, ready for capitalWatcher to read
                // once it is re-attached.
                capitalView?.tag = data.index
                capitalView?.text = data.capital
                capitalView?.addTextChangedListener(capitalWatcher)
            }
        }
    }

    override fun createPresenter(): DepositPresenter {
        return DepositPresenter(context, AssetsManager.getInstance().getRepository(),
                AssetsManager.getInstance().getRepository(),
                AssetsManager.getInstance().getLocalRepository())
    }

    override fun getLayoutId(): Int {
        return R.layout.as_act_bank_regular_1
    }

    override fun initViews(root: View) {
        rootView = root
        // Missing arguments count as add mode. Add mode without arguments finishes the activity
        // and returns before any view is bound, leaving every view field null.
        val bundle = arguments
        //0是添加账户，1是编辑账户
        isEditMode = bundle?.getInt(addTypeKey, defaultMode) == editMode
        if (!isEditMode) {
            if (bundle == null) {
                activity?.finish()
                return
            }
            bankId = bundle.getString(idKey)
        }
        initialBankName = bundle?.getString(nameKey)
        // Seconds, matching what requestRate and setupPresenter send.
        startDate = System.currentTimeMillis() / 1000 //秒

        beginTimeView = root.findViewById(R.id.begin_time_tv) as TextView
        beginTimeView?.text = DateTimeHelper.formatDate(System.currentTimeMillis() / 1000)

        rateView = root.findViewById(R.id.rate_et) as TextView

        capitalView = root.findViewById(R.id.capital_et) as TextView
        capitalView?.addTextChangedListener(capitalWatcher)

        remindCheckBox = root.findViewById(R.id.cbRemindCharge) as CheckBox

        monthsView = root.findViewById(R.id.choose_month_view) as ChooseMonthsView
        // Every term change re-requests the rate until the user has opened the rate chooser.
        monthsView?.setOnMonthChangedListener(object : ChooseMonthsView.OnMonthChangedListener {
            override fun onMonthChanged(it: Int) {
                if (!rateSelected) {
                    requestRate()
                }
            }
        })
        //输入框
        bankNameEdit = root.findViewById(R.id.etName) as EditText
        bankNameEdit?.addTextChangedListener(bankNameWatcher)
        // Gaining focus dismisses the open popup, resets text colours and shows the keyboard;
        // losing focus hides it.
        bankNameEdit?.setOnFocusChangeListener { view, b ->
            if (b) {
                PopupUtils.dismiss(getPopupFrame())
                resetTextColor()
                KeyboardUtils.show(context, view)
            } else {
                KeyboardUtils.hide(context, view)
            }
        }
        root.findViewById<View>(R.id.save_tv)?.setOnClickListener(this)
        root.findViewById<View>(R.id.capital_rl)?.setOnClickListener(this)
        root.findViewById<View>(R.id.rate_rl)?.setOnClickListener(this)

        // The bank-name input and its divider appear only in edit mode, the only mode that sends a
        // typed name.
        rootView?.findViewById<View>(R.id.llInputBank)?.visibility = if (isEditMode) View.VISIBLE else View.GONE
        rootView?.findViewById<View>(R.id.llInputBankDivider)?.visibility = if (isEditMode) View.VISIBLE else View.GONE
        if (isEditMode) {
            // The watcher is already attached, so this initial text is also copied into deposits
            // and pushed to the bridge.
            bankNameEdit?.setText(initialBankName)
        }

        scrollView = root.findViewById(R.id.inputScrollView) as InputScrollView
        root.findViewById<View>(R.id.llBeginTimeTv)?.setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // monthsView is null only when initViews returned early, and skipping the call avoids the
        // !! in getTermCode.
        if (monthsView != null) {
            requestRate()
        }
    }

    override fun onError(e: Exception?) {
        ErrorReporter.report(e)
    }

    override fun onLoadStart() {
        // Shown while a presenter request runs and dismissed in onLoadEnd.
        showLoading(BankListDefaults.LOADING)
    }

    override fun onLoadEnd() {
        dismissLoading()
    }

    override fun clearViewCache() {
        cache?.clear();
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * initViews reads only idKey, nameKey and addTypeKey, where addType 0 means add and 1 means
     * edit. Every other key and value aliases one of these: KEY_BANK_ID is "id", KEY_TYPE and
     * modeKey are "type", and TYPE_OTHER is 1.
     */
    companion object {
        val idKey = "id"
        val nameKey = "name"
        val defaultMode = 0
        val editMode = 1
        val addTypeKey = "addType"
        // The names the bank list and the tab activity use for the same arguments!!.
        val bankIdKey = idKey
        val bankNameKey = nameKey
        val typeKey = "type"
        val defaultType = 0
        val customBankType = 1
        val modeKey = typeKey
        val defaultModeValue = defaultType
        val depositsModeValue = customBankType
        val KEY_BANK_ID = bankIdKey
        val KEY_BANK_NAME = bankNameKey
        val KEY_TYPE = typeKey
        val TYPE_OTHER = customBankType
    }


}
