/*
 * Shows a bank's login forms as ViewPager pages, one page per entry in bank.loginTypes, with a tab
 * strip only when there is more than one. Callers build the intent with createIntent, and onCreate
 * reads the bank, the optional account id, the last entry name, the save-password flag and the
 * last successful login type back from its extras. The last login type is matched against the
 * bank's login types to pick the starting page. LoginPagerAdapter passes the last entry name only
 * to the page at that position.
 */
package com.lanrovan.sdk.binding.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.base.ActionBarBaseActivity
import com.lanrovan.sdk.assets.app.view.component.PagerSlidingTabStrip
import com.lanrovan.sdk.binding.data.Bank

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class ServerLoginActivity : ActionBarBaseActivity() {

  companion object {
    private val BANK = "bank"
    private val ACCOUNT_ID = "account_id"
    private val LAST_SUCCESS_LOGIN_TYPE = "lastSuccessLoginType"
    private val LAST_ENTRY_NAME = "lastEntryName"
    private val IS_SAVE_PASSWORD = "isSavePassword"

    /**
     * JvmOverloads also gives Java callers a version without accountId. The id extra is written
     * only when non-null, so a missing id reads back as null.
     */
    @JvmStatic
    @JvmOverloads
    fun createIntent(context: Context, bank: Bank,
        lastSuccessLoginType: String ?,
        lastEntryName: String ?,
        isSavePassword:Boolean,
        accountId: Long? = null): Intent {
      return Intent(context, ServerLoginActivity::class.java).apply {
        putExtra(BANK, bank as Parcelable)
        putExtra(LAST_SUCCESS_LOGIN_TYPE, lastSuccessLoginType)
        putExtra(LAST_ENTRY_NAME, lastEntryName)
        putExtra(IS_SAVE_PASSWORD, isSavePassword)
        accountId?.let { putExtra(ACCOUNT_ID, accountId) }
      }
    }
  }

  private val bank by lazy { intent.getParcelableExtra<Bank>(BANK) }
  /**
   * Long.MIN_VALUE marks an absent extra: with no ACCOUNT_ID the lookup returns it, and takeIf
   * turns it into null.
   */
  private val accountId by lazy {
    intent.getLongExtra(ACCOUNT_ID, Long.MIN_VALUE).takeIf { it != Long.MIN_VALUE }
  }

  /**
   * These lazy view lookups must be read only after setContentView in onCreate, or the cast fails
   * on a missing view.
   */
  private val pages by lazy { findViewById(R.id.as_pages) as ViewPager }
  private val tabs by lazy { findViewById(R.id.as_tabs) as PagerSlidingTabStrip }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.as_act_bank_server_login)

    with(actionBarView) {
      addLeftMenu(R.id.as_backMenu, 0, R.drawable.as_back_btn_blue)

      val titleFormatter = when (bank.type) {
        Bank.Type.INTERNET -> R.string.as_bank_server_login_internet_title
        else -> R.string.as_bank_server_login_title
      }

      setTitle(getString(titleFormatter, bank.name), 0)

      setBackEnabled(true)
    }

    // Keeps every login page instantiated, so switching tabs does not destroy a form.
    pages.offscreenPageLimit = Int.MAX_VALUE
    var lastEntryName = intent.getStringExtra(LAST_ENTRY_NAME)
    //以没有返回上次是否保存密码为准，默认选中
    val isSavePassword = intent.getBooleanExtra(IS_SAVE_PASSWORD,true)
    val lastSuccessLoginType = intent.getStringExtra(LAST_SUCCESS_LOGIN_TYPE)
    var lastSuccessLoginTypePosition = 0
    // The previous login type is looked up only when both it and the entry name are present.
    // indexOfFirst yields -1 when no login type matches, and then no page receives lastEntryName.
    if(!TextUtils.isEmpty(lastSuccessLoginType) && !TextUtils.isEmpty(lastEntryName)){
      lastSuccessLoginTypePosition = bank.loginTypes.indexOfFirst { loginType -> loginType.type == lastSuccessLoginType }
    }
    pages.adapter = LoginPagerAdapter(this, bank, accountId, lastEntryName, isSavePassword,lastSuccessLoginTypePosition)
    // With a single login type, the tabs are hidden and the action bar keeps its divider.
    // Otherwise the tab strip replaces the divider and the pager starts on the matched page.
    if (bank.loginTypes.size > 1) {
      tabs.setViewPager(pages)
      actionBarView.showDivider(false)
      pages.currentItem = lastSuccessLoginTypePosition
    } else {
      tabs.visibility = View.GONE
      actionBarView.showDivider(true)
    }
  }

  private class LoginPagerAdapter(val context: Context, private val bank: Bank,
      private val accountId: Long?, private val lastEntryName: String?,
      private val isSavePassword:Boolean,private val lastSuccessLoginTypePosition:Int?) : PagerAdapter() {

    private val layoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * Every page inflates the same ServerLoginView layout; pages differ only by the position and
     * data passed to bind.
     */
    private val viewFactory = { container: ViewGroup ->
      layoutInflater.inflate(R.layout.as_bank_server_login_view, container, false) as ServerLoginView
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val view = viewFactory(container)
      //选择错误的账号类型，则不显示用户名密码展示
      if(lastSuccessLoginTypePosition == null || position != lastSuccessLoginTypePosition){
        view.bind(bank, position, accountId, null, isSavePassword)
      }else{
        view.bind(bank, position, accountId, lastEntryName, isSavePassword)
      }

      container.addView(view)
      return view
    }

    /**
     * Pages are their own keys: instantiateItem returns the view itself, which destroyItem removes
     * and isViewFromObject compares by equality.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
      container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
      return view == `object`
    }

    override fun getCount(): Int {
      return bank.loginTypes.size
    }

    override fun getPageTitle(position: Int): CharSequence {
      return bank.loginTypes[position].label
    }
  }
}
