/*
 * Runs a deposit-entry form with a balance field and, in one mode, a bank-name field. Text
 * watchers copy each edit into a shared BankRegularDeposits and push it to the host activity
 * through DataExchangeBridge. onDataReceived writes incoming values back into the fields with the
 * watchers detached, so the host's own data is not echoed back to it. Tapping save builds a
 * CurrentManualAssets from the fields and the fragment arguments and hands it to the presenter.
 */
package com.lanrovan.sdk.assets.app.view.fragment

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.BankRegularActivity
import com.lanrovan.sdk.assets.app.view.component.ClearEditText
import com.lanrovan.sdk.assets.app.view.fragment.base.AddAssetBaseFragment
import com.lanrovan.sdk.assets.app.vo.BankRegularDeposits
import com.lanrovan.sdk.assets.app.vo.DataExchangeBridge
import com.lanrovan.sdk.assets.data.entity.CurrentManualAssets
import unnamed.AmountFormatter
import unnamed.AssetsApi
import unnamed.AssetsManager
import unnamed.BasePresenter
import unnamed.DepositsPresenter
import unnamed.InputUtils
import unnamed.SimpleTextWatcher
import unnamed.ViewUtils

class DepositsFragment : AddAssetBaseFragment<DepositsPresenter>(), View.OnClickListener {
    private var rootView: View? = null
    private var balanceView: TextView? = null
    private var bankNameEdit: ClearEditText? = null
    /**
     * True only when the mode argument equals depositsModeValue; it decides whether the bank-name
     * row is shown and where the saved platform name comes from.
     */
    private var bankInputEnabled = false
    /**
     * Stays null unless the attaching activity implements DataExchangeBridge, so every upload
     * below is skipped for other hosts.
     */
    private var dataBridge: DataExchangeBridge? = null

    /**
     * Shared by both watchers and replaced wholesale in onDataReceived; later edits then mutate
     * and upload the received object.
     */
    private var deposits = BankRegularDeposits()


    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        if (activity is DataExchangeBridge) {
            dataBridge = activity
        }
    }

    private val bankNameWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            deposits.bankName = s.toString()
            dataBridge?.upLoadData(this@DepositsFragment, deposits)
        }
    }

    private val capitalWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            deposits.capital = s.toString()
            val tag = balanceView?.tag
            // The tag holds the index written in onDataReceived; it is cast to Int, so any other
            // tag type would fail here.
            if (tag != null) deposits.index = tag as Int
            dataBridge?.upLoadData(this@DepositsFragment, deposits)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.balance_rl ->
            {
                // Dropping focus runs the bank field's focus listener, which hides the keyboard
                // before the amount chooser opens.
                bankNameEdit?.clearFocus()
                val activity = activity as BankRegularActivity
                activity.hideKeyBoardFrom(activity)
                showAmountChooser(balanceView as TextView)
            }
            R.id.save_tv -> setupPresenter()
        }
    }

    override fun setupPresenter() {
        val manualAssets = CurrentManualAssets().apply {
            // The balance text must parse as a double; empty or non-numeric text leaves the
            // form unsaved.
            amount = AmountFormatter.toCents(balanceView?.text.toString().toDoubleOrNull() ?: return)
            currentType = 1
            // In bank-input mode the typed name is used, otherwise the host activity supplies it
            // and must not return null.
            platform = if (bankInputEnabled) bankNameEdit?.text.toString() else (activity as BankRegularActivity).saveCurrentFragment()!!
        }
        // A non-empty id argument is parsed as an Int into tradeCode; the form stays saveable
        // without one.
        if (!TextUtils.isEmpty(arguments!!.getString(BankRegularFragment.idKey))) manualAssets.tradeCode = arguments!!.getString(BankRegularFragment.idKey).toInt()
        (presenter as DepositsPresenter).saveAssets(manualAssets)
    }


    override fun createPresenter(): DepositsPresenter {
        return newPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.as_frg_deposits
    }

    override fun initViews(root: View) {
        rootView = root
        // If no mode was passed, the default value is compared, which leaves bank input disabled
        // unless it equals depositsModeValue.
        bankInputEnabled = arguments!!.getInt(BankRegularFragment.modeKey, BankRegularFragment.defaultModeValue) == BankRegularFragment.depositsModeValue
        balanceView = root.findViewById(R.id.balance_et) as TextView
        balanceView?.addTextChangedListener(capitalWatcher)

        root.findViewById<View>(R.id.balance_rl)?.setOnClickListener (this)
        root.findViewById<View>(R.id.save_tv)?.setOnClickListener(this)

        if (bankInputEnabled) {
            root.findViewById<View>(R.id.llInputBank)?.visibility = View.VISIBLE
            root.findViewById<View>(R.id.llInputBankDivider)?.visibility = View.VISIBLE

            bankNameEdit = root.findViewById(R.id.etName) as ClearEditText
            bankNameEdit?.addTextChangedListener(bankNameWatcher)

            // Gaining focus closes the popup frame, resets text colour and opens the keyboard;
            // losing focus closes it.
            bankNameEdit?.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, b: Boolean) {
                    if (b) {
                        ViewUtils.hidePopup(getPopupFrame())
                        resetTextColor()
                        InputUtils.showKeyboard(context, view)
                    } else {
                        InputUtils.hideKeyboard(context, view)
                    }
                }
            }
            // Setting the prefilled name already fires bankNameWatcher, because the watcher is
            // attached above.
            bankNameEdit?.setText(arguments!!.getString(BankRegularFragment.nameKey))
            bankNameEdit?.requestFocus()

            // The keyboard request is posted 300 ms later on the root view's queue rather than
            // called right away.
            root.postDelayed({ (activity as BankRegularActivity).showKeyBoard(bankNameEdit) }, 300)
        }
    }

    /**
     * The same assetsApi instance is passed for both API parameters.
     */
    fun newPresenter(): DepositsPresenter = DepositsPresenter(context, AssetsManager.getInstance().assetsApi as AssetsApi, AssetsManager.getInstance().assetsApi as AssetsApi, AssetsManager.getInstance().assetsRepository)

    override fun onStart() {
        super.onStart()
        if (!bankInputEnabled) rootView?.findViewById<View>(R.id.balance_rl)
    }

    /**
     * Each watcher is removed before setText and re-added after, so applying received data does
     * not call upLoadData again.
     */
    override fun onDataReceived(data: Any) {
        if (data is BankRegularDeposits) {
            deposits = data
            if (bankInputEnabled && data.bankName != null) {
                bankNameEdit?.removeTextChangedListener(bankNameWatcher)
                bankNameEdit?.setText(data.bankName)
                bankNameEdit?.addTextChangedListener(bankNameWatcher)
            }

            if (data.capital != null) {
                balanceView?.removeTextChangedListener(capitalWatcher)
                balanceView?.tag = data.index
                balanceView?.setText(data.capital)
                balanceView?.addTextChangedListener(capitalWatcher)
            }
        }
    }


}
