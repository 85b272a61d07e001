/*
 * Runs a search screen whose kind comes from the launching intent under typeKey. onCreate sets the
 * layout, reads that kind, calls refreshSearchList to bind the search box, clear icon and cancel
 * text and centre them vertically, then hands the kind to setupSearchViews. The cancel text goes
 * through onBackPressed, which slides the search fragment out while it is animating instead of
 * leaving. The autoSearchPending flag lets only the first focus gain ask the fragment to show
 * history results.
 */
package com.lanrovan.sdk.assets.app.view.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.fragment.SearchListFragment

class SearchActivity : IHasSearchEditTextActivity() {
    companion object {
        /**
         * Codes that callers put under typeKey; the product and stock activities pass typeProduct
         * and typeStock to setupSearchViews.
         */
        @JvmField
        var typeKey = "type"
        @JvmField
        var typeSingle = 1
        @JvmField
        var typeProduct = 2
        @JvmField
        var typeBond = 3
        @JvmField
        var typeDeposit = 4
        @JvmField
        var typeStock = 8

        /**
         * Same value onCreate falls back to when the intent has no typeKey extra.
         */
        val defaultType = 0
    }


    private var type = 0
    override fun getDetailFragment(): Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.as_act_search_assets)
        // An intent without the extra gives 0.
        type = intent.getIntExtra(typeKey, 0)
        refreshSearchList()
        setupSearchViews(false, type)
    }


    fun refreshSearchList() {
        actionBarView.setVisible(false)
        // getSearchEditText needs this field set first, so refreshSearchList must run before
        // anything calls it.
        searchEditText = findViewById(R.id.search_et) as EditText //需要调整大小的EditText
        searchEditText?.requestFocus()
        // The listener is attached after requestFocus, so that first focus does not fire it; the
        // flag then limits the history display to one later focus gain.
        searchEditText?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && autoSearchPending) {
                searchFragment?.showResultsIfHistory()
                autoSearchPending = false
            }
        }

        cancelText = findViewById(R.id.cancel_tv) as TextView
        // The cast only holds while the layout keeps these views inside a RelativeLayout.
        var cancelTvLayoutParams = cancelText?.layoutParams as RelativeLayout.LayoutParams

        cancelTvLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        cancelTvLayoutParams.topMargin = 0
        cancelText?.gravity = Gravity.CENTER
        val editTextLayoutParams = searchEditText?.layoutParams as RelativeLayout.LayoutParams
        editTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)

        val clearIv = findViewById(R.id.clear_iv) as ImageView
        val clearIvLayoutParams = clearIv.layoutParams as RelativeLayout.LayoutParams
        clearIvLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        cancelText?.setOnClickListener {
            onBackPressed() // 以返回处理搜索框取消点击事件
        }
    }

    private var searchEditText: EditText? = null
    private var cancelText: TextView? = null

    override fun getSearchEditText(): EditText {
        return searchEditText!!
    }

    override fun getHintView(): TextView {
        return cancelText!!
    }

    /**
     * While isAnimating reports true, back slides the fragment out and the activity stays open.
     */
    override fun onBackPressed() {
        if (searchFragment?.isAnimating()!!)
            searchFragment?.slideOut()
        else
            super.onBackPressed()
    }

    private var autoSearchPending = true

}
