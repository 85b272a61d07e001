/*
 * Loads the page named by the "from_url" intent extra into a WebView and keeps all navigation
 * inside it. The page title is shown in the action bar. File-upload requests from the page are
 * answered with a video, camera or gallery pick. openFileChooser stores the page's callback and
 * shows a three-item dialog. The chosen picker is launched with request code 1, and
 * onActivityResult reports the picked Uri, or null, through the stored callback. pendingCallback
 * and fileChooser are the state shared between those two steps, so a result can only be read after
 * a picker was chosen.
 */
package com.lanrovan.sdk.stockopen.zs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import com.jalvotra.point.page.PageName;
import com.lanrovan.lib.extension.app.act.BaseActionBarActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewUtils;
import unnamed.FileChooserContract;
import unnamed.FileChooserChromeClient;
import unnamed.CameraPicker;
import unnamed.GalleryPicker;
import unnamed.MediaPicker;
import unnamed.VideoPicker;
import unnamed.ListPickerDialog;

@PageName(name = "StockZSOpenActivity")
public class StockZSOpenActivity extends BaseActionBarActivity implements FileChooserContract.Host {

    private WebView webView;

    // 当前用到的文件选择
    private MediaPicker fileChooser;

    // 待处理的回调
    private FileChooserContract.Callback pendingCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_lay_webview);

        // The extra may be absent, in which case null is handed to loadUrl at the end of onCreate,
        // after all settings are applied.
        String url = getIntent().getStringExtra("from_url");
        webView = (WebView) findViewById(R.id.webview);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setAppCacheEnabled(true);
        //设置开启DOM存储
        mWebSettings.setDomStorageEnabled(true);
        String path = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebSettings.setAppCachePath(path);

        // The subclass keeps the base client's behaviour through super and also copies each
        // non-empty page title into the action bar; an empty or null title leaves the previous one
        // showing.
        FileChooserChromeClient mClient = new FileChooserChromeClient(this) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    getActionBarHelper().setTitle(title);
                }
            }
        };

        webView.setWebChromeClient(mClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }
        });

        // 移除系统注入的js接口

        if (Build.VERSION.SDK_INT >= 11) {
            // removeJavascriptInterface exists only from API 11, which is why these calls sit
            // behind the version check.
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        // Runs before the first loadUrl so the chosen layer type is in effect for the first page
        // drawn.
        fixWebViewLayer();
        webView.loadUrl(url);
    }

    /**
     * Only on devices whose brand equals "Xiaomi", ignoring case, and at API 11 or above does this
     * switch the WebView to a software layer; a null webView makes it a no-op.
     */
    protected void fixWebViewLayer() {
        final WebView webView = this.webView;
        if (null == webView) {
            return;
        }

        if ("Xiaomi".equalsIgnoreCase(android.os.Build.BRAND) && Build.VERSION.SDK_INT >= 0xb) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    //文件选中回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 只处理文件选择的回调
        if (requestCode != 0x1 || pendingCallback == null) {
            // Request code 1 is the one openFileChooser launches with; other results, or a result
            // with no stored callback, are ignored.
            return;
        }
        // A cancelled or failed pick still answers the page, with null, so its pending chooser
        // request is finished.
        if (resultCode != RESULT_OK) {
            pendingCallback.onFileChosen(null);
            return;
        }

        // 选中的文件
        final Uri result = fileChooser.getResult(this, data);
        pendingCallback.onFileChosen(result);
    }

    @Override
    public void openFileChooser(FileChooserContract.Callback callback) {
        // 记录回调
        pendingCallback = callback;
        // The order of the three entries fixes the positions handled in onItemClick: 0 is video, 1
        // camera, 2 gallery.
        final ListPickerDialog dialog = new ListPickerDialog(this);
        List<String> arrays = new ArrayList<String>(2);
        arrays.add(getString(R.string.stkopen_video));
        arrays.add(getString(R.string.stkopen_camera));
        arrays.add(getString(R.string.stkopen_gallery));
        dialog.setItems(arrays);
        // A one-element array lets both anonymous listeners share a mutable flag; it records
        // whether a picker was launched before the dialog closed.
        final boolean[] selected = new boolean[]{false};
        // 选择后的操作
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    fileChooser = new VideoPicker();
                } else if (position == 1) {
                    fileChooser = new CameraPicker();
                } else if (position == 2) {
                    fileChooser = new GalleryPicker();
                }
                // The picker chosen just above supplies the intent, and request code 1 routes the
                // result back to onActivityResult.
                startActivityForResult(
                        Intent.createChooser(fileChooser.createIntent(),
                                ""), 0x1);
                // Once this is true, dismissing the dialog no longer reports null, because the
                // answer will come from onActivityResult instead.
                selected[0] = true;
            }
        });

        // 如果被取消了
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the dialog without picking an entry answers the page with null. This is
                // the same callback object that was stored in pendingCallback.
                if (!selected[0]) {
                    callback.onFileChosen(null);
                }
            }
        });
        // 选择照片、摄像头
        dialog.show();
    }
}
