/*
 * Shows the details of one network loan asset passed in the Intent as a list, with its name in the
 * action bar and, for some assets, an edit menu. onCreate reads the asset, sets up the menu and
 * asks the presenter to load. The presenter returns the asset through onDataLoaded, which rebuilds
 * the adapter and menu. Edits happen in a separate screen, and its result code decides whether
 * this screen closes or reloads.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ListView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.ActionBarMvpBaseActivity;
import com.lanrovan.sdk.assets.data.entity.NetworkLoadAssets;

import unnamed.AssetsDetailView;
import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.CacheUtils;
import unnamed.ErrorReporter;
import unnamed.NetworkLoadDetailAdapter;
import unnamed.NetworkLoadDetailPresenter;
import unnamed.TextParser;

/**
 * 网络借贷的详情页
 *
 */
public class NetworkLoadDetailActivity extends ActionBarMvpBaseActivity
        implements AssetsDetailView {

    private ListView listView;

    /**
     * Starts as the asset from the Intent and is replaced by each non-null asset the presenter
     * loads, so later refreshes and the edit screen use the newest copy.
     */
    private NetworkLoadAssets assets;

    @Override
    public void onDataLoaded(Object data) {
        showAssets((NetworkLoadAssets) data);
    }

    @NonNull
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.as_listview_without_divider);

        assets = CacheUtils.getObject(getIntent(), NetworkLoadAssets.class,
                "data_network_load_assets");
        // Without an asset the screen finishes before the menu or list is set up, since both read
        // it.
        if (assets == null) {
            finish();
            return;
        }

        //左中右
        setupMenu();
        listView = (ListView) findViewById(R.id.listview);
        refresh();
    }

    private void setupAdapter() {
        NetworkLoadDetailAdapter adapter = new NetworkLoadDetailAdapter(this);
        adapter.setData(assets);
        listView.setAdapter(adapter);
    }

    private void setupMenu() {
        // The edit menu is added only when assetType equals 1.
        if (assets.assetType == 1) {
            getActionBarView().addRightMenu(R.id.as_editMenu, R.string.as_edit_text, 0);
        }

        getActionBarView().addLeftMenu(R.id.as_backMenu, 0, R.drawable.as_back_btn_blue);
        // The title is name followed by productName, with a null part shown as empty text.
        getActionBarView().setTitle(TextParser.nullToEmpty(assets.name)
                        + TextParser.nullToEmpty(assets.productName),
                R.color.as_globalTxtGrayDeep);

        getActionBarView().setDividerVisible(false);
    }

    //编辑，返回的处理情况
    @Override
    public boolean onMenuItemSelected(int id) {
        boolean handled = true;
        if (id == R.id.as_editMenu) {
            Intent intent = new Intent(this, EditNetworkLoanActivity.class);
            // The asset goes under the same key that onCreate reads, and the answer comes back
            // through onActivityResult.
            CacheUtils.putObject(intent, assets, "data_network_load_assets");
            startActivityForResult(intent, 0);
        } else {
            handled = super.onMenuItemSelected(id);
        }

        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 101 closes this screen, 100 reloads the asset, and any other code goes to
        // the base class.
        if (resultCode == 101) {
            finish();
        } else if (resultCode == 100) {
            refresh();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @NonNull
    public NetworkLoadDetailPresenter createPresenter() {
        return new NetworkLoadDetailPresenter(AssetsManager.getInstance().getThreadExecutor(),
                AssetsManager.getInstance().getThreadExecutor(),
                AssetsManager.getInstance().getPostExecutionThread());
    }

    public void showAssets(NetworkLoadAssets assets) {
        // A null result is ignored, so the current asset and list stay as they are.
        if (assets != null) {
            this.assets = assets;
            setupAdapter();
            setupMenu();
        }
    }

    @Override
    public void refresh() {
        ((NetworkLoadDetailPresenter) getPresenter()).loadAssets(assets);
    }

    @Override
    public void onError(Exception e) {
        ErrorReporter.report(e);
    }

    @Override
    public void onLoadStart() {
        showLoading(1);
    }

    @Override
    public void onLoadFinished() {
        dismissLoading();
    }
}
