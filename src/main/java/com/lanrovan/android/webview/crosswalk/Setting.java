package com.lanrovan.android.webview.crosswalk;

import unnamed.WebViewInterface;

/** The Crosswalk view's settings. */
public interface Setting extends WebViewInterface.Setting {
}
