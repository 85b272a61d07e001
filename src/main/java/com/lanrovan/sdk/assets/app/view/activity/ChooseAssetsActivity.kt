/*
 * Lets the user pick a bank from a BankListFragment, with the search behaviour supplied by the
 * IHasSearchEditTextActivity base. onCreate sets the layout and action bar, then refreshSearchList
 * creates the fragment and looks up the search views. getSearchEditText and getHintView unwrap
 * those fields with !!, so the fields must be assigned before anything calls the getters. The
 * "chooseBank" extra is forwarded to the fragment and, when true, hides the search row.
 */
package com.lanrovan.sdk.assets.app.view.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.fragment.BankListFragment

class ChooseAssetsActivity : IHasSearchEditTextActivity() {

    private var bankListFragment: BankListFragment? = null
    private var searchEditText: EditText? = null
    private var cancelView: TextView? = null

    override fun getDetailFragment(): Fragment? {
        return bankListFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.as_act_choose_assets1)
        setupToolbar()
        refreshSearchList()
        setupSearchViews(true, SearchActivity.typeSingle)
    }

    private fun refreshSearchList() {
        bankListFragment = BankListFragment()
        val bundle = Bundle()
        // The extra defaults to false when absent, and the fragment receives that same value.
        bundle.putBoolean("chooseBank", intent.getBooleanExtra("chooseBank", false))
        bankListFragment?.arguments = bundle
        searchEditText = findViewById(R.id.search_et) as EditText
        searchEditText?.hint = getText(R.string.as_input_bank_name)
        cancelView = findViewById(R.id.cancel_tv) as TextView
        cancelView?.visibility = View.GONE
        // The cancel view starts hidden. Clicking it switches back to the bank list fragment
        // created just above.
        cancelView?.setOnClickListener {
            switchToFragment(bankListFragment!!)
        }
        //如果外部输入的是选银行，隐藏搜索框
        if (intent.getBooleanExtra("chooseBank", false)) {
            findViewById<View>(R.id.search_rl)!!.visibility = View.GONE
        }
    }

    private fun setupToolbar() {
        actionBarView.addBackMenu(R.id.as_backMenu, 0, true)
        actionBarView.setTitleRes(R.string.as_add_deposits, 0)
        actionBarView.showDivider(false)
    }

    override fun getSearchEditText(): EditText {
        return searchEditText!!
    }

    override fun getHintView(): TextView {
        return cancelView!!
    }

    companion object
}
