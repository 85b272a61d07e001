/*
 * Hosts one web page in a full-screen fragment under a custom title bar that the page's own URL
 * configures. onCreate checks the network and the "from_url" extra, then builds the bar from query
 * parameters and intent extras and attaches the fragment. Once the page is running, ButtonCallback
 * lets it put buttons in the bar, and setStyle recolours the bar. Back presses go to the fragment
 * first. Every launched activity is started for a result, so the result code can be passed back to
 * the page.
 */
package com.lanrovan.wacwebview;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.jalvotra.point.page.ParamValue;

import java.util.List;

import unnamed.ButtonCallback;
import unnamed.DensityUtil;
import unnamed.NetworkImageLoader;
import unnamed.JsBridge;
import unnamed.NetworkUtil;
import unnamed.Notifier;
import unnamed.WebButtonData;

/**
 * 这只是一个fragment的容器，一切逻辑都是在页面中完成的。
 * 具体的fragment是 {@link WvWebViewFragment}。
 * <p/>
 * 如果增加了webview的回调参数，还需要在这个页面中的onActivityResult()中重新发送给页面才行。
 */
public class WvWebViewActivity extends FragmentActivity implements ButtonCallback {
    /**
     * The tag lets attachFragment find and reuse a fragment that the fragment manager restored
     * after the activity was recreated.
     */
    private static final String fragmentTag = WvWebViewActivity.class.getSimpleName();

    /**
     * Holds the trimmed, non-empty "from_url" extra; isNavVisible, isNavCloseRequested,
     * getNavTitle, attachFragment and getBIPageStartParam all parse it.
     */
    protected String url;

    /**
     * Stays null when onCreate finishes early, so onBackPressed, getWebView and onActivityResult
     * check it before use.
     */
    private WvWebViewFragment fragment;
    /**
     * The last style passed to setStyle, kept so reapplyStyle can recolour buttons added later.
     */
    private String style;
    private View actionBar;

