/*
 * Web view fragment whose newInstance stores the URL and a loading flag in its arguments. Followed
 * links open in a new JalvotraWebActivity instead of the current view, which receives the
 * normalized URL, a close-button flag and the inherited load style.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jalvotra.moneymgr.app.act.JalvotraWebActivity;
import com.lanrovan.wacwebview.WvWebViewFragment;

import unnamed.UrlHelper;

@Deprecated
public class JalvotraWebFragment extends WvWebViewFragment {

    private UrlHelper urlHelper2 = new UrlHelper();

    public static JalvotraWebFragment loadUrlWithToken(String url) {
        return newInstance(url, true);
    }

    public static JalvotraWebFragment newInstance(String url, boolean isShowLoading) {
        JalvotraWebFragment fragment = new JalvotraWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from_url", url);
        bundle.putBoolean("is_show_loading", isShowLoading);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void startWebViewActivity(String url) {
        // Links open in a new JalvotraWebActivity; the URL is normalized before loading, but
        // show_close is decided from the raw URL.
        Intent intent = new Intent(getActivity(), JalvotraWebActivity.class);
        intent.putExtra("from_url", urlHelper2.normalizeUrl(url));
        intent.putExtra("show_close", urlHelper2.needShowClose(Uri.parse(url)));
        intent.putExtra("WvWebViewLoadStyle", loadStyle);
        // Request code 10000 identifies this activity's result when it returns to the fragment.
        startActivityForResult(intent, 10000);
    }
}
