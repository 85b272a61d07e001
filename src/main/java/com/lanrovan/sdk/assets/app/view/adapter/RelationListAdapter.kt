/*
 * Lists linked accounts, showing one text row per EntryAccount. Each row joins the bank name, the
 * account type name and the card number with no separators. A card number stored as the literal
 * text "null", or as a real null, is shown as nothing. The list given to the constructor is kept
 * as it is and is read by position whenever a row is bound.
 */
package com.lanrovan.sdk.assets.app.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.binding.data.EntryAccount

class RelationListAdapter(entryAccounts: List<EntryAccount>, context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val entries: List<EntryAccount> = entryAccounts

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        bindRelationHolder(holder as RelationViewHolder, i)
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createRelationHolder(group, i)
    }

    /**
     * The view type is ignored, because every row uses the same delete-item layout.
     */
    fun createRelationHolder(parent: ViewGroup?, viewType: Int): RelationViewHolder {
        val view = inflater.inflate(R.layout.as_delete_item, parent, false)
        return RelationViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    fun bindRelationHolder(holder: RelationViewHolder, position: Int) {
        val entryAccount = entries[position]
        var cardNo: String? = entryAccount.cardNo
        // The card number may arrive as the word "null" instead of a real null, so that word is
        // blanked here too.
        if ("null" == cardNo) {
            cardNo = ""
        }
        holder.descTextView.text = entryAccount.bankName + entryAccount.accountTypeName + (cardNo ?: "")
    }

    override fun getItemCount(): Int {
        return entries.size
    }

    class RelationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val descTextView: TextView = view.findViewById<View>(R.id.delete_desc_tv) as TextView
    }
}
