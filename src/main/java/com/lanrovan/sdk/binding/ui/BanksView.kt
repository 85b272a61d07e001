/*
 * Shows the banks of one Bank.Type in a list and starts binding for the bank the user taps. The
 * presenter is built from that type and the environment's data provider, and it pushes the list
 * through showBanks into the inner adapter, which renders each row. A tap goes through bindBank:
 * FUSHU_SDK banks first ask for third-party consent, and other banks proceed at once. Binding then
 * starts ServerLoginActivity with request code 0, and an OK result from it makes this screen
 * finish with OK as well. Consent subscriptions are collected so that onDestroy can drop them.
 */
package com.lanrovan.sdk.binding.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.base.ActionBarMvpBaseActivity
import com.lanrovan.sdk.binding.data.Bank
import rx.Observable
import rx.functions.Action1
import rx.functions.Func1
import rx.subscriptions.CompositeSubscription
import unnamed.BanksContract
import unnamed.BanksPresenter
import unnamed.BindingEnvironment
import unnamed.ImageLoader
import unnamed.ProgressView
import unnamed.ThirdPartyConsent
import unnamed.ThirdPartySdk
import unnamed.Toaster
import kotlin.jvm.JvmStatic

class BanksView : ActionBarMvpBaseActivity<BanksContract.View, BanksContract.Presenter>(), BanksContract.View {

    private val toastView by lazy { Toaster(this) }
    private val loadingView by lazy { ProgressView(this, false) }
    /**
     * Read lazily from the launch intent, which must hold a Bank.Type name under binding_type, as
     * createIntent writes it; valueOf throws if the name matches no constant.
     */
    private val bankType by lazy {
        Bank.Type.valueOf(intent.getStringExtra("binding_type"))
    }
    private val listView by lazy { findViewById(R.id.as_list) as ListView }
    /**
     * Cast of the list's current adapter, so it is only usable after onCreate has set an Adapter
     * on listView.
     */
    private val adapter by lazy { listView.adapter as Adapter }

    /**
     * Holds the subscriptions made by bindBank so that onDestroy can unsubscribe any still
     * pending.
     */
    private val subscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.as_act_banks)
        actionBarView.run {
            addLeftMenu(R.id.as_backMenu, 0, R.drawable.as_back_btn_blue)
            setTitle(
                    when (bankType) {
                        Bank.Type.CREDIT_CARD -> R.string.as_banks_title_credit_card
                        Bank.Type.DEBIT_CARD -> R.string.as_banks_title_debit_card
                        Bank.Type.INTERNET -> R.string.as_banks_title_internet
                    },
                    0
            )
            setBackEnabled(true)
        }

        listView.run {
            adapter = Adapter()
            // The clicked position indexes the adapter's banks list directly, since item ids are
            // positions.
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                bindBank(this@BanksView.adapter.getBank(position))
            }
        }
    }

    override fun onDestroy() {
        subscriptions.unsubscribe()
        super.onDestroy()
    }

    private fun bindBank(bank: Bank) {
        // ConfirmedFilter turns the consent result into a Boolean, while banks of any other
        // approach get an immediate true.
        val o = if (bank.approach == Bank.Approach.FUSHU_SDK) {
            ThirdPartyConsent.request(this, ThirdPartySdk.FUSHU).map(ConfirmedFilter)
        } else {
            Observable.just(true)
        }
        val s = o.subscribe(Action1 {
            // Request code 0 is the one onActivityResult checks; a false value, such as an
            // unconfirmed consent, starts nothing.
            if (it) startActivityForResult(ServerLoginActivity.createIntent(this, bank, null, null, true), 0)
        })
        subscriptions.add(s)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other result code or request code leaves the list open so the user can pick again.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun createPresenter(): BanksContract.Presenter =
            BanksPresenter(bankType, BindingEnvironment.instance().dataProvider())

    override fun showBanks(banks: List<Bank>) {
        // Replacing the contents in place keeps the list object the adapter reads, so a repeated
        // call shows only the newest banks.
        adapter.banks.run {
            clear()
            addAll(banks)
        }
        adapter.notifyDataSetChanged()
    }

    override fun showToast(text: CharSequence) = toastView.showToast(text)
    override fun showToast(resId: Int) = toastView.showToast(resId)
    override fun showLoadingView(resId: Int) = loadingView.showLoadingView(resId)
    override fun hideLoadingView() = loadingView.hideLoadingView()

    private inner class Adapter : BaseAdapter() {

        val layoutInflater by lazy {
            LayoutInflater.from(applicationContext)
        }

        val banks = mutableListOf<Bank>()

        override fun getItem(position: Int): Any = getBank(position)
        override fun getItemId(position: Int): Long = position.toLong()
        override fun getCount(): Int = banks.count()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            // A recycled row is reused when the list offers one; every field is set again below,
            // so nothing from an earlier bank stays visible.
            val itemView =
                    (convertView ?: layoutInflater.inflate(R.layout.as_list_item_bank, parent, false)).apply {
                        val logoView = findViewById(R.id.as_logo) as ImageView
                        val nameView = findViewById(R.id.as_name) as TextView
                        val descView = findViewById(R.id.as_desc) as TextView
                        val topSeparator = findViewById(R.id.as_top_line) as View
                        val bottomSeparator = findViewById(R.id.as_bottom_line) as View

                        val bank = getBank(position)
                        ImageLoader.with(this@BanksView)
                                .load(bank.iconUrl?.takeUnless(String::isBlank))
                                .into(logoView)

                        nameView.text = bank.name

                        if (bank.desc.isNullOrBlank()) {
                            descView.visibility = View.GONE
                        } else {
                            descView.visibility = View.VISIBLE
                            descView.text = bank.desc
                        }

                        // Only the first row shows the top line and only the last row the bottom
                        // line: with 3 banks, row 0 shows top, row 2 shows bottom and row 1 shows
                        // neither, while a single bank shows both.
                        topSeparator.visibility = if (position == 0) View.VISIBLE else View.GONE
                        bottomSeparator.visibility = if (position == banks.size - 1) View.VISIBLE else View.GONE
                    }

            return itemView
        }

        fun getBank(position: Int): Bank = banks[position]
    }

    private object ConfirmedFilter : Func1<ThirdPartyConsent.Result, Boolean> {
        /**
         * Only CONFIRMED maps to true; null or any other result yields false.
         */
        override fun call(t: ThirdPartyConsent.Result?) = (t == ThirdPartyConsent.Result.CONFIRMED)
    }

    companion object Launcher {
        @JvmStatic
        fun createIntent(context: Context, bankType: Bank.Type) =
                Intent(context, BanksView::class.java).apply {
                    // Stored by enum name, which is the form bankType reads back with valueOf.
                    putExtra("binding_type", bankType.name)
                }
    }
}
