package com.lanrovan.android.webview.crosswalk;

import unnamed.WebViewInterface;

/** Told when the Crosswalk view scrolls. */
public interface ScrollChangeListener extends WebViewInterface.ScrollChangeListener {
}
