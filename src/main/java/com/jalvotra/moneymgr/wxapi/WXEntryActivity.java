/*
 * Declares an empty activity whose behavior all comes from WXBaseActivity.
 */
package com.jalvotra.moneymgr.wxapi;

import com.soltabex.share.activity.WXBaseActivity;

public class WXEntryActivity extends WXBaseActivity{
}
