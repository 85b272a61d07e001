/*
 * Runs the add-fund search screen. onCreate sets the layout, gives the action bar a back menu and
 * a title, then calls refreshSearchList. That method builds a new SearchProductFragment, sets the
 * hint on the search box and hides the cancel text. Last, it calls setupSearchViews with
 * typeProduct. Tapping cancel switches to the fragment that getDetailFragment also returns.
 */
package com.lanrovan.sdk.assets.app.view.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.fragment.SearchProductFragment

class SearchProductActivity : IHasSearchEditTextActivity() {

    /**
     * Null until refreshSearchList has run.
     */
    override fun getDetailFragment(): Fragment? = fragment

    private var fragment: SearchProductFragment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.as_act_search_product)
        initActionBar()
        refreshSearchList()
        setupSearchViews(true, SearchActivity.typeProduct)
    }

    private fun initActionBar() {
        actionBarView.addBackMenu(R.id.as_backMenu, 0, true)
        actionBarView.setTitle(R.string.as_add_fund, 0)
        actionBarView.setDividerVisible(false)
    }

    fun refreshSearchList() {
        // Each call makes a new fragment, and the cancel listener reads the field, so it switches
        // to the newest one.
        fragment = SearchProductFragment()
        searchEditText = findViewById(R.id.search_et) as EditText
        searchEditText?.setHint(getText(R.string.as_input_assets_name_hint))
        cancelText = findViewById(R.id.cancel_tv) as TextView
        // Starts hidden.
        cancelText?.visibility = View.GONE
        cancelText?.setOnClickListener {
            switchToFragment(fragment!!)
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


}
