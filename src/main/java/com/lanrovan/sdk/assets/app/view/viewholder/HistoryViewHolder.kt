/*
 * Fills one position-history row from a PositionHistory: a type tag, the redeem date, a status
 * label, the signed profit in a colour picked from its value, and a capital line. Formatting and
 * colours come from the resolver helpers and from the app context held by AssetsManager.
 */
package com.lanrovan.sdk.assets.app.view.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.data.entity.PositionHistory
import unnamed.AssetsManager
import unnamed.DateTimeHelper
import unnamed.ProfitColorResolver
import unnamed.StringResolver
import unnamed.TypeStyleResolver

class HistoryViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    private val nameView: TextView = v.findViewById<View>(R.id.tvAssetsName) as TextView
    private val tagView: TextView = v.findViewById<View>(R.id.tag_tv) as TextView
    private val outDateView: TextView = v.findViewById<View>(R.id.tvOutDate) as TextView
    private val amountView: TextView = v.findViewById<View>(R.id.tvAssetsAmount) as TextView
    private val capitalView: TextView = v.findViewById<View>(R.id.tvCapital) as TextView
    private val earningView: TextView = v.findViewById<View>(R.id.tvAssetsEarningNum) as TextView

    fun bind(that: PositionHistory) {
        doBindType(that)
        outDateView.text = DateTimeHelper.formatDate(that.redeemDate)
        // A typeNum of 2, 6 or 12 selects as_redeem and any other value selects as_expire_time2,
        // each after a leading space; for example typeNum 6 gives the as_redeem text and typeNum 3
        // the as_expire_time2 text.
        earningView.text =
                " " + if (that.typeNum == 2 ||
                        that.typeNum == 6 ||
                        that.typeNum == 12)
                    AssetsManager.getInstance().appContext.getString(R.string.as_redeem)
                else
                    AssetsManager.getInstance().appContext.getString(R.string.as_expire_time2)
        earningView.setTextColor(AssetsManager.getInstance().appContext.resources.getColor(R.color.as_globalTxtGray))
        val amount = that.profit
        // The sign prefix and the formatted amount are joined into one string, and the text colour
        // is also picked from the profit value.
        val prefix = ProfitColorResolver.signPrefix(that.profit)
        val tempAmount = ProfitColorResolver.formatYuan(that.profit)
        nameView.text = that.name
        amountView.text = prefix + tempAmount
        amountView.setTextColor(ProfitColorResolver.textColor(that.profit.toDouble()))
        capitalView.text = StringResolver.format(R.string.as_capital_tip_1, ProfitColorResolver.formatYuan(that.capital))
    }

    private fun doBindType(that: PositionHistory) {
        // A null minitype becomes an empty string, so the label, background and colour resolvers
        // always receive a non-null value; all three are keyed by the same typeNum and minitype.
        val minitype: String = that.minitype ?: ""
        val label = StringResolver.typeLabel(that.typeNum, minitype)
        tagView.text = label
        tagView.setBackgroundResource(TypeStyleResolver.backgroundRes(that.typeNum, minitype))
        tagView.setTextColor(AssetsManager.getInstance().appContext.resources.getColor(
                TypeStyleResolver.colorRes(that.typeNum, minitype)))
    }
}
