/*
 * Builds the form for recording a regular network loan, either for a platform chosen earlier or
 * for a loan with a custom name, and turns the inputs into a NetworkLoadAssets entity that the
 * presenter saves. initViews wires the views, writes defaults into loanAssets and binds them to
 * the screen. It then asks the platform API for the platform's receivable way and term unit and
 * binds again. Discount tickets exist only as child views of a list layout and are read back into
 * discountTickets before each change and before each save. Name, amount and rate edits are
 * mirrored into an AddNetworkLoan draft that is sent to the hosting activity, and onDataReceived
 * writes such a draft back into the fields.
 */
package com.lanrovan.sdk.assets.app.view.fragment

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.android.volley.Response
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.component.DayMonthRadioGroup
import com.lanrovan.sdk.assets.app.view.component.InputScrollView
import com.lanrovan.sdk.assets.app.view.component.MultiItemLinearLayout
import com.lanrovan.sdk.assets.app.view.component.ticket.InterestTicketView
import com.lanrovan.sdk.assets.app.view.component.ticket.ResistTicketView
import com.lanrovan.sdk.assets.app.view.fragment.base.AddAssetBaseFragment
import com.lanrovan.sdk.assets.app.vo.AddNetworkLoan
import com.lanrovan.sdk.assets.app.vo.DataExchangeBridge
import com.lanrovan.sdk.assets.app.vo.PlatformDiscountVO
import com.lanrovan.sdk.assets.data.entity.NetPlatform
import com.lanrovan.sdk.assets.data.entity.NetworkLoadAssets
import com.lanrovan.sdk.assets.data.entity.PlatformId
import com.lanrovan.sdk.assets.data.entity.ReceivableWay
import com.lanrovan.sdk.assets.data.entity.TermUnit
import java.util.Date
import unnamed.AddNetworkLoanPresenter
import unnamed.AmountFormatter
import unnamed.AssetsApi
import unnamed.AssetsManager
import unnamed.BasePresenter
import unnamed.CacheUtils
import unnamed.CouponUtils
import unnamed.DateChooser
import unnamed.DateTimeHelper
import unnamed.DeletableTicketView
import unnamed.Dialogs
import unnamed.DiscountAdapter
import unnamed.ErrorListenerAdapter
import unnamed.ITicketView
import unnamed.KeyboardUtils
import unnamed.OnDeleteClickListener
import unnamed.OptionsChooser
import unnamed.PopupHelper
import unnamed.RateParser
import unnamed.SimpleTextWatcher
import unnamed.TextParser
import unnamed.TicketChooser
import unnamed.TicketLimitException
import unnamed.TicketType

/**
 * Acts as the click handler for every tappable row and button, and as the day/month listener that
 * switches the term unit.
 */
class AddNetworkLoanRegularFragment : AddAssetBaseFragment<AddNetworkLoanPresenter>(), View.OnClickListener, DayMonthRadioGroup.OnCheckedChangeListener {

    private var nameInput: EditText? = null
    private var amountInput: TextView? = null
    private var rateInput: TextView? = null
    private var deadlineInput: TextView? = null
    private var valueDateView: TextView? = null
    private var receivableWayView: TextView? = null
    private var saveButton: Button? = null

    // 当前选中的平台
    private var netPlatform: NetPlatform? = null

    /**
     * 是否是自定义贷款
     */
    private var isCustomAdd: Boolean = false

    private var inputScrollView: InputScrollView? = null

    private var platformInputLayout: LinearLayout? = null

    /**
     * 产品名称
     */
    private var productNameInput: EditText? = null

    private var dayMonthGroup: DayMonthRadioGroup? = null

    /**
     * 平台抵现券列表
     */
    private var discountListLayout: MultiItemLinearLayout<PlatformDiscountVO?>? = null

    private var isReceivableWayPicking = false

