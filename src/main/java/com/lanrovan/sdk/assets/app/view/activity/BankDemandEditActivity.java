/*
 * Edits a bank demand-deposit asset passed in under "data_current_manual_assets". The platform row
 * opens ChooseAssetsActivity in bank mode, the amount row attaches the number input, and the
 * delete icon asks for confirmation first. A chosen bank updates the platform and trade code on
 * the shared currentAssets object. Saving parses the amount into that same object before the
 * presenter's updateAssets receives it, and confirmed deletion passes it to deleteAssets.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.EditAndDeleteAssetsBaseActivity;
import com.lanrovan.sdk.assets.data.entity.Bank;
import com.lanrovan.sdk.assets.data.entity.CurrentManualAssets;

import unnamed.BasePresenter;
import unnamed.AssetsManager;
import unnamed.BankDemandEditPresenter;
import unnamed.ValueChecker;
import unnamed.AmountFormatter;
import unnamed.CacheUtils;
import unnamed.TextParser;
import unnamed.ConfirmDialog;

/**
 * 编辑银行活期资产分细的界面
 */

public class BankDemandEditActivity extends EditAndDeleteAssetsBaseActivity implements View.OnClickListener {
    private TextView nameText;
    private TextView amountText;

    /**
     * The single object that the bank choice and amount parsing both modify, which is then sent
     * whole to the presenter.
     */
    private CurrentManualAssets currentAssets;

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @NonNull
    public BankDemandEditPresenter buildPresenter() {
        return new BankDemandEditPresenter(AssetsManager.getInstance().getJobExecutor(), AssetsManager.getInstance().getJobExecutor(), AssetsManager.getInstance().getUiThread());
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llInputPlatform) {
            // The name label is highlighted before the bank chooser opens.
            highlightTextView(nameText);
            openChooseBank();
        } else if (id == R.id.llAmount) {
            bindDefaultNumberInput(amountText);
        } else if (id == R.id.delete_iv) {
            confirmDelete();
        }
    }

    private void openChooseBank() {
        Intent intent = new Intent(this, ChooseAssetsActivity.class);
        // The "chooseBank" flag and request code 1 pair with the check in onActivityResult that
        // reads the selected Bank.
        intent.putExtra("chooseBank", true);
        startActivityForResult(intent, 1);
    }


    private void saveAssets() {
        // The parsed amount is written into currentAssets before the check, so a rejected amount
        // still replaces the stored one.
        fillAmount();
        if (isAmountValid()) {
            ((BankDemandEditPresenter) getPresenter()).updateAssets(currentAssets);
        }
    }

    private boolean isAmountValid() {
        return ValueChecker.checkAmount(currentAssets.getAmount());
    }

    private void fillAmount() {
        // The text is first normalised by TextParser and then parsed by AmountFormatter.
        currentAssets.setAmount(AmountFormatter.parseAmount(TextParser.normalizeNumber(amountText.getText().toString())));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.as_bank_demand_edit_activity;
    }

    @Override
    public void onSaveClicked() {
        saveAssets();
    }

    @Override
    public void initContentViews() {
        // Finishing here, before any view lookup, leaves the view fields null.
        currentAssets = CacheUtils.getFromIntent(getIntent(), CurrentManualAssets.class, "data_current_manual_assets");
        if (currentAssets == null) {
            finish();
            return;
        }

        LinearLayout llInputPlatform = (LinearLayout) findViewById(R.id.llInputPlatform);
        llInputPlatform.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.tvName);
        nameText.setText(currentAssets.getPlatform());

        LinearLayout llAmount = (LinearLayout) findViewById(R.id.llAmount);
        llAmount.setOnClickListener(this);
        amountText = (TextView) findViewById(R.id.tvAmount);
        // The amount is shown through AmountFormatter.formatAmount, so saving without edits parses
        // that formatted text back.
        amountText.setText(AmountFormatter.formatAmount(currentAssets.getAmount()));
        findViewById(R.id.delete_iv).setOnClickListener(this);
    }

    private void confirmDelete() {
        // Deletion runs only from onConfirm; cancelling leaves the asset untouched.
        AssetsManager.getInstance().showDeleteConfirmDialog(this, new ConfirmDialog.DialogCallback() {
            @Override
            public void onCancel() {
                //cancel
            }

            @Override
            public void onConfirm() {
                ((BankDemandEditPresenter) getPresenter()).deleteAssets(currentAssets);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the bank chooser, with request code 1 and non-null data, is
        // handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            Bank bank = CacheUtils.getFromIntent(data, Bank.class, "data_bank");
            if (bank != null) {
                // The bank name becomes the platform and the bank id becomes the trade code, and
                // the label is refreshed from the updated object.
                currentAssets.setPlatform(bank.name);
                currentAssets.setTradeCode(bank.id);
                nameText.setText(currentAssets.getPlatform());
            }
        }
        // super runs in every case, including after a handled bank choice.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
