/*
 * Lists net-loan platforms, hot ones first and then the full list, in a sectioned list with a
 * letter sidebar for jumping between sections. A picked platform either opens
 * AddNetworkLoanActivity or, when the "choose_p2p_tag" argument is true, is returned to the caller
 * as the activity result. onCreateView inflates once, reads the source type and calls initViews,
 * which builds the adapter over the shared platforms list. onViewCreated then calls loadData,
 * which asks the presenter to load platforms. onDataLoaded passes the response to showPlatforms,
 * which refills platforms and hotSize and reattaches the adapter.
 */
package com.lanrovan.sdk.assets.app.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import com.android.volley.toolbox.ImageLoader
import com.android.volley.toolbox.NetworkImageView
import com.lanrovan.lib.wacvolley.VolleyTools
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.AddNetworkLoanActivity
import com.lanrovan.sdk.assets.app.view.component.SideBar
import com.lanrovan.sdk.assets.app.view.fragment.base.BaseMvpFragment
import com.lanrovan.sdk.assets.data.entity.ArrayNetPlatforms
import com.lanrovan.sdk.assets.data.entity.NetPlatform
import unnamed.AssetsApi
import unnamed.AssetsDetailView
import unnamed.AssetsManager
import unnamed.BankListDefaults
import unnamed.BasePresenter
import unnamed.CacheUtils
import unnamed.ErrorReporter
import unnamed.ImageCacheProvider
import unnamed.MoneyBaseAdapterHelper
import unnamed.NetPlatformPresenter
import unnamed.SectionedListAdapter

class ChooseNetworkLoadPlatformFragment : BaseMvpFragment<AssetsDetailView, NetPlatformPresenter>(), AdapterView.OnItemClickListener, AssetsDetailView {

    private var rootView: View? = null
    private var listView: ListView? = null
    private var sideBar:SideBar? = null
    private var platformAdapter: NetPlatformAdapter? = null
    /**
     * The same list instance is handed to the adapter at construction and is cleared and refilled
     * in place by showPlatforms.
     */
    private val platforms = ArrayList<NetPlatform>()
    /**
     * The number of hot entries at the front of platforms, which tells the adapter where the first
     * section ends.
     */
    private var hotSize = 0
    private var chooseP2p = false
    private var sourceType = SOURCE_DEFAULT

    override fun onDataLoaded(data: Any?) {
        showPlatforms(data as ArrayNetPlatforms?)
    }

    override fun createPresenter(): NetPlatformPresenter {
        return buildPresenter()
    }

    override fun onRetry() {
        dismissLoading()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if(container == null) return null
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.as_frg_finance_bank,container, false)
            // Requires arguments to be present; a missing key reads as 0, which equals
            // SOURCE_DEFAULT.
            sourceType = arguments!!.getInt(EXTRA_SOURCE_FROM)
            initViews()
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    private fun initViews() {
        listView = rootView?.findViewById<View>(R.id.bank_list_view) as ListView
        listView?.setOnItemClickListener(this)
        sideBar = rootView?.findViewById<View>(R.id.sidebar) as SideBar
        sideBar?.setOnLetterChangedListerer(object:SideBar.OnLetterChangedListener {
            override fun onLetterChanged(index: Int) {
                // The sidebar letter index is mapped to a list position through the adapter's
                // sections and applied as the list selection.
                if (platformAdapter?.hasSections()!!) {
                    val view = listView
                    if (view != null) {
                        val position = platformAdapter?.getPositionForSection(index)
                        view.setSelection(position!!)
                    }
                }
            }
        })
        val view = rootView?.findViewById<View>(R.id.search_rl)
        // The search bar is shown only when the fragment was opened from the default source.
        view?.visibility = if(sourceType == SOURCE_DEFAULT) View.VISIBLE else View.GONE
        if(arguments != null && arguments!!.getBoolean("choose_p2p_tag", false)) {
             chooseP2p = true
             platformAdapter = NetPlatformAdapter(activity!!, platforms, hotSize, true)
         } else {
             platformAdapter = NetPlatformAdapter(activity!!, platforms, hotSize)
         }
    }

    private fun openAddNetworkLoan() {
        val intent = Intent(activity, AddNetworkLoanActivity::class.java)
        intent.putExtra("addType", ADD_TYPE_PLATFORM)
        activity!!.startActivityForResult(intent, 0)
    }

    private fun updateAdapter() {
        // The adapter was built with hotSize 0 because initViews runs before any data arrives, so
        // the real count is passed here.
        platformAdapter?.updateData(platforms, hotSize)
        listView?.setAdapter(platformAdapter)
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // View type 0 is a platform row and view type 2 opens the add screen; any other type is
        // ignored.
        if (platformAdapter != null && platformAdapter!!.getItemViewType(position) == 0) {

            if (!chooseP2p) {
                val mIntent = Intent(activity, AddNetworkLoanActivity::class.java)
                CacheUtils.putExtra(mIntent, platformAdapter?.getItemAt(position), EXTRA_DATA_PLATFORM)
                activity!!.startActivityForResult(mIntent, 0)
            } else {
                // In choose mode the platform is put into the host activity's own intent, which is
                // then returned with RESULT_OK before the activity closes.
                val intent = activity!!.intent
                CacheUtils.putExtra(intent, platformAdapter?.getItemAt(position), EXTRA_DATA_PLATFORM)
                activity!!.setResult(Activity.RESULT_OK, activity!!.intent)
                activity!!.finish()
            }
        } else if (platformAdapter != null && platformAdapter!!.getItemViewType(position) == 2) {
            openAddNetworkLoan()
        }
    }