    /**
     * Set only when the host activity implements DataExchangeBridge; while it is null, the text
     * watchers update loanData but skip the upload.
     */
    private var dataBridge: DataExchangeBridge? = null

    /**
     * Becomes true the first time the rate chooser is opened and is passed to save and saveAndAdd;
     * nothing in this class sets it back to false, not even resetFields.
     */
    private var isInterestRateEditing: Boolean = false
    private var discountAdapter: DiscountAdapter? = null
    /**
     * Holds a snapshot of the tickets rather than the live state, because edits made inside ticket
     * views only reach this list when syncDiscountList rebuilds it from the children.
     */
    private var discountTickets: java.util.ArrayList<PlatformDiscountVO>? = null

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        if (activity !is DataExchangeBridge) {
            return
        }
        dataBridge = activity
    }

    /**
     * Holds the entity that is finally submitted, while loanData only carries the draft shared
     * with the activity; the two are filled independently.
     */
    private val loanAssets = NetworkLoadAssets()

    /**
     * Returns a new presenter from createPresenter on each call, not the instance held in
     * presenter.
     */
    fun getPresenterView(): BasePresenter<*> {
        return createPresenter()
    }

    /**
     * Runs asynchronously, so the defaults bound earlier show first and are overwritten only when
     * a non-null response arrives; failures are ignored by the empty error listener and leave the
     * defaults in place.
     */
    private fun loadPlatformDetail() {
        val platformId = PlatformId()
        platformId.platformId = loanAssets.platformId
        AssetsManager.getInstance().platformApi.fetchPlatformId(platformId,
                Response.Listener<PlatformId> { response ->
                    if (response != null) {
                        loanAssets.receivableWay = response.receivableWay

                        loanAssets.termUnit = response.termUnit

                        // Binds again so the day/month toggle and receivable way text match the
                        // values the platform returned.
                        bindLoanAssets(loanAssets)
                    }

                }, ErrorListenerAdapter { })
    }

    private var loanData: AddNetworkLoan = AddNetworkLoan()

    /**
     * Casts each found view to its concrete type, so every listed id must exist in the layout with
     * a matching view class.
     */
    private fun initViews2(rootView: View?) {
        amountInput = rootView?.findViewById<View>(R.id.etAmount) as TextView
        amountInput?.addTextChangedListener(amountWatcher)
        rootView?.findViewById<View>(R.id.llAmount)?.setOnClickListener(this@AddNetworkLoanRegularFragment)
        rateInput = rootView?.findViewById<View>(R.id.etInterestRate) as TextView
        rateInput?.addTextChangedListener(rateWatcher)
        rootView?.findViewById<View>(R.id.llInterestRate)?.setOnClickListener(this@AddNetworkLoanRegularFragment)
        deadlineInput = rootView?.findViewById<View>(R.id.etDeadline) as TextView
        (deadlineInput as TextView).setOnClickListener(this@AddNetworkLoanRegularFragment)
        valueDateView = rootView?.findViewById<View>(R.id.tvValueDate) as TextView
        rootView?.findViewById<View>(R.id.llValueDate)?.setOnClickListener(this@AddNetworkLoanRegularFragment)
        receivableWayView = rootView?.findViewById<View>(R.id.tvReceivableWay) as TextView
        rootView?.findViewById<View>(R.id.llReceivableWay)?.setOnClickListener(this@AddNetworkLoanRegularFragment)
        saveButton = rootView?.findViewById<View>(R.id.btnSave) as Button
        (saveButton as Button).setOnClickListener(this@AddNetworkLoanRegularFragment)
        if (rootView != null) {
            (rootView.findViewById<View>(R.id.btnRecordAgain) as Button).setOnClickListener(this@AddNetworkLoanRegularFragment)
        }

        inputScrollView = if (rootView != null) rootView.findViewById<View>(R.id.inputScrollView) as InputScrollView else null
        nameInput = rootView?.findViewById<View>(R.id.etName) as EditText
        nameInput?.addTextChangedListener(nameWatcher)
        (nameInput as EditText).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                onInputFocusChanged(hasFocus, v)
            }
        }
        productNameInput = rootView?.findViewById<View>(R.id.etProductName) as EditText
        (productNameInput as EditText).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                onInputFocusChanged(hasFocus, v)
            }
        }

        platformInputLayout = rootView?.findViewById<View>(R.id.llInputPlatform) as LinearLayout
        dayMonthGroup = rootView?.findViewById<View>(R.id.dayMonthRadioGroup) as DayMonthRadioGroup
        dayMonthGroup?.setOnCheckedChangeListener(this@AddNetworkLoanRegularFragment)
        // Loads the unit labels from resources, which makes it depend on the fragment being
        // attached.
        deadlineUnits = resources.getStringArray(R.array.as_deadlineUnit)

        discountListLayout = rootView?.findViewById<View>(R.id.llPlatformDiscountList) as MultiItemLinearLayout<PlatformDiscountVO?>
        rootView?.findViewById<View>(R.id.llAddPlatformDiscount)?.setOnClickListener(this)
        // An addType of 1 means a custom loan, whose name comes from the arguments!!. Any other
        // value requires a platform passed in by the platform chooser.
        isCustomAdd = arguments!!.getInt("addType", 0) == 1
        if (!isCustomAdd) {
            // A platform loan cannot continue without the platform chosen earlier, so a missing
            // argument closes the activity. The early return also skips the defaults written
            // below.
            netPlatform = CacheUtils.getArgument(arguments, NetPlatform::class.java, ChooseNetworkLoadPlatformFragment.EXTRA_DATA_PLATFORM)
            if (netPlatform == null) {
                activity!!.finish()
                return
            }
            loanAssets.platformId = (netPlatform as NetPlatform).id
            loanAssets.name = (netPlatform as NetPlatform).name
        } else {
            loanAssets.name = arguments!!.getString("customAddName", "")
        }

        // These defaults describe a day-based loan due at maturity and starting today;
        // loadPlatformDetail may later replace the receivable way and term unit.
        loanAssets.receivableWay = ReceivableWay.DUE_TO_DEBT_SERVICING.value
        loanAssets.termUnit = TermUnit.DAY.value
        // Stores the start date in seconds; for example, 1,700,000,000,123 ms is stored as
        // 1,700,000,000. The date chooser and the click handler multiply by 1000 to convert back.
        loanAssets.startValueDate = System.currentTimeMillis() / 1000
    }

    /**
     * When a text field gains focus, the popup chooser is hidden so that the keyboard and a
     * chooser are never shown at once. When it loses focus, the keyboard is closed, which is what
     * clearInputFocus relies on.
     */
    private fun onInputFocusChanged(hasFocus: Boolean, v: View?) {
        if (hasFocus) {
            PopupHelper.hide(getPopupFrame())
            resetTextColor()
            KeyboardUtils.showKeyboard(context, v)
        } else {
            KeyboardUtils.hideKeyboard(context, v)
        }
    }

    /**
     * 借款单信息绑定到UI控件上
     * @param assets 借款单数据
     */
    private fun bindLoanAssets(assets: NetworkLoadAssets) {
        // The name and product name inputs are shown only for custom loans; platform loans take
        // their name from the platform.
        platformInputLayout?.visibility = if (isCustomAdd) View.VISIBLE else View.GONE
        nameInput?.setText(assets.name)
        valueDateView?.text = DateTimeHelper.formatDate(assets.startValueDate)
        receivableWayView?.text = ReceivableWay.getDescriptionByValue(assets.receivableWay)
        dayMonthGroup
                ?.setCheck(if (loanAssets.termUnit == TermUnit.DAY.value) DayMonthRadioGroup.CheckMode.DAY else DayMonthRadioGroup.CheckMode.MONTH)
    }

    private var deadlineUnits: Array<String> = arrayOf()


    /**
     * Reads every visible field into loanAssets just before saving. syncDiscountList must run
     * first, or coupon edits made since the last add or remove would be missed.
     */
    private fun collectFormData() {
        // For platform loans the name typed in the hidden input is ignored and the platform name
        // is kept.
        loanAssets.name = if (isCustomAdd) nameInput?.text.toString() else loanAssets.name
        loanAssets.productName = productNameInput?.text.toString()
        loanAssets.amount = AmountFormatter.parse(TextParser.cleanNumber(amountInput?.text.toString()))
        loanAssets.interestRate = RateParser.parse(TextParser.cleanNumber(rateInput?.text.toString()), 100.0)
        loanAssets.term = TextParser.parseTerm(deadlineInput?.text.toString())
        // Both coupon lists come from the same mixed ticket list, which CouponUtils splits by
        // kind.
        loanAssets.netFinalcialCouponJiaXiList = CouponUtils.toJiaXiList(discountTickets)
        loanAssets.netFinalcialCouponDaiJinList = CouponUtils.toDaiJinList(discountTickets)
    }

    override fun onClick(v: View) {
        // Cleared on every click, so the receivable way picker reopens after a term unit change
        // only when the last tap was on the receivable way row.
        isReceivableWayPicking = false
        when (v.id) {
            R.id.btnSave -> // 保存
                setupPresenter()
            R.id.btnRecordAgain -> // 再记一笔
                saveAndAddAnother()
            R.id.llValueDate -> {
                // Converts the stored seconds to milliseconds for the chooser, and divides the
                // picked date by 1000 again before storing it.
                showDateChooser(loanAssets.startValueDate * 1000, valueDateView as TextView, object : DateChooser.OnDateSelectListener {
                    override fun onDateSelected(date: Date) {
                        loanAssets.startValueDate = date.time / 1000// 起息时间

                        valueDateView?.text = DateTimeHelper.formatDate(loanAssets.startValueDate)
                    }
                }, this@AddNetworkLoanRegularFragment)
                inputScrollView?.scrollToViewId(R.id.llValueDate)
            }
            R.id.llReceivableWay -> {
                isReceivableWayPicking = true
                // The options depend on the current term unit, so the picker is chosen from
                // loanAssets.termUnit.
                pickReceivableWay(loanAssets.termUnit)
                inputScrollView?.scrollToViewId(R.id.llReceivableWay)
            }
            R.id.llAmount -> {// 借款金额
                showAmountChooser(amountInput as TextView)
                inputScrollView?.scrollToViewId(R.id.llAmount)
            }
            R.id.llInterestRate -> {// 利率
                isInterestRateEditing = true // 当前正在编辑的是利率
                showNumberChooser(rateInput as TextView, 4, 4)
                inputScrollView?.scrollToViewId(R.id.llInterestRate)
            }
            R.id.etDeadline -> {// 期限
                showNumberChooser(deadlineInput as TextView, 3, 0)
                inputScrollView?.scrollToViewId(R.id.llDeadline)
            }
            R.id.llAddPlatformDiscount -> {
                // Checked before the chooser opens and again in its callback, so a ticket is added
                // only when the limit still allows it at the moment of selection.
                if (!canAddDiscount()) {
                    return
                }
                showChooser(object : TicketChooser.OnTicketSelectedListener {
                    override fun onTicketSelected(ticketType: TicketType) {
                        if (canAddDiscount()) {
                            addDiscountTicket(ticketType)
                            inputScrollView?.scrollToViewId(R.id.llAddPlatformDiscount)
                        }
                    }
                })
                inputScrollView?.scrollToViewId(R.id.llAddPlatformDiscount)
            }
        }
        // Runs after every handled click so the name fields lose focus and their focus listener
        // closes the keyboard.
        clearInputFocus()
    }

    /**
     * Allows at most 10 tickets: with 9 present a tenth can be added, while with 10 present an
     * error is reported and false is returned. A null or empty list always passes.
     */
    private fun canAddDiscount(): Boolean {
        if (discountTickets != null && !discountTickets!!.isEmpty()) {
            if (discountTickets!!.size >= 10) {
                onError(TicketLimitException(getString(R.string.as_toast_ticket_count_out_of_max)))
                return false
            }
        }
        return true
    }

    /**
     * Syncs first so values already typed into existing ticket views survive the adapter rebuild.
     * The new ticket is then appended, all views are recreated by setAdapter, and listeners are
     * attached again because the views are new.
     */
    private fun addDiscountTicket(ticketType: TicketType) {
        if (discountAdapter == null) {
            discountAdapter = DiscountAdapter(context)
        }
        // After this call discountTickets is never null, so the add below always takes effect.
        syncDiscountList()

        discountTickets?.add(PlatformDiscountVO.createVO(ticketType))
        discountAdapter?.setData(discountTickets)
        discountListLayout?.setAdapter(discountAdapter)
        bindTicketListeners()
    }

    /**
     * Removes the view before syncing, so the deleted ticket is not collected back into
     * discountTickets; the remaining views are then rebuilt and their listeners rebound.
     */
    private fun removeDiscountTicket(child: View) {
        discountListLayout?.removeView(child)
        syncDiscountList()
        discountAdapter?.setData(discountTickets)
        discountListLayout?.setAdapter(discountAdapter)
        bindTicketListeners()
    }

    /**
     * Rebuilds discountTickets in display order from the interest and resist ticket views only;
     * any other child is skipped. A new list replaces the old reference each time.
     */
    private fun syncDiscountList() {
        val tempList = java.util.ArrayList<PlatformDiscountVO>()
        val count = discountListLayout?.childCount!!
        for (i in 0..count - 1) {
            val childAt = discountListLayout?.getChildAt(i)
            if (childAt is InterestTicketView || childAt is ResistTicketView) { // 加息券或抵现
                val temp = (childAt as ITicketView).detail
                tempList.add(temp)
            }
        }
        discountTickets = tempList
    }

    /**
     * Must run after every setAdapter call, since the adapter creates fresh views without these
     * handlers.
     */
    private fun bindTicketListeners() {
        val count = discountListLayout?.childCount!!
        for (i in 0..count - 1) {
            val childAt = discountListLayout?.getChildAt(i)
            if (childAt is InterestTicketView) { // 加息券
                childAt.setOnClickInterestRateListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        clearInputFocus()
                        // Interest coupon rates and day counts open the number chooser with their
                        // own limits, while resist tickets use the amount chooser.
                        showNumberChooser(childAt.interestRateTextView, 4, 2)
                        inputScrollView?.scrollToView(childAt)
                    }
                })
                childAt.setOnClickInterestDayListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        clearInputFocus()
                        showNumberChooser(childAt.interestDayTextVeiw, 12, 0)
                        inputScrollView?.scrollToView(childAt)
                    }
                })
                bindDeleteListener(childAt)
            } else if (childAt is ResistTicketView) { // 抵现券
                childAt.setOnClickResistAmountListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        clearInputFocus()
                        showAmountChooser(childAt.resistAmountTextView)
                        inputScrollView?.scrollToView(childAt)
                    }
                })
                bindDeleteListener(childAt)
            }
        }
    }

    /**
     * Deletion waits for the confirmation dialog; cancelling leaves the ticket and its view
     * untouched.
     */
    private fun bindDeleteListener(child: DeletableTicketView<*>) {
        child.setOnDeleteClickListener(object : OnDeleteClickListener {
            override fun onDeleteClick(view: View) {
                AssetsManager.getInstance().showConfirmDialog(context, R.string.as_dialog_delete_this_discount_ticket, object : Dialogs.DialogCallback {
                    override fun onCancel() {}

                    override fun onConfirm() {
                        removeDiscountTicket(view)
                    }
                })
            }
        })
    }

    /**
     *
     * 弹出受益方式选择框
     *
     * @param termUnit
     */
    private fun pickReceivableWay(termUnit: Int) {
        if (termUnit == TermUnit.DAY.value) {
            showDayReceivableWayPicker()
        } else {
            showMonthReceivableWayPicker()
        }
    }

    private fun clearInputFocus() {
        nameInput?.clearFocus()
        productNameInput?.clearFocus()
    }

    /**
     * 选择受益方式
     */
    private fun showMonthReceivableWayPicker() {
        // Stores the chosen option index itself as the receivable way value, so the month options
        // must be listed in the same order as the ReceivableWay values.
        this.showReceivableChooser(loanAssets.receivableWay, receivableWayView as TextView, object : OptionsChooser.OnOptionsSelectedListener {
            override fun onOptionsSelected(options1: Int, option2: Int, options3: Int) {
                loanAssets.receivableWay = options1

                receivableWayView?.text = ReceivableWay.getDescriptionByValue(loanAssets.receivableWay) // 设置受益方式
            }
        }, this)
    }

    private fun showDayReceivableWayPicker() {
        // The day picker maps its two indexes to explicit values: 0 selects due-at-maturity and 1
        // selects daily interest with principal at maturity. Any other index keeps the current
        // value, though the label is still refreshed.
        this.showReceivableChooserBy(loanAssets.receivableWay, receivableWayView as TextView, object : OptionsChooser.OnOptionsSelectedListener {
            override fun onOptionsSelected(options1: Int, option2: Int, options3: Int) {
                if (options1 == 0) {
                    loanAssets.receivableWay = ReceivableWay.DUE_TO_DEBT_SERVICING.value
                } else if (options1 == 1) {
                    loanAssets.receivableWay = ReceivableWay.EVERY_DAY_AND_DUE_PRINCIPAL_AND_INTEREST.value
                }
                receivableWayView?.text = ReceivableWay.getDescriptionByValue(loanAssets.receivableWay) // 设置受益方式
            }
        }, this)
    }

    /**
     * Applies a draft coming from the activity. Each watcher is detached while its field is set,
     * so applying the draft does not upload it straight back.
     */
    override fun onDataReceived(data: Any) {
        if (data !is AddNetworkLoan) {
            return
        }
        loanData = data
        // For platform loans the received name is ignored, since the name input is hidden.
        if (isCustomAdd && !TextUtils.isEmpty(data.name)) {
            nameInput?.removeTextChangedListener(nameWatcher)
            nameInput?.setText(data.name)
            nameInput?.addTextChangedListener(nameWatcher)
        }
        if (data.totalMoney != null) {
            amountInput?.removeTextChangedListener(amountWatcher)
            // The tag is set before the text so that later watcher callbacks copy the same index
            // into loanData.moneyIndex.
            amountInput?.tag = data.moneyIndex
            amountInput?.setText(data.totalMoney)
            amountInput?.addTextChangedListener(amountWatcher)
        }
        if (data.rate != null) {
            rateInput?.removeTextChangedListener(rateWatcher)
            rateInput?.tag = data.rateIndex
            rateInput?.setText(data.rate)
            rateInput?.addTextChangedListener(rateWatcher)
        }
    }

    /**
     * Each watcher copies its field into loanData and uploads the whole draft to the bridge on
     * every text change.
     */
    private val nameWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            loanData.name = s.toString()
            dataBridge?.upLoadData(this@AddNetworkLoanRegularFragment, loanData)
        }
    }

    private val amountWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            loanData.totalMoney = s.toString()
            val tag = amountInput?.tag
            if (tag != null) {
                // The tag is cast to Int, so anything stored in this field's tag must be an Int.
                loanData.moneyIndex = tag as Int
            }
            dataBridge?.upLoadData(this@AddNetworkLoanRegularFragment, loanData)
        }
    }

    private val rateWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            loanData.rate = s.toString()
            val tag = rateInput?.tag
            if (tag != null) {
                loanData.rateIndex = tag as Int
            }
            dataBridge?.upLoadData(this@AddNetworkLoanRegularFragment, loanData)
        }
    }

    /**
     * Passes the same manager api, cast to AssetsApi, as both of the first two API arguments.
     */
    override fun createPresenter(): AddNetworkLoanPresenter {
        return AddNetworkLoanPresenter(context,
                AssetsManager.getInstance().api as AssetsApi,
                AssetsManager.getInstance().api as AssetsApi,
                AssetsManager.getInstance().repository)
    }

    /**
     * Clears the amount, product name, rate, term and all tickets for another entry. The name,
     * start date, term unit and receivable way keep their current values.
     */
    override fun resetFields() {
        amountInput?.setText(getString(R.string.as_zero_1))
        productNameInput?.setText("")
        rateInput?.setText(getString(R.string.as_zero_1))
        deadlineInput?.setText(getString(R.string.as_zero))

        discountListLayout?.removeAllViews()
        // Dropping the adapter and the list makes the next addDiscountTicket create a new adapter
        // and start from the views left after removeAllViews.
        discountAdapter = null
        discountTickets = null
    }

    override fun getLayoutId(): Int {
        return R.layout.as_add_network_loan_regular_fragment
    }

    /**
     * The order matters: initViews2 fills loanAssets, bindLoanAssets shows those defaults, and
     * only then does loadPlatformDetail start the request that may replace them.
     */
    override fun initViews(root: View) {
        initViews2(root)
        bindLoanAssets(loanAssets)
        loadPlatformDetail()
    }

    override fun onDaySelected() {
        applyTermUnit(TermUnit.DAY.value)
    }

    /**
     * Switching the unit resets the receivable way to due-at-maturity, because the two units offer
     * different option lists and the old choice may not exist in the new one.
     */
    private fun applyTermUnit(termUnit: Int) {
        loanAssets.termUnit = termUnit
        loanAssets.receivableWay = ReceivableWay.DUE_TO_DEBT_SERVICING.value// 切换期限后, 受益方式恢复默认值
        if (isReceivableWayPicking) {
            pickReceivableWay(termUnit)// 在选择受益方式时才弹出受益方式选择框
        }
        receivableWayView?.text = ReceivableWay.getDescriptionByValue(loanAssets.receivableWay)
        inputScrollView?.scrollToViewId(R.id.llDeadline) // 先滚到期限输入框
        clearInputFocus()
    }

    override fun onMonthSelected() {
        applyTermUnit(TermUnit.MONTH.value)
    }

    /**
     * Only closing a chooser triggers an action: the footer is cleared so the scroll view returns
     * to its normal extent.
     */
    override fun onChooserStatusChange(show: Boolean) {
        if (!show) {
            inputScrollView?.clearFooter()
        }
    }

    /**
     * Syncs tickets, then collects the form, then saves; doing these steps in another order would
     * send stale coupon data.
     */
    override fun setupPresenter() {
        syncDiscountList()
        collectFormData()
        (presenter as AddNetworkLoanPresenter).save(loanAssets, isInterestRateEditing)
    }

    /**
     * Follows the same sync, collect and submit order as setupPresenter, but calls saveAndAdd.
     */
    fun saveAndAddAnother() {
        syncDiscountList()
        collectFormData()
        (presenter as AddNetworkLoanPresenter).saveAndAdd(loanAssets, isInterestRateEditing)
    }

    private var viewCache3: HashMap<Int, View>? = null

    override fun clearViewCache() {
        viewCache3?.clear()
    }

    /**
     * Clears the cached views after the base class has torn down the view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
