/*
 * Shows a RecyclerView list whose first row is a header with a single Long value, followed by one
 * row per PositionHistory entry. Each entry row pairs a main HistoryViewHolder with a
 * SwipeDeleteHolder background through RecycleViewDragHelper, and the helper's drag holder is what
 * RecyclerView receives. Binding gives the background holder its entry and the shared action
 * listener, and registers the adapter as the helper's callback. The adapter also records each
 * bound drag holder, so that when a callback reports true it can close a row that is still swiped
 * open.
 */
package com.lanrovan.sdk.assets.app.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.component.helper.RecycleViewDragHelper
import com.lanrovan.sdk.assets.app.view.viewholder.BaseSwipeBackgroundHolder
import com.lanrovan.sdk.assets.app.view.viewholder.HistoryHeaderVH
import com.lanrovan.sdk.assets.app.view.viewholder.HistoryViewHolder
import com.lanrovan.sdk.assets.app.view.viewholder.SwipeDeleteHolder
import com.lanrovan.sdk.assets.data.entity.PositionHistory

class HistoryPositionAdapter(mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        RecycleViewDragHelper.OnHolderCallback {
    private val context: Context = mContext
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Filled during binding and scanned by closeOpenedItem to find a row that is still open.
     */
    private val dragHolders: ArrayList<RecycleViewDragHelper.DragViewHolder> = ArrayList()
    companion object {
        val HEADER_TYPE = 0
        var ITEM_TYPE = 1
            private set
    }
    private var historyList: ArrayList<PositionHistory> = ArrayList()
    private var clickListener: BaseSwipeBackgroundHolder.ActionListener? = null
    private var headerValue: Long = 0

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter.
     */
    fun setHistoryList(historyList: ArrayList<PositionHistory>) {
        this.historyList.clear()
        this.historyList.addAll(historyList)
    }

    fun setHeaderValue(value: Long) {
        this.headerValue = value
    }

    /**
     * Header rows are inflated alone. Entry rows combine a main view and a delete background in
     * RecycleViewDragHelper, and RecyclerView gets the helper's drag holder, not the
     * HistoryViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == HEADER_TYPE) {
            val view = inflater.inflate(R.layout.as_history_header,
                    parent, false)
            return HistoryHeaderVH(view)
        }
        val view = inflater.inflate(R.layout.as_lay_list_item_assets_info_2, parent, false)
        val historyViewHolder = HistoryViewHolder(view)

        val bgView = inflater.inflate(R.layout.as_drag_delete_item, parent, false)
        val bgHolder = SwipeDeleteHolder(bgView)
        val dragViewHolder = RecycleViewDragHelper(context, historyViewHolder, bgHolder)
        return dragViewHolder.getDragViewHolder()

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HistoryHeaderVH) {
            holder.bindIncome(headerValue)
        } else {


            // The holder passed in is the drag holder, so getHelper recovers the helper to reach
            // the main and background holders inside it.
            val historyHolder: HistoryViewHolder =
                    RecycleViewDragHelper.getHelper(holder).getMainViewHolder() as HistoryViewHolder
            historyHolder.bind(getHistoryAt(position))

            val baseSwipeBackgroundHolder = RecycleViewDragHelper.getHelper(holder).getBackgroundViewHolder()
                    as BaseSwipeBackgroundHolder
            // The background holder is given the entry itself, not the index, along with the
            // shared listener, so its action refers to that entry.
            baseSwipeBackgroundHolder.setPosition(getHistoryAt(position))
            val baseSwipeBackgroundHolder2 = RecycleViewDragHelper.getHelper(holder).getBackgroundViewHolder()
                    as BaseSwipeBackgroundHolder
            baseSwipeBackgroundHolder2.setListener(clickListener)
            RecycleViewDragHelper.getHelper(holder).setOnHolderCallback(this)
            dragHolders.add(holder as RecycleViewDragHelper.DragViewHolder)
        }
    }


    /**
     * The header row is always counted. For example, 3 entries give 4 rows, and an empty list
     * gives 1 row that holds only the header.
     */
    override fun getItemCount(): Int {
        if (historyList.size > 0) {
            return historyList.size + 1
        }
        return 1
    }


    /**
     * Shifts past the header row, so adapter position 1 reads entry 0.
     */
    private fun getHistoryAt(position: Int): PositionHistory {
        return historyList[position - 1]
    }


    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return HEADER_TYPE
        } else {
            return ITEM_TYPE
        }
    }


    override fun onStateChanged(statue: Boolean) {
        if (statue) {
            closeOpenedItem()
        }
    }

    fun setOnClickListener(listener: BaseSwipeBackgroundHolder.ActionListener) {
        this.clickListener = listener
    }

    /**
     * Closes only the first open holder it finds and returns true. It returns false when no
     * recorded holder is open.
     */
    fun closeOpenedItem(): Boolean {
        for (viewHolder in dragHolders) {
            if (RecycleViewDragHelper.getHelper(viewHolder).isOpen()) {
                RecycleViewDragHelper.getHelper(viewHolder).close()
                return true
            }
        }
        return false
    }
}