    /**
     * These title bar views are looked up only when the bar is visible and stay null otherwise,
     * which is why each setter below checks them first.
     */
    private TextView titleMain;
    private TextView titleSub;
    private TextView leftText;
    private TextView closeText;
    private LinearLayout btnContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The network check runs before any view is set up, so with no connection the activity
        // closes with a toast and the fragment is never created.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Notifier.showToast(R.string.wv_txtNoNetworkPrompt);
            finish();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }

        // A null extra becomes "" and other values are trimmed, so a missing, empty or
        // whitespace-only URL closes the activity before any layout is inflated.
        String url = getIntent().getStringExtra("from_url");
        if (url == null) {
            url = "";
        } else {
            url = url.trim();
        }
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        // This must be assigned before initActionBar and attachFragment, because both read the
        // field rather than the local variable.
        this.url = url;

        // The layout has to be set before initActionBar calls findViewById.
        setContentView(R.layout.wv_custom_title);

        initActionBar();
        fragment = attachFragment();
        // If the launching intent gives no load style, 3 is passed to the fragment.
        fragment.setLoadStyle(getIntent().getIntExtra("WvWebViewLoadStyle", 3));
    }

    private void initActionBar() {
        actionBar = findViewById(R.id.wv_actionBar);
        if (!isNavVisible()) {
            actionBar.setVisibility(View.GONE);
        } else {
            actionBar.setVisibility(View.VISIBLE);

            titleMain = (TextView) findViewById(R.id.wv_titleMain);
            titleSub = (TextView) findViewById(R.id.wv_titleSub);
            // A navTitle query parameter takes priority over the "title" intent extra; if both are
            // empty, the title views keep their layout text.
            String urlTitle = getNavTitle();
            String nativeTitle = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(urlTitle)) {
                setTitleText(urlTitle);
            } else if (!TextUtils.isEmpty(nativeTitle)) {
                setTitleText(nativeTitle);
            }

            leftText = (TextView) findViewById(R.id.wv_head_left_text);
            leftText.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.ECLAIR)
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            closeText = (TextView) findViewById(R.id.wv_close_text);
            closeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeActivity();
                }
            });

            // The close button shows when the "show_close" extra is true or the URL has
            // navClose=1.
            boolean isShow = getIntent().getBooleanExtra("show_close", false) || isNavCloseRequested();
            closeText.setVisibility(isShow ? View.VISIBLE : View.GONE);

            btnContainer = (LinearLayout) findViewById(R.id.wv_web_btn_container);
        }
    }

    public WvWebViewFragment attachFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // The instanceof test also covers null, so a new fragment is created whenever nothing
        // usable is stored under the tag.
        Fragment fragment = fm.findFragmentByTag(fragmentTag);

        WvWebViewFragment reletFragment;
        if (fragment == null || !(fragment instanceof WvWebViewFragment)) {
            reletFragment = WvWebViewFragment.newInstance(url);
        } else {
            reletFragment = (WvWebViewFragment) fragment;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace, rather than add, swaps in the reused or new fragment without stacking a second
        // copy in the container.
        transaction.replace(R.id.wv_content, reletFragment, fragmentTag);
        transaction.commit();
        return reletFragment;
    }

    public void reapplyStyle() {
        if (!TextUtils.isEmpty(style)) {
            setStyle(style);
        }
    }

    public void setStyle(String style) {
        this.style = style;

        int commonColor = 0;
        int bgColor = 0;
        boolean hideDivider = false;
        int backIconRes = 0;
        // Only "red" and "white" are matched. "red" gives white text, the themed background, the
        // second back icon and a visible divider; "white" gives blue text on white, the third back
        // icon and a hidden divider.
        if (style.equals("red")) {
            hideDivider = false;
            commonColor = 0xFFFFFFFF;
            backIconRes = R.drawable.wv_btn_back2;
            bgColor = getResources().getColor(R.color.wv_actionbar_background);
        } else if (style.equals("white")) {
            hideDivider = true;
            commonColor = 0xFF1a99fc;
            backIconRes = R.drawable.wv_btn_back3;
            bgColor = 0xFFFFFFFF;
        }

        findViewById(R.id.wv_actionBar).setBackgroundColor(bgColor);

        Drawable icon = getResources().getDrawable(backIconRes);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        TextView leftText = (TextView) findViewById(R.id.wv_head_left_text);
        leftText.setCompoundDrawables(icon, null, null, null);

        // Each TextView under the bar gets the colour, including page buttons already in
        // btnContainer.
        setTextColorRecursive((ViewGroup) findViewById(R.id.wv_actionBar), commonColor);

        findViewById(R.id.action_divider).setVisibility(hideDivider ? View.GONE : View.VISIBLE);
    }

    /**
     * Walks the tree depth-first. A TextView is recoloured and, if it is also a ViewGroup, its
     * children are recoloured as well.
     */
    private void setTextColorRecursive(ViewGroup layout, int color) {
        for (int n = 0; n < layout.getChildCount(); n++) {
            View v = layout.getChildAt(n);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setTextColor(color);
            }
            if (v instanceof ViewGroup) {
                setTextColorRecursive((ViewGroup) v, color);
            }
        }
    }

    public WebView getWebView() {
        // Returns null until onCreate has attached the fragment.
        return fragment == null ? null : fragment.webView;
    }

    private boolean isNavVisible() {
        boolean navVisible = true;
        try {
            String url = this.url;
            if (!TextUtils.isEmpty(url)) {
                String lanrovanClientNav = Uri.parse(url).getQueryParameter("lanrovanClientNav");
                if (TextUtils.isEmpty(lanrovanClientNav)) {
                    // The fallback parameter is read only when the first one is absent or empty.
                    lanrovanClientNav = Uri.parse(url).getQueryParameter("wacaiclientNav");
                }
                // The bar is hidden only when the parameter is present and is not "1" (case is
                // ignored). For example, lanrovanClientNav=0 hides it, while =1 or no parameter keeps
                // it. A parse error also keeps it visible.
                if (!TextUtils.isEmpty(lanrovanClientNav) && !"1".equalsIgnoreCase(lanrovanClientNav)) {
                    navVisible = false;
                }
            }
        } catch (Throwable ignore) {
        }
        return navVisible;
    }

    /**
     * True only for navClose equal to "1" in any case. A parse failure leaves it false, and an
     * empty URL returns true.
     */
    private boolean isNavCloseRequested() {
        boolean navClose = false;
        try {
            String url = this.url;
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            String showClose = Uri.parse(url).getQueryParameter("navClose");
            navClose = "1".equalsIgnoreCase(showClose);
        } catch (Throwable ignore) {
        }
        return navClose;
    }

    public String getNavTitle() {
        String url = this.url;
        // May return null when the URL has no navTitle; initActionBar handles that through
        // TextUtils.isEmpty.
        return TextUtils.isEmpty(url) ? "" : Uri.parse(url).getQueryParameter("navTitle");
    }

    @Override
    public void onBackPressed() {
        // 1. if the fragment is null, do nothing.
        // 2. if the fragment's handleBackPressed consumed this back event, we should do nothing.
        // 3. Or, call the super implement.
        if (fragment != null) {
            boolean consumed = fragment.handleBackPressed();
            if (!consumed) {
                performBackPressed();
            }
        }
    }

    protected void performBackPressed() {
        // Guards against calling the framework back handling on an activity that is already
        // finishing.
        if (isFinishing()) {
            return;
        }
        try {
            super.onBackPressed();
        } catch (Exception e) {
            // 在某些情况下，这个方法会抛出异常，这里忽略这个异常。
        }
    }

    protected void closeActivity() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (fragment != null) {
            // Only the result code reaches the page; the request code and the data intent are not
            // forwarded.
            fragment.sendResultToPage(resultCode);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Routing every launch through startActivityForResult with a fixed request code makes
        // onActivityResult fire for each activity this one starts, so the page is always told the
        // result.
        startActivityForResult(intent, 10000);
    }

    @ParamValue
    public String getBIPageStartParam() {
        String ret = "";
        try {
            Uri uri = Uri.parse(url);
            // Joins the URL's authority and path and drops the scheme, query and fragment; for
            // host h and path /a/b the result is "h/a/b". If parsing throws, "" is returned.
            ret = uri.getAuthority() + uri.getPath();
        } catch (Exception e) {

        }
        return ret;
    }

    // 设置默认标题之间有一个 - ，就分两行
    protected void setTitleText(CharSequence title) {
        // Only a plain String is handled, so a styled CharSequence such as one from getText with
        // spans is ignored here.
        if (TextUtils.isEmpty(title) || !(title instanceof String)) {
            return;
        }
        if (titleMain == null || titleSub == null) {
            return;
        }
        String titleStr = (String) title;
        // Splits on every hyphen and uses just the first two pieces: "Main - Sub" gives "Main" at
        // 16sp over "Sub" at 13sp, while "A-B-C" drops "C". Without a hyphen the whole text is
        // shown at 18sp and the subtitle is hidden.
        String[] spitTitle = titleStr.split("-");
        if (spitTitle.length >= 2) {
            titleMain.setTextSize(16);
            titleSub.setTextSize(13);
            titleMain.setText(spitTitle[0].trim());
            titleSub.setText(spitTitle[1].trim());
            titleSub.setVisibility(View.VISIBLE);
        } else {
            titleMain.setTextSize(18);
            titleMain.setText(titleStr.trim());
            titleSub.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Calls super first, so the window title is set even when setTitleText ignores the value.
        super.setTitle(title);
        setTitleText(title);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getText(titleId));
    }

    protected void setActionBarColor(int color) {
        if (actionBar != null) {
            actionBar.setBackgroundColor(color);
        }
    }

    protected void setTitleAppearance(int resid) {
        if (leftText != null && titleMain != null) {
            leftText.setTextAppearance(leftText.getContext(), resid);
            titleMain.setTextAppearance(titleMain.getContext(), resid);
        }
    }

    protected void setSubTitleAppearance(int resid) {
        if (titleSub != null) {
            titleSub.setTextAppearance(titleSub.getContext(), resid);
        }
    }

    protected void setLeftTextAppearance(int resid) {
        if (leftText != null) {
            leftText.setTextAppearance(leftText.getContext(), resid);
        }
    }

    protected void setCloseTextAppearance(int resid) {
        if (closeText != null) {
            closeText.setTextAppearance(closeText.getContext(), resid);
        }
    }

    protected void setLeftIcon(int resid) {
        if (leftText != null) {
            leftText.setCompoundDrawablesWithIntrinsicBounds(leftText.getContext().getResources().getDrawable(resid),
                    null, null, null);
        }
    }

    @Override
    public void showButtons(List<WebButtonData> webBtnList, JsBridge jsBridge) {
        addButtons(webBtnList, jsBridge);
    }

    protected void addButtons(final List<WebButtonData> webBtnList, final JsBridge jsBridge) {
        if (btnContainer != null) {
            // Clearing first means each call replaces the previous set of buttons instead of
            // adding to it; an empty or null list just removes them.
            btnContainer.removeAllViews();
        }
        // the container only exists when the navigation bar is shown
        if (btnContainer == null || webBtnList == null || webBtnList.size() == 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final WebButtonData webBtnData : webBtnList) {
            WebButtonData.ButtonType btnType = webBtnData.getButtonType();
            View btnLayout = null;
            LinearLayout.LayoutParams layoutParams = null;
            switch (btnType) {
                case IMAGE:
                    // The image layout's root must be a NetworkImageView and the text layout's
                    // root a TextView, because each is cast straight after inflation.
                    btnLayout = inflater.inflate(getImageBtnLayout(), null);
                    NetworkImageLoader.getInstance().load(((NetworkImageView) btnLayout), webBtnData.getImageUrl());
                    // Image buttons are 47dp wide, converted to pixels for this screen; text
                    // buttons take the width of their text. Both fill the bar's height.
                    layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 47),
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    break;
                case TEXT:
                    btnLayout = inflater.inflate(getTextBtnLayout(), null);
                    ((TextView) btnLayout).setText(webBtnData.getText());
                    layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    break;
            }
            if (btnLayout != null) {
                btnContainer.addView(btnLayout, layoutParams);
                btnLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click passes that button's action string to the page through the
                        // bridge captured for this batch of buttons.
                        jsBridge.invoke(webBtnData.getAction());
                    }
                });
                // Reapplying the saved style gives the new button the bar's current text colour;
                // with no style set, nothing changes.
                reapplyStyle();
            }
        }
    }

    /**
     * Subclasses can override this and getTextBtnLayout to supply other layouts, as long as the
     * root view types match the casts in addButtons.
     */
    protected int getImageBtnLayout() {
        return R.layout.wv_web_image_btn;
    }

    public int getTextBtnLayout() {
        return R.layout.wv_web_text_btn;
    }
}
