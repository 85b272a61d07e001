/*
 * Tabbed screen for adding a custom asset, with two pages: fixed income and equity/REITs
 * fragments. Each page receives the launching intent's full extras as its arguments. The integer
 * "type" extra picks the page shown first, and onPagerReady adds the back and save menus and the
 * title to the action bar.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.PagerTabActivity;
import com.lanrovan.sdk.assets.app.view.fragment.AddEquityReitsFragment;
import com.lanrovan.sdk.assets.app.view.fragment.AddFixedIncomeFragment;

import java.util.ArrayList;

public class AddCustomAssetsActivity extends PagerTabActivity {


    /**
     * Left empty; the pages are described by createPageInfos instead.
     */
    @Override
    public void initTabs() {

    }


    @Override
    public void initViews() {
        // The base setup runs first, and the pager is used only after it.
        super.initViews();
        // "type" indexes the list built in createPageInfos: 0 is fixed income and 1 is
        // equity/REITs. A missing extra defaults to 0.
        int type = getIntent().getIntExtra("type", 0);

        pager.setCurrentItem(type);
    }


    @Override
    public ArrayList<PageInfo> createPageInfos() {
        ArrayList<PageInfo> pageInfos = new ArrayList<PageInfo>(2);
        PageInfo pageInfo1 = new PageInfo();
        pageInfo1.title = getString(R.string.as_fixed_income);
        pageInfo1.fragmentClassName = AddFixedIncomeFragment.class.getName();
        // Both pages get the same extras Bundle.
        pageInfo1.arguments = getIntent().getExtras();
        pageInfos.add(pageInfo1);

        PageInfo pageInfo2 = new PageInfo();
        pageInfo2.title = getString(R.string.as_equity_reits);
        pageInfo2.fragmentClassName = AddEquityReitsFragment.class.getName();
        pageInfo2.arguments = getIntent().getExtras();
        pageInfos.add(pageInfo2);
        return pageInfos;
    }


    @Override
    public void onPagerReady() {
        getActionBarView().addLeftMenu(R.id.as_backMenu, 0, R.drawable.as_back_btn_blue);
        getActionBarView().setTitle(R.string.as_add_custom_assets, 0);
        getActionBarView().addRightMenu(R.id.as_saveMenu, 0, R.drawable.as_btn_save);
        getActionBarView().setDividerVisible(false);
    }


}
