package com.lanrovan.sdk.assets.app.view.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.lanrovan.sdk.assets.R
import unnamed.ProfitColorResolver

class HistoryHeaderVH(v: View) : RecyclerView.ViewHolder(v) {

    private val rootView = v
    private val incomeView: TextView = v.findViewById<View>(R.id.tv_income) as TextView

    fun bindIncome(income: Long) {
        // A positive income gets a "+" and a negative one a "-". Zero gets no prefix here.
        val prefix = when {
            income > 0L -> "+"
            income < 0L -> "-"
            else -> ""
        }
        incomeView.text = prefix + ProfitColorResolver.formatYuanAbs(income)
        rootView.setBackgroundColor(ProfitColorResolver.backgroundColor(income.toDouble()))
    }

}
