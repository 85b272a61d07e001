/*
 * Menu screen for adding an asset by category. Most item handlers check the host login state
 * through AssetsManager and either start the matching picker activity for result with request code
 * 0 or send the user to login. When such a child returns RESULT_OK, onActivityResult finishes this
 * screen too, so a completed add also closes this menu. The title bar's right button opens the
 * security statement.
 */
package com.lanrovan.sdk.assets.app.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.base.ActionBarBaseActivity
import com.lanrovan.sdk.binding.data.Bank
import com.lanrovan.sdk.binding.ui.SecurityStatementActivity

import unnamed.AssetsManager
import unnamed.BankAccountLauncher
import unnamed.LoginNavigator

class AddAssetsActivity : ActionBarBaseActivity() {
	companion object {

	}

	private lateinit var searchEditText: EditText

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The layout must be set before the init calls below, since initSearchBox looks up
		// search_et in it.
		super.setContentView(R.layout.as_act_add_assets)
		initActionBar()
		initSearchBox()
	}

	fun initActionBar() {
		actionBarView.setLeftButton(R.id.as_backMenu, 0, R.drawable.as_back_btn_blue)
		actionBarView.setTitle(R.string.as_add_assets, 0)
		// The as_safety id given here is the one onMenuItemSelected matches.
		actionBarView.setRightButton(R.id.as_safety, R.string.as_safety, false)
		actionBarView.setDisplayHome(false)
		actionBarView.setDisplayBack(true)
	}

	/**
	 * Handles only as_safety and returns true to mark it consumed; other ids go to the base class.
	 */
	override fun onMenuItemSelected(id: Int): Boolean {
		when (id) {
			R.id.as_safety -> {
				val intent = Intent(this@AddAssetsActivity, SecurityStatementActivity::class.java)
				startActivity(intent)
				return true
			}
			else -> return super.onMenuItemSelected(id)
		}
	}

	fun initSearchBox() {
		searchEditText = findViewById(R.id.search_et) as EditText
		// A click on the search box opens SearchActivity when logged in; its result flows to
		// onActivityResult with request code 0.
		searchEditText.setOnClickListener {
			if (AssetsManager.getInstance().hostInfoExtractor.isLoggedIn) {
				val i = Intent()
				i.setClass(this@AddAssetsActivity, SearchActivity::class.java)
				startActivityForResult(i, 0)
			} else {
				LoginNavigator.navigate(this@AddAssetsActivity)
			}
		}
	}

	/** ---------------- Events ----------------  */

	fun onStockItemClick(view: View) {
		// This login check and request code 0 recur in the fund, bank-finance, deposit, P2P and
		// custom handlers below.
		if (AssetsManager.getInstance().hostInfoExtractor.isLoggedIn) {
			val i = Intent()
			i.setClass(this@AddAssetsActivity, SearchStockActivity::class.java)
			startActivityForResult(i, 0)
		} else {
			LoginNavigator.navigate(this@AddAssetsActivity)
		}
	}

	fun onFundItemClick(view: View) {
		if (AssetsManager.getInstance().hostInfoExtractor.isLoggedIn) {
			val i = Intent()
			i.setClass(this@AddAssetsActivity, SearchProductActivity::class.java)
			startActivityForResult(i, 0)
		} else {
			LoginNavigator.navigate(this@AddAssetsActivity)
		}
	}

	fun onBankFinancialItemClick(view: View) {
		if (AssetsManager.getInstance().hostInfoExtractor.isLoggedIn) {
			val intent = Intent(this@AddAssetsActivity,
			                    ChooseFinanceBankActivity::class.java)
			startActivityForResult(intent, 0)
		} else {
			LoginNavigator.navigate(this@AddAssetsActivity)
		}
	}

	fun onDepositItemClick(view: View) {
		if (AssetsManager.getInstance().hostInfoExtractor.isLoggedIn) {
			val i = Intent()
			i.setClass(this@AddAssetsActivity, ChooseAssetsActivity::class.java)
			startActivityForResult(i, 0)
		} else {
			LoginNavigator.navigate(this@AddAssetsActivity)
		}
	}

	fun onP2PItemClick(view: View) {
		if (AssetsManager.getInstance().hostInfoExtractor.isLoggedIn) {
			val intent = Intent(this@AddAssetsActivity,
			                    ChooseNetworkLoadPlatformActivity::class.java)
			startActivityForResult(intent, 0)
		} else {
			LoginNavigator.navigate(this@AddAssetsActivity)
		}
	}

	fun onCustomItemClick(view: View) {
		if (AssetsManager.getInstance().hostInfoExtractor.isLoggedIn) {
			val intent = Intent(this@AddAssetsActivity,
			                    AddCustomAssetsActivity::class.java)
			startActivityForResult(intent, 0)
		} else {
			LoginNavigator.navigate(this@AddAssetsActivity)
		}
	}

	/**
	 * Unlike the other handlers, this and onClickBank launch without a login check.
	 */
	fun onClickNetPlatform(view: View) {
		BankAccountLauncher.launch(this, Bank.Type.INTERNET, 0)
	}

	fun onClickBank(view: View) {
		BankAccountLauncher.launch(this, Bank.Type.DEBIT_CARD, 0)
	}

	fun onProvidentFundItemClick(view: View) {
		if (AssetsManager.getInstance().hostInfoExtractor.isLoggedIn) {
			// Provident fund goes through BankAccountLauncher instead of a local
			// startActivityForResult call.
			BankAccountLauncher.launchProvidentFund(this@AddAssetsActivity)
		} else {
			LoginNavigator.navigate(this@AddAssetsActivity)
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Only RESULT_OK with request code 0 closes the screen; RESULT_OK with any other code is
		// consumed without calling super, and other results go to super.
		if (resultCode == android.app.Activity.RESULT_OK) {
			when (requestCode) {
				0 -> finish()
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data)
		}
	}
}
