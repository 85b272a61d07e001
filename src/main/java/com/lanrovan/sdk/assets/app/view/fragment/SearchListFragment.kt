/*
 * Shows the search list inside a host activity that implements IHasSearchEditTextActivity, whose
 * edit text supplies the query. It reads the search type and bank id from the arguments, starts
 * with the history stored for that type, and fetches results through AssetsManager's product
 * service when loadProducts is called. For type 0 the grouped reply is flattened into titled
 * sections and the divider decoration is told which positions to skip. Other types get pages that
 * are replaced or appended as the user scrolls. slideIn and slideOut move the list sideways by the
 * screen width, and slideOut restores the adapter models saved before the typed search.
 */
package com.lanrovan.sdk.assets.app.view.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.android.volley.Response
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.ChooseAssetsActivity
import com.lanrovan.sdk.assets.app.view.activity.ChooseFinanceBankActivity
import com.lanrovan.sdk.assets.app.view.activity.ChooseNetworkLoadPlatformActivity
import com.lanrovan.sdk.assets.app.view.activity.IHasSearchEditTextActivity
import com.lanrovan.sdk.assets.app.view.activity.SearchActivity
import com.lanrovan.sdk.assets.app.view.activity.SearchProductActivity
import com.lanrovan.sdk.assets.app.view.activity.SearchStockActivity
import com.lanrovan.sdk.assets.app.view.adapter.FlowLayoutManager
import com.lanrovan.sdk.assets.app.view.adapter.SearchItemAdapter
import com.lanrovan.sdk.assets.app.view.component.SectionDividerItemDecoration
import com.lanrovan.sdk.assets.data.entity.AssetsBaseModel
import com.lanrovan.sdk.assets.data.entity.ProductGroup
import com.lanrovan.sdk.assets.data.entity.ProductModel
import unnamed.AssetsManager
import unnamed.DensityUtils
import unnamed.StorageUtils

class SearchListFragment : Fragment() {

    private var rootView: View? = null
    private var recyclerView: RecyclerView? = null
    private var tipsView: TextView? = null
    private var adapter: SearchItemAdapter? = null
    private var decoration: SectionDividerItemDecoration? = null
    private var layoutManager: FlowLayoutManager? = null
    /**
     * Set by the scroll listener before it asks for the next page and cleared by the reply or
     * error callbacks; while it is true, onScrolled starts nothing.
     */
    private var loadingMore: Boolean = false
    /**
     * Set true when slideIn ends and false when slideOut ends; read through isAnimating.
     */
    private var animating: Boolean = false
    /**
     * Cleared when a typed page returns fewer than pageSize products; slideOut sets it back to
     * true.
     */
    private var canLoadMore: Boolean = true
    /**
     * Sent with every request; starts at 1 and only goes up after a non-empty typed reply;
     * resetPageNo and the start of slideOut put it back to 1.
     */
    private var pageNo: Int = 1
    /**
     * Sent with every request; nothing in this class changes it from 0.
     */
    private var includeType: Int = 0
    /**
     * Type 0 selects the grouped overview request; positive values select the single-category
     * request and are also sent as the "type" parameter.
     */
    private var type: Int = 0
    /**
     * -1 when the argument is absent; only values above 0 are sent with a request.
     */
    private var bankId: Int = -1
    /**
     * A section with more than this many items gets an extra "more" entry after its items.
     */
    private val maxPreviewCount: Int = 4
    /**
     * Width in pixels, measured in onCreateView; it is the off-screen start and end point of the
     * slide animations.
     */
    private var screenWidth = 0
    private val translationProperty = "translationX"
    private val animDuration: Long = 150

    /**
     * Copy of the adapter's models, taken before a typed search that is shown over the overview;
     * slideOut puts it back into the adapter.
     */
    val models = ArrayList<AssetsBaseModel>()
    /**
     * Divider-free positions from the last grouped result, kept so slideOut can apply them again.
     */
    private val notDrawPositions = HashSet<Int>()
    /**
     * Example: with 20 items, first visible position 10 and 7 children, 10 + 7 = 17 >= 20 - 3, so
     * the next page is requested.
     */
    private val loadMoreThreshold = 3
    /**
     * Gap in dp between flow items for the history view; result views set the gap to 0.
     */
    private val spacing = 7f

