/*
 * Runs the add-stock search screen. onCreate sets the layout, and refreshSearchList only sets the
 * action bar title and hides its divider. initViews creates the fragment and binds the views. It
 * also fills the box from the intent's searchText extra. setupSearchViews then gets typeStock.
 * Cancel empties the box, switches to the fragment and hides the keyboard.
 */
package com.lanrovan.sdk.assets.app.view.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.fragment.SearchStockFragment

class SearchStockActivity : IHasSearchEditTextActivity() {
    override fun getDetailFragment(): Fragment? = fragment

    private var cancelText: TextView? = null
    private var searchEditText: EditText? = null
    private var fragment: SearchStockFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.as_act_search_stock)
        refreshSearchList()
        // initViews assigns the fields that getSearchEditText and getHintView return, and it runs
        // before setupSearchViews.
        initViews()
        setupSearchViews(true, SearchActivity.typeStock)
    }

    fun refreshSearchList() {
        actionBarView.setTitle(R.string.as_add_stock, 0)
        actionBarView.setDividerVisible(false)
    }

    private fun initViews() {
        fragment = SearchStockFragment()
        cancelText = findViewById(R.id.cancel_tv) as TextView
        searchEditText = findViewById(R.id.search_et) as EditText
        cancelText?.visibility = View.GONE
        cancelText?.setOnClickListener {
            // The text is cleared before the fragment is shown.
            searchEditText?.setText("")
            switchToFragment(fragment!!)
            hideKeyBoardFrom(this)

        }
        // 搜索关键字传入
        if (!TextUtils.isEmpty(intent.getStringExtra(searchTextKey))) {
            // Only a non-empty extra fills the box; a null or empty one leaves it blank.
            searchEditText?.setText(intent.getStringExtra(searchTextKey))
        }
        searchEditText?.hint = resources.getString(R.string.as_search_stock_tip)
        searchEditText?.clearFocus() // 去掉搜索框的自动获得焦点
    }


    override fun getSearchEditText(): EditText {
        return searchEditText!!
    }

    override fun getHintView(): TextView {
        return cancelText!!
    }


    companion object {
        /**
         * Extra key that initViews reads; other code can read it but not reassign it.
         */
        var searchTextKey = "searchText"
            private set
    }

}
