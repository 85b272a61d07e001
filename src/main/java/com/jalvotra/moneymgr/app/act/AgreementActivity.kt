/*
 * Shows the agreement screen: a title bar with the left button shown and the logo hidden, plus two
 * views that each open a fixed web page through UrlOpener when tapped.
 */
package com.jalvotra.moneymgr.app.act

import android.os.Bundle

import com.jalvotra.moneymgr.R

import unnamed.UrlOpener

class AgreementActivity : BaseFragmentActivity() {

	companion object {

	}

	/**
	 * Swipe-back is turned off for this screen.
	 */
	override fun isSwipeBackEnabled(): Boolean {
		return false
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_agreement)

		val actionBar = getTitleBar()
		actionBar.setLeftVisible(true)
		actionBar.setTitle(R.string.agreement_title, 0)
		actionBar.setLogoVisible(false)

		findViewById(R.id.agreement_register).setOnClickListener { UrlOpener.open(this, "https://site.example/page/4814") }
		findViewById(R.id.agreement_privacy).setOnClickListener { UrlOpener.open(this, "https://site.example/page/4815") }
	}
}
