/*
 * Base activity for screens that have a search box above a fragment container. Subclasses supply
 * the detail fragment, the search EditText and a hint view, then call initSearch, which stores the
 * bank name and wires up the clear icon, the text watcher and the focus listener. showFragment
 * swaps fragments inside R.id.details by hiding the current one rather than removing it, so each
 * keeps its state. The search fragment is created lazily, and its arguments carry the type, the
 * bank name, an optional bank id and any request keyword. An OK result from any child activity
 * finishes this one with OK.
 */
package com.lanrovan.sdk.assets.app.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.base.ActionBarBaseActivity
import com.lanrovan.sdk.assets.app.view.fragment.SearchListFragment

abstract class IHasSearchEditTextActivity : ActionBarBaseActivity() {

    /**
     * The fragment now visible in R.id.details; it stays null until the first showFragment call.
     */
    private var currentFragment: Fragment? = null
    protected var searchFragment: SearchListFragment? = null
        private set

    abstract fun getDetailFragment() : Fragment?
    abstract fun getSearchEditText() : EditText
    abstract fun getHintView() : TextView
    var clearIcon: ImageView? = null
        private set
    /**
     * Set by initSearch and copied into the search fragment's arguments, so initSearch must run
     * before that fragment is created.
     */
    private var bankName: String? = null

    protected fun initSearch(isNeedClearFocus: Boolean, type: Int, bankName: String) {
        this.bankName = bankName
        setupSearchViews(isNeedClearFocus, type)
    }

    protected fun setupSearchViews(isNeedClearFocus: Boolean, type: Int) {
        clearIcon = findViewById(R.id.clear_iv) as ImageView

        clearIcon?.setOnClickListener {
            // setText("") also fires afterTextChanged with length 0, so the history refresh and
            // the page reset each run twice on a clear.
            getSearchEditText().setText("")
            searchFragment?.refreshHistory()
            refreshSearchList()
        }

        getSearchEditText().addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                val currentLength = s?.length

                // Empty text hides the clear icon and refreshes history. The page number resets on
                // every change, and products load only from two characters on: "a" loads nothing,
                // "ab" does.
                if (currentLength!! > 0) {
                    clearIcon?.visibility = View.VISIBLE
                } else {
                    clearIcon?.visibility = View.GONE
                    searchFragment?.refreshHistory()
                }

                refreshSearchList()

                if (s?.length!! > 1) {
                    searchFragment?.loadProducts(s.toString(), false, false)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // The focus listener is installed only when focus is cleared at start; focusing the box
        // later brings up the search list and the hint.
        if (isNeedClearFocus) {
            getSearchEditText().clearFocus()

            getSearchEditText().onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    //edit text获得焦点，显示搜出记录
                    showSearchList(type)

                    getHintView().visibility = View.VISIBLE
                }
            }
        }

        // The detail fragment is shown only when no search keyword came in the intent and the
        // subclass returns one; otherwise the search list opens at once.
        if (!hasSearchExtra() && getDetailFragment() != null) {
            //省略搜索关键字时，显示初始化页面
            showFragment(getDetailFragment()!!)
        } else {
            showSearchList(type)
        }
    }

    protected fun hasSearchExtra(): Boolean {
        return !TextUtils.isEmpty(intent.getStringExtra(SearchListFragment.requestKey))
    }

    private fun refreshSearchList() {
        searchFragment?.resetPageNo()
    }

    protected fun showFragment(fragment: Fragment) {
        // The first fragment is added. A different fragment then hides the current one and is
        // either shown, if it is already added, or added. Passing the current fragment again does
        // nothing.
        if (currentFragment == null) {
            currentFragment = fragment
            supportFragmentManager.beginTransaction()
                    .add(R.id.details, fragment).commit()
        } else if (currentFragment != fragment) {
            if (fragment.isAdded) {
                supportFragmentManager.beginTransaction()
                        .hide(currentFragment!!).show(fragment).commit()
            } else {
                supportFragmentManager.beginTransaction()
                        .hide(currentFragment!!).add(R.id.details, fragment).commit()
            }

            currentFragment = fragment
        }
    }

    protected fun showSearchList(type: Int) {
        // Created once and then reused, so the type and arguments from the first call stay fixed.
        if (searchFragment == null) {
            createSearchFragment(type)
        }

        showFragment(searchFragment!!)
    }

    private fun createSearchFragment(type: Int) {
        searchFragment = SearchListFragment()
        val bundle = Bundle()
        bundle.putInt(SearchActivity.typeKey, type)
        bundle.putString(getBankNameKey(), bankName)
        // The bank id is put only when it is positive; the default of -1 leaves it out.
        if (getExtraType() > 0) {
            bundle.putInt(getBankIdKey(), getExtraType());
        }
        if (!TextUtils.isEmpty(intent.getStringExtra(SearchListFragment.requestKey))) {
            bundle.putString(SearchListFragment.requestKey, intent.getStringExtra(SearchListFragment.requestKey))
        }

        searchFragment?.arguments = bundle
    }

    /**
     * Subclasses override this to pass a bank id to the search fragment.
     */
    protected open fun getExtraType() : Int{
        return  -1;
    }

    protected fun switchToFragment(fragment : Fragment) {
        getHintView().visibility = View.GONE
        getSearchEditText().clearFocus()
        // Clearing the text triggers the watcher, which refreshes the search fragment's history
        // and resets its page before the switch.
        getSearchEditText().setText("")

        showFragment(fragment)

        hideKeyBoard(getSearchEditText())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any OK result from a child closes this screen and passes OK upward, without the child's
        // data.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Argument keys for the bank name and bank id that createSearchFragment puts into the search
     * fragment's bundle.
     */
    companion object {
        private val bankNameKey = "bankName"
        private val bankIdKey = "bankId"

        fun getBankNameKey(): String = bankNameKey
        fun getBankIdKey(): String = bankIdKey
    }
}
