/*
 * Shows one bank regular deposit and lets the user open an editor for it. onCreate binds the
 * views, reads the title, bank id and account id from the intent, sets up the action bar and calls
 * refreshDetail, which sends the id to BankRegularDetailPresenter. The result comes back through
 * onDataLoaded into showDetail, which fills the views and keeps the model. The edit menu copies
 * fields of that stored model into EditBankRegularDetailActivity, and the editor's result code
 * decides whether this screen closes or reloads.
 */
package com.lanrovan.sdk.assets.app.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.base.ActionBarMvpBaseActivity
import com.lanrovan.sdk.assets.data.entity.BankRegularDetailModel
import java.util.HashMap
import kotlin.jvm.JvmField
import unnamed.AmountFormatter
import unnamed.AssetsApi
import unnamed.AssetsDetailView
import unnamed.AssetsManager
import unnamed.BankListDefaults
import unnamed.BankRegularDetailPresenter
import unnamed.BasePresenter
import unnamed.DateTimeHelper
import unnamed.ErrorReporter
import unnamed.NumberUtils
import unnamed.ProfitColorResolver
import unnamed.TextParser

class BankRegularDetailActivity : ActionBarMvpBaseActivity<AssetsDetailView, BankRegularDetailPresenter>(),AssetsDetailView {

    private lateinit var headerView: View
    private var valueView: TextView? = null
    private var nameView: TextView? = null
    private var dateView: TextView? = null
    private var progressBar: ProgressBar? = null

    private var capitalView: TextView? = null
    private var rateView: TextView? = null
    private var deadlineView: TextView? = null
    private var startDateView: TextView? = null
    private var descView: TextView? = null

    /**
     * The last detail that was shown. It stays null until the first non-null load, and the edit
     * menu does nothing while it is null.
     */
    private var model: BankRegularDetailModel? = null
    private var title: String? = null

    private var bankId: Int = 0
    private var accountId: Long = 0

    /**
     * The presenter's payload arrives untyped and is cast here. A null payload makes showDetail
     * return without touching the views or the stored model.
     */
    override fun onDataLoaded(bankRegularDetailModel: Any?) {
        showDetail(bankRegularDetailModel as BankRegularDetailModel?)
    }

    override fun createPresenter(): BankRegularDetailPresenter {
        return buildPresenter()

    }

    override fun onRetry() {
        dismissLoading()
    }

    fun buildPresenter(): BankRegularDetailPresenter {
        // The same apiService instance is passed for both API parameters.
        return BankRegularDetailPresenter(AssetsManager.getInstance().apiService as AssetsApi, AssetsManager.getInstance().apiService as AssetsApi, AssetsManager.getInstance().repository)
    }


    fun showDetail(detail: BankRegularDetailModel?) {
        if (detail == null) {
            return
        }
        model = detail
        valueView?.text = AmountFormatter.format(detail.accumulationIncome)
        nameView?.visibility = View.VISIBLE
        nameView?.text = detail.bankDesc
        // The text is a leading space, then the remaining time computed from endValueDate and
        // nowTime, then a localized suffix.
        dateView?.text = " " + DateTimeHelper.formatRemaining(detail.endValueDate, detail.nowTime) + resources.getString(R.string.as_expire_time2)
        capitalView?.text = detail.capital //TODO这里还需要一个金额的转换么？
        rateView?.text = TextParser.formatRate(NumberUtils.orZero(model?.interestRate))
        deadlineView?.text = if (detail.termString != null)
            detail.termString
        else
            getString(R.string.as_assets_abnormal_data)
        startDateView?.text = DateTimeHelper.formatDate(detail.startValueDate)
        descView?.text = detail.desc
        // The percentage is floored at 1, so a computed 0, for example on the first day, still
        // draws a sliver of progress.
        progressBar?.progress = Math.max(1, DateTimeHelper.progressPercent(detail.startValueDate, detail.endValueDate, detail.nowTime))
        // Requires accumulationIncome to be non-null. Otherwise the !! throws after the views
        // above have already been updated.
        headerView.setBackgroundColor(ProfitColorResolver.resolve(detail.accumulationIncome!!))

    }

