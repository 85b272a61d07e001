package com.jalvotra.moneymgr.app.act;

import android.support.v4.app.Fragment;

import com.jalvotra.moneymgr.app.fragment.JalvotraWebFragment;
import com.lanrovan.wacwebview.R;
import com.lanrovan.wacwebview.WvWebViewActivity;
import com.lanrovan.wacwebview.WvWebViewFragment;

/** The web container with the app's page, JalvotraWebFragment, whose links open here again. */
public class JalvotraWebActivity extends WvWebViewActivity {
    @Override
    public WvWebViewFragment attachFragment() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.wv_content);
        WvWebViewFragment page = shown instanceof JalvotraWebFragment
                ? (WvWebViewFragment) shown : JalvotraWebFragment.loadUrlWithToken(url);
        getSupportFragmentManager().beginTransaction().replace(R.id.wv_content, page).commit();
        return page;
    }
}
