/*
 * Shows the detail of one fixed-income holding as a list. It takes the holding from the intent and
 * has FixedIncomeDetailPresenter load it. On each result it builds a new FixedIncomeDetailAdapter
 * for the list and sets the title. Editing opens EditFixedIncomeActivity, and that screen's result
 * code decides whether this one closes, reloads or defers to the base class.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.ListView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.AssetsDetailBaseActivity;
import com.lanrovan.sdk.assets.data.entity.FixedIncomeAssetsDetail;

import unnamed.AssetsDetailView;
import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.CacheUtils;
import unnamed.FixedIncomeDetailAdapter;
import unnamed.FixedIncomeDetailPresenter;

public class FixedIncomeDetailActivity extends AssetsDetailBaseActivity implements AssetsDetailView {

    private FixedIncomeAssetsDetail assets;
    private ListView listView;

    @Override
    public void bindData(Object data) {
        showAssets((FixedIncomeAssetsDetail) data);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // Delegates to initActionBar, which only builds the presenter from the shared repository
        // and executor.
        return initActionBar();
    }

    @NonNull
    public FixedIncomeDetailPresenter initActionBar() {
        return new FixedIncomeDetailPresenter(AssetsManager.getInstance().getRepository(),
                AssetsManager.getInstance().getRepository(),
                AssetsManager.getInstance().getExecutor());
    }

    private void renderDetails() {
        // A new adapter is made for every result, so the list always shows the latest detail.
        FixedIncomeDetailAdapter adapter = new FixedIncomeDetailAdapter(this);
        adapter.setDetail(assets);
        listView.setAdapter(adapter);
        getActionBarView().setTitle(assets.name, R.color.as_globalTxtGrayDeep);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 101 closes this screen too, 100 reloads, and any other code goes to the base
        // class.
        if (resultCode == 101) {
            finish();
        } else if (resultCode == 100) {
            loadData();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void showAssets(FixedIncomeAssetsDetail response) {
        // A null result is ignored, so the current list stays.
        if (null != response) {
            assets = response;
            renderDetails();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.as_listview_without_divider;
    }

    @Override
    public String getTitleText() {
        return assets.name;
    }

    @Override
    public void onEditClicked() {
        Intent intent = new Intent(this, EditFixedIncomeActivity.class);
        CacheUtils.putExtra(intent, assets, "date_fixed_income_assets");
        startActivityForResult(intent, 0);
    }

    @Override
    public void initViews() {
        assets = CacheUtils.getExtra(getIntent(), FixedIncomeAssetsDetail.class,
                "data_income_equality_assets");
        // Without a holding the screen closes before any view is looked up.
        if (null == assets) {
            finish();
        } else {
            listView = (ListView) findViewById(R.id.listview);
            loadData();
        }
    }

    @Override
    public void loadData() {
        ((FixedIncomeDetailPresenter) getPresenter()).loadDetail(assets);
    }
}