    fun buildPresenter(): NetPlatformPresenter {
        val api = AssetsManager.getInstance().getApi() as AssetsApi
        val api1 = AssetsManager.getInstance().getApi() as AssetsApi
        val repository = AssetsManager.getInstance().getRepository()
        return NetPlatformPresenter(api, api1, repository)
    }

    override fun showError(e: Exception?) {
        ErrorReporter.report(e)
    }

    override fun showEmpty() {
        showLoading(BankListDefaults.EMPTY)
    }

    fun showPlatforms(response: ArrayNetPlatforms?) {
        platforms.clear()
        // Reset first, so that a null response leaves an empty list and a hotSize of 0.
        hotSize = 0
        if (response != null) {
            val hotPlatform = response.hotProducts
            val allPlatform = response.products
            // Hot platforms must be added first; with 3 hot and 20 other platforms, platforms
            // holds 23 entries, indices 0 to 2 are hot, and hotSize is 3.
            platforms.addAll(hotPlatform)
            platforms.addAll(allPlatform)
            hotSize = hotPlatform.size
        }
        updateAdapter()
    }

    override fun loadData() {
        (getPresenter() as NetPlatformPresenter).loadPlatforms()
    }


    /**
     * An inner class, so it can reach the fragment's context and getString for its rows and
     * footer.
     */
    inner class NetPlatformAdapter : SectionedListAdapter<NetPlatform> {

        private val imageLoader:ImageLoader

        constructor(context: Context, sortList: ArrayList<NetPlatform>, hotSize: Int): super(context, sortList, hotSize) {
         imageLoader = ImageLoader(VolleyTools.getDefaultRequestQueue(), ImageCacheProvider.getImageCache())
        }

        /**
         * Differs from the first constructor only in passing isChoose through to the base adapter.
         */
        constructor(context: Context, sortList: ArrayList<NetPlatform>, hotSize: Int, isChoose: Boolean): super(context, sortList, hotSize, isChoose) {
            imageLoader = ImageLoader(VolleyTools.getDefaultRequestQueue(), ImageCacheProvider.getImageCache())
        }

        override fun getHeaderText(context: Context): String {
            return context.resources.getString(R.string.as_commonly_use_platform)
        }

        override fun getItemView(position: Int, convertView: View?, parent: ViewGroup): View {
            val adapterHelper: MoneyBaseAdapterHelper
            // A new row builds a helper and stores it in the view tag; a recycled row reuses the
            // helper from its tag.
            if (convertView == null) {
                adapterHelper = MoneyBaseAdapterHelper.get(this@ChooseNetworkLoadPlatformFragment.context, convertView, parent, R.layout.as_platform_item)
                adapterHelper.view!!.setTag(adapterHelper)
            } else {
                adapterHelper = convertView.tag as MoneyBaseAdapterHelper
            }
            adapterHelper.setText(R.id.tvProductName, getItemAt(position).name)
            adapterHelper.setText(R.id.tvProInfoDesc, getItemAt(position).overview)
            val ivLogo = adapterHelper.findView(R.id.ivPlatformLogo) as NetworkImageView
            ivLogo.setImageUrl(getItemAt(position).logo, imageLoader)
            // Shown when the logo URL yields no image.
            ivLogo.setDefaultImageResId(R.drawable.as_ico_addp2p)
            // The row at the end of a section shows the full divider instead of the half divider.
            adapterHelper.setVisible(R.id.halfDivider, !isSectionEnd(position))
            adapterHelper.setVisible(R.id.fullDivider, isSectionEnd(position))
            return adapterHelper.view
        }

        override fun getFooterText(): String? {
            return this@ChooseNetworkLoadPlatformFragment.getString(R.string.as_add_other_p2p)
        }
    }

    /**
     * Argument and extra keys shared with callers and with the add-loan screen.
     */
    companion object {

        @JvmField
        var EXTRA_SOURCE_FROM = "sourceFrom"
        @JvmField
        var EXTRA_DATA_PLATFORM = "dataNetworkPlatfrom"
        /**
         * Also the value read back when EXTRA_SOURCE_FROM is missing, since getInt falls back to
         * 0.
         */
        @JvmField
        val SOURCE_DEFAULT = 0
        /**
         * Sent as "addType" by openAddNetworkLoan when the footer row is tapped.
         */
        @JvmField
        val ADD_TYPE_PLATFORM = 1
    }
}
