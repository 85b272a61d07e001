/*
 * Lets the user pick a product from one bank. The Bank passed under "data_bank" is forwarded to a
 * ChooseBankProductFragment and also supplies the action-bar title and the search setup text. The
 * search field and cancel view found here are handed to the search base class through its getters,
 * and cancel switches back to the product fragment. A RESULT_OK from any screen started here is
 * passed upward before this screen closes.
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
import com.lanrovan.sdk.assets.app.view.fragment.ChooseBankProductFragment;
import com.lanrovan.sdk.assets.data.entity.Bank;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CacheUtils;

/**
 * 选择银行理财产品页面
 */

public class ChooseBankProductActivity extends IHasSearchEditTextActivity {

    private EditText searchEditText;
    private TextView cancelView;

    private ChooseBankProductFragment productFragment;

    private Bank bank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.as_act_choose_bank_product);
        initViews();
        // initViews must run first because it sets bank, and bank.name is read here.
        initSearch(true, 4, bank.name);
    }

    private void setupActionBar() {
        getActionBarView().addLeftMenu(R.id.as_backMenu, 0, true);
        getActionBarView().setTitle(bank.name, 0);
        getActionBarView().showDivider(false);
    }

    private void initViews() {
        productFragment = new ChooseBankProductFragment();
        Bundle bundle = new Bundle();
        bank = CacheUtils.getFromIntent(getIntent(), Bank.class, "data_bank");
        // The same key "data_bank" carries the bank into the fragment's arguments.
        CacheUtils.putToBundle(bundle, bank, "data_bank");
        productFragment.setArguments(bundle);

        searchEditText = (EditText) findViewById(R.id.search_et);
        searchEditText.setHint(R.string.as_input_product_name);

        cancelView = (TextView) findViewById(R.id.cancel_tv);
        // Cancel starts hidden; tapping it returns to the product fragment.
        cancelView.setVisibility(View.GONE);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToFragment(productFragment);
            }
        });

        // Called last in initViews because the title uses bank.name, which is read above.
        setupActionBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // A successful pick further along is reported upward as RESULT_OK without data, and
            // this chooser closes.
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
    protected int getExtraType() {
        // The extra type is the fragment's bank id, so it depends on productFragment having been
        // created in initViews.
        return productFragment.getBankId();
    }

    @Override
    @Nullable
    public Fragment getDetailFragment() {
        return productFragment;
    }
}
