/*
 * Shows a static FAQ screen for server login. Its factory builds a plain explicit intent, and
 * onCreate sets the layout and configures the action bar with a back menu, a title and back
 * navigation.
 */
package com.lanrovan.sdk.binding.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.assets.app.view.activity.base.ActionBarBaseActivity

import kotlin.jvm.JvmStatic

class ServerLoginFaqActivity : ActionBarBaseActivity() {

  companion object {
    @JvmStatic
    fun createIntent(context: Context): Intent {
      return Intent(context, ServerLoginFaqActivity::class.java)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.as_act_bank_server_login_faq)

    with(actionBarView) {
      addLeftMenu(R.id.as_backMenu, 0, R.drawable.as_back_btn_blue)
      setTitleRes(R.string.as_bank_server_login_faq_title, 0)
      setBackEnabled(true)
    }
  }
}
