/*
 * Shows a list of past investment positions with a profit header. onCreate builds the RecyclerView
 * and adapter, sets up the action bar and then calls loadData, which asks HistoryPresenter to
 * load. The presenter's callbacks show and dismiss the loading dialog, report errors through
 * ErrorReporter and pass the loaded data to showHistory. Scrolling or a swipe close shuts any open
 * swiped row, and a swipe reload runs loadData again.
 */
package com.lanrovan.sdk.assets.app.view.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.base.ActionBarMvpBaseActivity
import com.lanrovan.sdk.assets.app.view.adapter.HistoryPositionAdapter
import com.lanrovan.sdk.assets.data.entity.PositionHistory
import com.lanrovan.sdk.assets.data.entity.PositionHistoryWarp
import unnamed.AssetsApi
import unnamed.AssetsDetailView
import unnamed.AssetsManager
import unnamed.BankListDefaults
import unnamed.ErrorReporter
import unnamed.HistoryPresenter
import unnamed.SwipeActionListener
import unnamed.SwipeHelper

class HistoryInvestmentActivity : ActionBarMvpBaseActivity<AssetsDetailView, HistoryPresenter>(), AssetsDetailView {

    private var recyclerView: RecyclerView? = null
    private var adapter: HistoryPositionAdapter? = null

    /**
     * The presenter delivers an untyped result; it is cast to PositionHistoryWarp? here.
     */
    override fun onDataLoaded(o: Any?) {
        showHistory(o as PositionHistoryWarp?)
    }

    override fun createPresenter(): HistoryPresenter {
        return HistoryPresenter(AssetsManager.getInstance().api as AssetsApi, AssetsManager.getInstance().api as AssetsApi, AssetsManager.getInstance().repository)
    }

    override fun onLoadError(e: Exception?) {
        ErrorReporter.report(e)
    }

    override fun onLoadFinish() {
        dismissLoading()
    }

    override fun onLoadStart() {
        showLoading(BankListDefaults.DEFAULT)
    }

    override fun loadData() {
        (presenter as HistoryPresenter).loadHistory()
    }

    fun showHistory(response: PositionHistoryWarp?) {
        // Requires a non-null response whose histories list is an ArrayList, and a non-null ptofit
        // on the next line; otherwise the cast or the !! throws.
        adapter?.setHistoryList(response?.histories as ArrayList<PositionHistory>)
        adapter?.setHeaderValue(response?.ptofit!!)
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.as_act_history_investment)

        // Runs before loadData so the adapter exists when data arrives; with the safe calls in
        // showHistory, results would otherwise be dropped silently.
        initRecyclerView()

        setupActionBar()

        loadData()
    }

    fun setupActionBar() {
        actionBarView.addMenu(R.id.as_backMenu, 0, true)
        actionBarView.setTitle(R.string.as_history_investment, 0)
        actionBarView.setDividerVisible(false)
        actionBarView.setBackEnabled(true)
    }

    private fun initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView) as RecyclerView
        adapter = HistoryPositionAdapter(this)

        recyclerView!!.layoutManager = LinearLayoutManager(this)
        recyclerView!!.adapter = adapter

        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any vertical movement, even one pixel, closes the row that is swiped open.
                if (Math.abs(dy) > 0) {
                    clearAdapterData()
                }
            }
        })

        // The helper shares the activity's progress dialog; its reload callback repeats the full
        // load.
        val swipeHelper = SwipeHelper(this, progressDialog)

        swipeHelper.setReloadListener(object : SwipeHelper.Reload {
            override fun reload() {
                loadData()
            }
        })

        swipeHelper.setCloseItemListener(object : SwipeHelper.CloseItem {
            override fun closeItem() {
                clearAdapterData()
            }
        })

        val listener = SwipeActionListener(swipeHelper)

        // Row clicks go through SwipeActionListener, so the swipe helper handles them.
        adapter!!.setOnClickListener(listener)
    }

    private fun clearAdapterData() {
        adapter?.closeOpenedItem()
    }
}
