/*
 * Hosts two tabs for adding a network loan, a regular page and a demand page, and each fragment
 * receives the launching intent's full extras. initTabs reads "addType": 1 selects custom mode; in
 * any other case a NetPlatform must be cached in the intent, or the screen finishes. onPagerReady
 * then sets up the action bar with a back menu, a save menu and a title taken from the custom
 * label or from the platform name.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.PagerTabActivity;
import com.lanrovan.sdk.assets.app.view.fragment.AddNetworkLoanDemandFragment;
import com.lanrovan.sdk.assets.app.view.fragment.AddNetworkLoanRegularFragment;
import com.lanrovan.sdk.assets.data.entity.NetPlatform;

import java.util.ArrayList;

import unnamed.CacheUtils;

public class AddNetworkLoanActivity extends PagerTabActivity {

    private NetPlatform netPlatform;
    private boolean customMode = false;

    @Override
    public void initTabs() {
        // Any value other than 1, including the default 0 when the extra is missing, selects
        // platform mode.
        customMode = getIntent().getIntExtra("addType",
                0) == 1;
        if (!customMode) {
            netPlatform = CacheUtils.getFromIntent(getIntent(), NetPlatform.class,
                    "dataNetworkPlatfrom");
            if (netPlatform == null) {
                finish();
            }
        }
    }

    @Override
    public void onPagerReady() {
        getActionBarView().addLeftMenu(R.id.as_backMenu, 0, R.drawable.as_back_btn_blue);
        // Custom mode shows a fixed string resource as the title; platform mode shows the
        // platform's name.
        getActionBarView().setTitle(customMode ? getString(R.string.as_custom_network_finance) : netPlatform.name, 0);
        getActionBarView().addRightMenu(R.id.as_saveMenu, 0, R.drawable.as_btn_save);
        getActionBarView().setDividerVisible(false);
    }

    @Override
    public ArrayList<PageInfo> createPageInfos() {
        ArrayList<PageInfo> pairs = new ArrayList<>(2);
        PageInfo pair = new PageInfo();
        pair.title = getString(R.string.as_regular);
        pair.fragmentClassName = AddNetworkLoanRegularFragment.class.getName();
        // Both pages share the intent's extras, so each fragment sees addType and the cached
        // platform key.
        pair.arguments = getIntent().getExtras();
        pairs.add(pair);

        pair = new PageInfo();
        pair.title = getString(R.string.as_demand);
        pair.fragmentClassName = AddNetworkLoanDemandFragment.class.getName();
        pair.arguments = getIntent().getExtras();
        pairs.add(pair);
        return pairs;
    }
}
