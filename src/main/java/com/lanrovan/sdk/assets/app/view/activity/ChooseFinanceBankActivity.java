/*
 * Hosts bank selection for adding a bank wealth-management product. It forwards the "sourceFrom"
 * int extra (default 0) to a FinanceBankFragment and exposes its search field and hidden cancel
 * view to the search base class. Cancel switches back to the bank fragment. Any RESULT_OK from a
 * screen started here is passed upward as RESULT_OK before this screen finishes.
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
import com.lanrovan.sdk.assets.app.view.fragment.FinanceBankFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChooseFinanceBankActivity extends IHasSearchEditTextActivity {

    private EditText searchEditText;
    private TextView cancelView;

    private FinanceBankFragment bankFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.as_base_choose_listview);
        // Runs before setupSearchViews so that searchEditText, cancelView and bankFragment are
        // already set when the getters return them.
        initSearchAndFragment();
        setupActionBar();
        setupSearchViews(true, 4);
    }

    private void initSearchAndFragment() {
        int sourceFrom = getIntent().getIntExtra("sourceFrom", 0);


        bankFragment = new FinanceBankFragment();
        Bundle bundle = new Bundle();
        // Only sourceFrom is forwarded; no other intent extras reach the fragment.
        bundle.putInt("sourceFrom", sourceFrom);
        bankFragment.setArguments(bundle);

        searchEditText = (EditText) findViewById(R.id.search_et);
        searchEditText.setHint(R.string.as_input_product_name);

        cancelView = (TextView) findViewById(R.id.cancel_tv);
        cancelView.setVisibility(View.GONE);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToFragment(bankFragment);
            }
        });
    }

    private void setupActionBar() {
        getActionBarView().addLeftMenu(R.id.as_backMenu, 0, true);
        getActionBarView().setTitleRes(R.string.as_add_bank_finances, 0);
        getActionBarView().showDivider(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result data is not forwarded, so the caller sees only RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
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
        // This is the same fragment that the cancel view switches back to.
        return bankFragment;
    }

}
