/*
 * Shows one bank's deposits on two tabbed pages: a regular page backed by BankRegularFragment and
 * a demand page backed by DepositsFragment. initTabs reads the bank name and type from the
 * launching intent and picks a title, which onPagerReady puts on the action bar. createPageInfos
 * gives each page the same bank name, type and bank id, and it reads bankName as set by initTabs,
 * so until initTabs has run both pages get a null name.
 */
package com.lanrovan.sdk.assets.app.view.activity

import android.os.Bundle
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.base.PagerTabActivity
import com.lanrovan.sdk.assets.app.view.fragment.BankRegularFragment
import com.lanrovan.sdk.assets.app.view.fragment.DepositsFragment

class BankRegularActivity : PagerTabActivity() {

    private var title: String? = null
    private var bankName: String? = null

    /**
     * Returns the bank name stored by initTabs, or null before initTabs runs.
     */
    fun saveCurrentFragment(): String? {
        return bankName
    }

    override fun initTabs() {
        val bundle = intent.extras
        bankName = bundle.getString(BankRegularFragment.bankNameKey)
        val type = intent.getIntExtra(BankRegularFragment.typeKey, BankRegularFragment.defaultType)
        // Only the custom-bank type gets the fixed localized title; any other type, including
        // defaultType when the extra is missing, shows bankName.
        title = if (type == BankRegularFragment.customBankType) resources.getString(R.string.as_custom_bank_deposit) else bankName
    }

    override fun onPagerReady() {
        actionBarView.addBackMenu(R.id.as_backMenu, 0, true)
        actionBarView.setTitle(title, 0)
        actionBarView.addRightMenu(R.id.as_saveMenu, 0, R.drawable.as_btn_save)
        actionBarView.showDivider(false)
    }

    /**
     * Builds exactly two pages in tab order, regular first and demand second. Their argument
     * bundles hold the same values, so the pages differ only in fragment class and title. The type
     * is re-read from the extras with the same default that initTabs uses.
     */
    override fun createPageInfos(): ArrayList<PageInfo> {
        val list = ArrayList<PageInfo>(2)
        var pageInfo = PageInfo()

        //定期
        val regularArguments = Bundle()
        regularArguments.putString(BankRegularFragment.bankNameKey, bankName)
        regularArguments.putInt(BankRegularFragment.typeKey, intent.extras.getInt(BankRegularFragment.typeKey, BankRegularFragment.defaultType))
        regularArguments.putString(BankRegularFragment.bankIdKey, intent.extras.getString(BankRegularFragment.bankIdKey))
        pageInfo.fragmentClassName = BankRegularFragment::class.java.name
        pageInfo.title = getString(R.string.as_regular)
        pageInfo.arguments = regularArguments
        list.add(pageInfo)

        //活期
        val demandArguments = Bundle()
        demandArguments.putString(BankRegularFragment.bankNameKey, bankName)
        demandArguments.putInt(BankRegularFragment.typeKey, intent.extras.getInt(BankRegularFragment.typeKey, BankRegularFragment.defaultType))
        demandArguments.putString(BankRegularFragment.bankIdKey, intent.extras.getString(BankRegularFragment.bankIdKey))
        // A new PageInfo is needed here, because changing the first object would also change the
        // regular page already added to the list.
        pageInfo = PageInfo()
        pageInfo.fragmentClassName = DepositsFragment::class.java.name
        pageInfo.title = getString(R.string.as_demand)
        pageInfo.arguments = demandArguments
        list.add(pageInfo)

        return list
    }
}