    /**
     * Reloads with the bankId read in onCreate, which is 0 when the extra was missing.
     */
    override fun refreshDetail() {
        loadDetail(bankId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.as_fixed_income_expire_detail_fragment)
        valueView = findViewById(R.id.tvValue) as TextView
        nameView = findViewById(R.id.tvName) as TextView
        dateView = findViewById(R.id.tvDate) as TextView
        progressBar = findViewById(R.id.pbDate) as ProgressBar

        capitalView = findViewById(R.id.tvTotalValue) as TextView
        rateView = findViewById(R.id.tvExpectInterestRate) as TextView
        deadlineView = findViewById(R.id.tvDeadline) as TextView
        startDateView = findViewById(R.id.tvStartValueDate) as TextView
        descView = findViewById(R.id.tvOtherExplain) as TextView

        // The layout is shared, and its checkbox row is not used on this screen.
        findViewById<View>(R.id.llCheckboxRl)?.visibility = View.GONE

        title = intent.getStringExtra(bankTitleKey)
        bankId = intent.getIntExtra(bankIdKey, 0)
        accountId = intent.getLongExtra(accountIdKey, 0)
        // Assigned before refreshDetail because showDetail uses this lateinit field without a
        // check.
        headerView = findViewById(R.id.llHeader) as View
        setupMenu()
        refreshDetail()
    }


    private fun setupMenu() {
        actionBarView.addRightMenu(R.id.as_editMenu, R.string.as_edit_text, 0)
        actionBarView.addLeftMenu(R.id.as_backMenu, 0, R.drawable.as_back_btn_blue)
        actionBarView.setTitle(title, R.color.as_globalTxtGrayDeep)
        actionBarView.showDivider(false)
    }

    override fun onMenuItemSelected(menuId: Int): Boolean {
        var result = false
        // Opens the editor only after a detail has loaded. The bundle keys come from the editor's
        // companion object, which reads them back.
        if (menuId == R.id.as_editMenu && model != null) {
            val intent = Intent()
            intent.setClass(this, EditBankRegularDetailActivity::class.java)

            val bundle = Bundle()//准备数据
            bundle.putString(EditBankRegularDetailActivity.nameKey, title)
            // interestRate and isContinue must be non-null, or the !! throws before the editor
            // starts.
            bundle.putDouble(EditBankRegularDetailActivity.rateKey, model?.interestRate!!)
            bundle.putString(EditBankRegularDetailActivity.termKey, TextParser.normalizeTerm(model?.termString))
            bundle.putString(EditBankRegularDetailActivity.startKey, DateTimeHelper.formatDate(model!!.startValueDate))
            bundle.putString(EditBankRegularDetailActivity.idKey, model?.id.toString())
            bundle.putString(EditBankRegularDetailActivity.capitalKey, model?.capital)
            bundle.putInt(EditBankRegularDetailActivity.isContinueKey, model?.isContinue!!)

            intent.putExtras(bundle)

            // onActivityResult looks only at resultCode, so the request code 0 is never checked.
            startActivityForResult(intent, 0)
            result = true
        } else if (menuId == R.id.as_backMenu) {
            onBackPressed()
            result = true
        }
        return result
    }

    private fun loadDetail(id: Int) {
        val params = HashMap<String, String>()
        // The presenter receives the id as a decimal string under "id"; for example, bankId 42 is
        // sent as "42".
        params.put("id", id.toString())
        (presenter as BankRegularDetailPresenter).requestDetail(params)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result of 101 closes this screen and 100 reloads the detail; any other code goes to
        // the base class.
        if (resultCode == 101) {
            finish()
        } else {
            if (resultCode == 100) {
                refreshDetail()
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun showError(e: Exception?) {
        ErrorReporter.report(e)
    }

    companion object {
        @JvmField
        val bankIdKey: String = "bankId"
        @JvmField
        val bankTitleKey: String = "bankTitle"
        @JvmField
        val accountIdKey: String = "accountId"
    }

    override fun showLoadingState() {
        showLoading(BankListDefaults.DEFAULT)
    }
}
