package com.android.lanrovan.webview.webview;

/** Told when the web view scrolls. */
public interface ScrollListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
