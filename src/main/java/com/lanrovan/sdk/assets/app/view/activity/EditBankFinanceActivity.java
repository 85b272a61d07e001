package com.lanrovan.sdk.assets.app.view.activity;

import android.app.AlertDialog;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.EditAndDeleteAssetsBaseActivity;
import com.lanrovan.sdk.assets.data.entity.BankFinanceAssets;

import unnamed.AmountFormatter;
import unnamed.CacheUtils;
import unnamed.EditBankFinancePresenter;
import unnamed.TextParser;

/**
 * Edits a bank product the user added by hand (the amount and the note), or deletes it. Started by
 * BankFinanceDetailActivity with the asset under "data_bank_finance_assets"; answers 100 when saved
 * and 101 when deleted.
 */
public class EditBankFinanceActivity extends EditAndDeleteAssetsBaseActivity implements View.OnClickListener {
    private BankFinanceAssets assets;
    private TextView amountText;
    private EditText descEdit;

    @NonNull
    @Override
    public EditBankFinancePresenter createPresenter() {
        return new EditBankFinancePresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.as_edit_bank_finance_activity;
    }

    @Override
    public void initContentViews() {
        assets = CacheUtils.getFromIntent(getIntent(), BankFinanceAssets.class, "data_bank_finance_assets");
        if (assets == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tvName)).setText(assets.name);
        amountText = (TextView) findViewById(R.id.tvAmount);
        amountText.setText(TextParser.normalizeNumber(AmountFormatter.formatAmount(assets.capital)));
        descEdit = (EditText) findViewById(R.id.etName);
        descEdit.setText(assets.desc);
        findViewById(R.id.llAmount).setOnClickListener(this);
        findViewById(R.id.delete_iv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llAmount) {
            bindDefaultNumberInput(amountText);
        } else if (v.getId() == R.id.delete_iv) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.as_delete_assets_confirm)
                    .setNegativeButton(R.string.as_cancel, null)
                    .setPositiveButton(R.string.as_delete, (d, w) -> ((EditBankFinancePresenter) getPresenter()).delete(assets))
                    .show();
        }
    }

    @Override
    public void onSaveClicked() {
        assets.capital = AmountFormatter.parseAmount(amountText.getText().toString());
        assets.desc = descEdit.getText().toString();
        ((EditBankFinancePresenter) getPresenter()).edit(assets);
    }
}
