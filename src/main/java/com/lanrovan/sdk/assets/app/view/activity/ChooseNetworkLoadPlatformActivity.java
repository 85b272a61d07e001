/*
 * Entry screen for choosing a network lending platform. It forwards "sourceFrom" (default 0) and
 * the "choose_p2p_tag" flag (default false) to a ChooseNetworkLoadPlatformFragment, sets the
 * title, and binds the search field and cancel view that the search base class receives through
 * the getters. When the flag is true, the whole search row is hidden. A RESULT_OK from any screen
 * started here is passed upward and closes this one.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.fragment.ChooseNetworkLoadPlatformFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 选择网络贷平台的入口Activity
 */

public class ChooseNetworkLoadPlatformActivity extends IHasSearchEditTextActivity {

    private EditText searchEditText;
    private TextView cancelView;

    private ChooseNetworkLoadPlatformFragment platformFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.as_base_choose_listview);
        initSearchAndFragment();
        setupSearchViews(true, 3);
    }

    private void initSearchAndFragment() {
        int sourceFrom = getIntent().getIntExtra("sourceFrom", 0);
        platformFragment = new ChooseNetworkLoadPlatformFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sourceFrom", sourceFrom);
        // The flag is read from the intent twice, here for the fragment and below to hide the
        // search row, and both reads default to false.
        bundle.putBoolean("choose_p2p_tag", getIntent().getBooleanExtra("choose_p2p_tag", false));
        platformFragment.setArguments(bundle);

        // The action bar is set up inside this method, before the search views are bound.
        setupActionBar();

        searchEditText = (EditText) findViewById(R.id.search_et);
        searchEditText.setHint(R.string.as_input_platform_name);

        cancelView = (TextView) findViewById(R.id.cancel_tv);
        cancelView.setVisibility(View.GONE);
        // Cancel starts hidden and, when tapped, puts the platform fragment back.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToFragment(platformFragment);
            }
        });
        if (getIntent().getBooleanExtra("choose_p2p_tag", false)){
            // With the flag set, the search_rl container is hidden, so the search field is still
            // bound but not shown.
            findViewById(R.id.search_rl).setVisibility(View.GONE);
        }
    }

    private void setupActionBar() {
        getActionBarView().addLeftMenu(R.id.as_backMenu, 0, true);
        getActionBarView().setTitleRes(R.string.as_add_network_finance_p2p, 0);
        getActionBarView().showDivider(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK is passed upward, without the returned data; other results go to the
            // base class.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @NotNull
    public EditText getSearchEditText() {
        return searchEditText;
    }

    @Override
    @NotNull
    public TextView getHintView() {
        return cancelView;
    }

    @Override
    @Nullable
    public Fragment getDetailFragment() {
        return platformFragment;
    }
}