    private val pageSize = 20
    private val overviewPageSize = 5

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container there is nothing to attach to, so no view is created.
        if (container == null) {
            return null
        }
        rootView = inflater.inflate(R.layout.as_frg_search_list, container, false)
        type = arguments!!.getInt(SearchActivity.typeKey)
        bankId = arguments!!.getInt(IHasSearchEditTextActivity.getBankIdKey(),-1)

        // The screen width is read here, before any slide animation can run.
        var dm = DisplayMetrics()
        var wm = activity!!.windowManager
        wm.defaultDisplay.getMetrics(dm)
        screenWidth = dm.widthPixels

        initViews()
        // The list is shown at once only if stored history exists for this type; otherwise
        // visibility is left unchanged.
        showResultsIfHistory()
        // A passed request text goes into the host's edit text with the cursor placed at its end,
        // and the host's hint view is hidden.
        if (!TextUtils.isEmpty(arguments!!.getString(requestKey))) {
            searchEditText.setText(arguments!!.getString(requestKey), TextView.BufferType.EDITABLE)
            searchEditText.setSelection(arguments!!.getString(requestKey)!!.length)
            val colseView = (activity as IHasSearchEditTextActivity).getHintView()
            colseView?.visibility = View.GONE
        }
        return rootView
    }

    private fun initViews() {
        recyclerView = rootView?.findViewById(R.id.recyclerView) as RecyclerView
        // The adapter starts out filled with the stored history.
        var tempList = loadLocalHistory()
        var bankName = arguments!!.getString(IHasSearchEditTextActivity.getBankNameKey(), "")
        adapter = SearchItemAdapter(activity as IHasSearchEditTextActivity, tempList, bankName, type)
        adapter?.setCategoryListener(object : SearchItemAdapter.OnCategorySelectListener {
            override fun onCategorySelected(type: Int) {
                openSearchTarget(type)
            }
        })
        adapter?.setHistoryListener(object : SearchItemAdapter.OnHistoryClearListener {
            override fun onHistoryCleared() {
                showEmptyState()
            }
        })
        adapter?.setMode(SearchItemAdapter.suggestTipOneType)
        recyclerView?.adapter = adapter

        layoutManager = FlowLayoutManager()
        layoutManager?.setSpacing(DensityUtils.dp2px(activity, spacing))
        recyclerView?.layoutManager = layoutManager
        // The decoration's last argument is the history size plus one, the same value
        // refreshHistory gives to offsetEnd; for example, 3 stored entries give 4.
        var itemCount = tempList.size + 1
        decoration = SectionDividerItemDecoration(activity, 1, 0, itemCount)
        recyclerView?.addItemDecoration(decoration!!)

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Paging needs all three: no request in flight, more than one typed character, and
                // a non-short previous page.
                if (!loadingMore) {
                    var currentLength = searchEditText.text.length
                    if (currentLength > 1) {
                        if (canLoadMore) {
                            var visibleItemCount = layoutManager!!.childCount
                            var totalItemCount = layoutManager!!.itemCount
                            var pastVisibleItems = layoutManager!!.findFirstVisiblePosition()
                            // Load the next page when the end of the list comes near
                            if (pastVisibleItems + visibleItemCount >= totalItemCount - loadMoreThreshold) {
                                // The type 0 overview is a single request and never pages.
                                if (type != 0) {
                                    // Set before the request so further scroll events do not start
                                    // a second one; the reply or an error clears it.
                                    loadingMore = true
                                    loadProducts(searchEditText.text.toString(), true, false)
                                }
                            }
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Dragging the list hides the soft keyboard.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) hideKeyboard(searchEditText)
            }
        })

        tipsView = rootView?.findViewById(R.id.tips_tv) as TextView
        // The tip text follows the search type; any type not matched gets the general search tip.
        var tip = if (type == SearchActivity.typeSingle) {
            resources.getString(R.string.as_bank_regular_tip)
        } else if (type == SearchActivity.typeProduct) {
            resources.getString(R.string.as_fund_tip)
        } else if (type == SearchActivity.typeBond) {
            resources.getString(R.string.as_P2P_tip)
        } else if (type == SearchActivity.typeDeposit) {
            resources.getString(R.string.as_bank_financial_tip)
        } else if (type == SearchActivity.typeStock) {
            resources.getString(R.string.as_stoke_tip)
        } else {
            resources.getString(R.string.as_search_tip)
        }
        tipsView?.text = tip
    }

    private fun hideKeyboard(view: View) {
        // The hide runs 100 ms later, and activity is read when the runnable runs, not when it is
        // posted.
        view.postDelayed({
            val imm: InputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }, 100)
    }

    /**
     * Opens the screen for the chosen category and passes the current text under requestKey. The
     * activity's startActivityForResult is used with request code 0, so the result goes to the
     * activity, not to this fragment.
     */
    private fun openSearchTarget(type: Int) {
        var intent = Intent()
        if (type == SearchActivity.typeProduct) {
            intent.setClass(activity, SearchProductActivity::class.java)
        } else if (type == SearchActivity.typeSingle) {
            intent.setClass(activity, ChooseAssetsActivity::class.java)
        } else if (type == SearchActivity.typeBond) {
            intent.setClass(activity, ChooseNetworkLoadPlatformActivity::class.java)
        } else if (type == SearchActivity.typeDeposit) {
            intent.setClass(activity, ChooseFinanceBankActivity::class.java)
        } else if (type == SearchActivity.typeStock) {
            intent.setClass(activity, SearchStockActivity::class.java)
        }
        intent.putExtra(requestKey, searchEditText.text.toString())
        activity!!.startActivityForResult(intent, 0)
    }

    private val searchEditText: EditText
        get() {
            return (activity as IHasSearchEditTextActivity).getSearchEditText()
        }

    private fun loadLocalHistory(): ArrayList<AssetsBaseModel> {
        // The current type is passed with the key, so the history is read for that type.
        var tempList = StorageUtils.getLocalHistory("clearKeyFund", type, AssetsBaseModel::class.java)
        return tempList
    }

    // Appends a title entry, the items and, for long lists, a "more" entry; positions around titles get no divider
    private fun addSection(tempList: ArrayList<AssetsBaseModel>?, categoryList: MutableList<AssetsBaseModel>?
                           , titleId: Int, moreId: Int, set: HashSet<Int>) {
        // Example with an empty list and 6 items: the title goes at 0 and the set gets 0 and 0 (-1
        // is clamped). The items fill 1 to 6, "more" goes at 7 and the set gets 7 and 6. A
        // following section's title lands at 8 and adds 8 and 7.
        if (categoryList != null && categoryList.size > 0) {
            var tempModel = AssetsBaseModel()
            tempModel.id = titleId
            tempList?.add(tempModel)
            var titlePosition = tempList!!.size - 1
            set.add(if (titlePosition < 0) 0 else titlePosition)
            set.add(if (tempList!!.size - 2 < 0) 0 else tempList!!.size - 2)
            tempList?.addAll(categoryList)
            if (categoryList.size > maxPreviewCount) {
                var tempModel = AssetsBaseModel()
                tempModel.id = moreId
                tempList?.add(tempModel)
                set.add(tempList!!.size - 1)
                set.add(tempList!!.size - 2)
            }
        }
    }

    /**
     * Makes the list visible, builds the request parameters and sends one of two requests
     * depending on type. isLoadMore decides between replacing and appending the models.
     * isShowInOtherFragment saves the current models first and slides the list in when the reply
     * arrives.
     */
    fun loadProducts(key: String, isLoadMore: Boolean, isShowInOtherFragment: Boolean) {
        showResults()
        var params: HashMap<String, String> = HashMap()
        params.put("key", key!!)
        params.put("pageNo", pageNo.toString())
        params.put("includeType", includeType.toString())
        // The overview asks for 5 items per group; typed searches ask for 20 per page.
        params.put("pageSize", (if (type == 0) overviewPageSize else pageSize).toString())
        if (bankId > 0) params.put("bankId", "" + bankId!!)
        if (type > 0) params.put("type", type.toString())
        // Result rows use no gap; refreshHistory restores the history gap.
        layoutManager?.setSpacing(DensityUtils.dp2px(activity, 0f))
        if (type == 0) {
            AssetsManager.getInstance().getProductService().requestProductGroup(params, Response.Listener<ProductGroup> {
                val tempList = ArrayList<AssetsBaseModel>()
                val set = HashSet<Int>()
                // Sections are appended in this order, each with its own title id and "more" id,
                // so positions in the set depend on the earlier sections' sizes.
                addSection(tempList, it!!.funds, SearchItemAdapter.extraType11, SearchItemAdapter.regularId, set)
                addSection(tempList, it!!.stocks, SearchItemAdapter.extraType10, SearchItemAdapter.bankFinanceId, set)
                addSection(tempList, it!!.p2ps, SearchItemAdapter.stockId, SearchItemAdapter.moreStockId, set)
                addSection(tempList, it!!.pfproducts, SearchItemAdapter.fundId, SearchItemAdapter.moreFundId, set)
                addSection(tempList, it!!.banks, SearchItemAdapter.p2pId, SearchItemAdapter.moreP2pId, set)

                // An empty result list switches the adapter to its tip mode instead of showing
                // items.
                if (tempList!!.size > 0) {
                    adapter?.setMode(SearchItemAdapter.historyItemType)
                } else {
                    adapter?.setMode(SearchItemAdapter.otherTipType)
                }
                // The decoration gets the new set, and a separate copy is kept in notDrawPositions
                // so slideOut can apply it again.
                setNotDrawPositions(set)
                notDrawPositions.clear()
                notDrawPositions.addAll(set)
                resetDecoration()
                adapter?.setModels(tempList!!)
                adapter?.setSearchText(key)
                if (isLoadMore) loadingMore = false
            }, Response.ErrorListener {
                // On error the list is emptied and the tip mode is shown.
                resetAdapter()
            })
        } else {
            // The models are saved before the request so slideOut can show them again later.
            if (isShowInOtherFragment) {
                models.clear()
                models.addAll(adapter!!.models)
            }
            AssetsManager.getInstance().getProductService().requestProductModel(params, Response.Listener<ProductModel> {
                if (isLoadMore) loadingMore = false
                if (it != null) {
                    if (it!!.products!!.size > 0) {
                        adapter?.setMode(SearchItemAdapter.historyItemType)
                        // The page number only moves on a non-empty reply; an empty reply is also
                        // short, so paging stops.
                        pageNo++
                    } else {
                        adapter?.setMode(SearchItemAdapter.otherTipType)
                    }
                    // The first page replaces the list and later pages are appended.
                    if (!isLoadMore) {
                        adapter?.setModels(it!!.products!!)
                    } else {
                        adapter?.addModels(it!!.products!!)
                    }
                    // Counts only this page. Example: 12 products < 20 stops paging, while exactly
                    // 20 leaves it on.
                    var totalCount = it!!.products!!.size
                    if (totalCount < pageSize
                            && type > 0) {
                        canLoadMore = false
                    }
                    var notDrawSet = HashSet<Int>()
                    // Product and stock lists use an offsetEnd of 1; other types use 3.
                    if (type == SearchActivity.typeProduct
                            || type == SearchActivity.typeStock) {
                        decoration?.offsetStart = 0
                        decoration?.offsetEnd = 1
                    } else {
                        decoration?.offsetStart = 0
                        decoration?.offsetEnd = 3
                    }
                    // The decoration gets an empty set in place of the overview's skipped
                    // positions.
                    setNotDrawPositions(notDrawSet)
                    adapter?.setSearchText(key)
                    if (isLoadMore) loadingMore = false
                    if (isShowInOtherFragment) slideIn()
                }
            }, Response.ErrorListener {
                if (isLoadMore) loadingMore = false
                resetAdapter()
            })
        }
    }

    /**
     * Same offsets that the grouped overview result uses.
     */
    private fun resetDecoration() {
        decoration?.offsetEnd = 3
        decoration?.offsetStart = 0
    }

    /**
     * Scrolls to the top, then moves the list from screenWidth to 0 over 150 ms at a linear rate,
     * without repeating.
     */
    private fun slideIn() {
        recyclerView?.scrollToPosition(0)
        var animator = ObjectAnimator.ofFloat(recyclerView, translationProperty, screenWidth.toFloat(), 0f)
        animator.interpolator = LinearInterpolator()
        animator.setDuration(animDuration)
        animator.repeatCount = 0
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator) {
                animating = true
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        animator.start()
    }

    /**
     * Reverse of slideIn: moves the list from 0 to screenWidth. Paging is re-enabled at once, and
     * pageNo resets when the animation starts.
     */
    fun slideOut() {
        canLoadMore = true
        recyclerView?.scrollToPosition(0)
        var animator = ObjectAnimator.ofFloat(recyclerView, translationProperty, 0f, screenWidth.toFloat())
        animator.interpolator = LinearInterpolator()
        animator.setDuration(animDuration)
        animator.repeatCount = 0
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                pageNo = 1
            }

            override fun onAnimationEnd(animation: Animator) {
                // After the slide the list is moved back to x 0, and the saved divider positions,
                // offsets and models are restored. The type ends as SearchActivity.defaultType,
                // and the adapter is told the same.
                type = 0
                recyclerView?.x = 0f
                setNotDrawPositions(notDrawPositions)
                resetDecoration()
                adapter?.setModels(models)
                adapter?.notifyDataSetChanged()
                animating = false
                type = SearchActivity.defaultType
                adapter?.setType(SearchActivity.defaultType)
            }
        })
        animator.start()
    }

    /**
     * Empties the list and shows the tip mode; used by both error paths.
     */
    private fun resetAdapter() {
        adapter?.setMode(SearchItemAdapter.otherTipType)
        adapter?.clearModels()
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Hands the set to the decoration, which decides where dividers are left out.
     */
    private fun setNotDrawPositions(notDrawPositionSet: HashSet<Int>) {
        decoration?.setNotDrawPositions(notDrawPositionSet)
    }

    /**
     * Reads the stored history again rather than the adapter's models.
     */
    fun showResultsIfHistory() {
        if (loadLocalHistory().size > 0) {
            showResults()
        }
    }

    private fun showResults() {
        tipsView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    /**
     * Restores the history gap and list. offsetEnd becomes the list size plus one, as in
     * initViews, and an empty history shows the tips view.
     */
    fun refreshHistory() {
        layoutManager?.setSpacing(DensityUtils.dp2px(activity, spacing))
        var tempList = loadLocalHistory()
        adapter?.replaceModels(tempList)
        decoration?.offsetStart = 0
        decoration?.offsetEnd = tempList.size + 1
        decoration?.refresh()
        if (tempList.size < 1) {
            showEmptyState()
        }
    }

    /**
     * Opposite of showResults: the tips view shows and the list is hidden.
     */
    private fun showEmptyState() {
        tipsView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }

    companion object {
        /**
         * The same key is read from the fragment arguments and put on the intents sent by
         * openSearchTarget.
         */
        val requestKey = "requestKey"
    }

    /**
     * Lets callers start a new search from the first page.
     */
    fun resetPageNo() {
        pageNo = 1
    }

   /**
    * True from the end of slideIn until the end of slideOut.
    */
   fun isAnimating(): Boolean {
        return animating
    }
}
