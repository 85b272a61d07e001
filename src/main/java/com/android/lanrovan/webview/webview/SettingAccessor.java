package com.android.lanrovan.webview.webview;

/** The settings of an SDK web view that its pages need, whatever engine it runs on. */
public interface SettingAccessor {
    void setDomStorageEnabled(boolean enabled);

    void setJavaScriptEnabled(boolean enabled);

    void setBuiltInZoomControls(boolean flag);

    void setSupportZoom(boolean support);

    void setUseWideViewPort(boolean use);

    void setAppCacheEnabled(boolean flag);

    void setAllowFileAccess(boolean allow);

    void setDatabaseEnabled(boolean flag);

    void setUserAgentString(String ua);

    void setAppCachePath(String appCachePath);

    String getUserAgentString();

    void setGeolocationDatabasePath(String path);

    void setTextZoom(int zoomPercentage);
}
