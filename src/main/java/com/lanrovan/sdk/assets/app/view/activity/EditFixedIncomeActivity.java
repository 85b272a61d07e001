package com.lanrovan.sdk.assets.app.view.activity;

import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.data.entity.EditFixedIncomeAssets;
import com.lanrovan.sdk.assets.data.entity.FixedIncomeAssetsDetail;

import unnamed.AmountFormatter;
import unnamed.AssetsApi;
import unnamed.CacheUtils;
import unnamed.EditAssetsPresenter;
import unnamed.TextParser;

/**
 * Edits a fixed-income asset (name, principal, yearly rate, term) or deletes it. Started by
 * FixedIncomeDetailActivity with the asset under "date_fixed_income_assets"; answers 100 when saved
 * and 101 when deleted.
 */
public class EditFixedIncomeActivity extends EditManualAssetActivity {
    private FixedIncomeAssetsDetail assets;
    private EditText nameEdit;
    private TextView amountText;
    private TextView rateText;
    private TextView termText;

    @NonNull
    @Override
    public EditAssetsPresenter createPresenter() {
        return new EditAssetsPresenter(AssetsApi.EDIT_FIXED_INCOME, AssetsApi.DELETE_FIXED_INCOME);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.as_edit_fixed_income_activity;
    }

    @Override
    public void initContentViews() {
        assets = CacheUtils.getExtra(getIntent(), FixedIncomeAssetsDetail.class, "date_fixed_income_assets");
        if (assets == null) {
            finish();
            return;
        }
        nameEdit = (EditText) findViewById(R.id.etName);
        nameEdit.setText(assets.name);
        amountText = numberField(R.id.llAmount, R.id.etAmount, TextParser.normalizeNumber(AmountFormatter.formatAmount(assets.amount)), 12, 2);
        rateText = numberField(R.id.llInterestRate, R.id.etInterestRate, String.valueOf(assets.interestRate / 100.0), 3, 2);
        termText = numberField(R.id.llDeadline, R.id.etDeadline, String.valueOf(assets.term), 4, 0);
    }

    @Override
    protected long assetId() {
        return assets.id;
    }

    @Override
    public void onSaveClicked() {
        EditFixedIncomeAssets edited = new EditFixedIncomeAssets();
        edited.id = assets.id;
        edited.name = nameEdit.getText().toString();
        edited.amount = AmountFormatter.parseAmount(amountText.getText().toString());
        edited.interestRate = TextParser.parseNumber(rateText.getText().toString()) * 100;
        edited.term = TextParser.parseInt(termText.getText().toString());
        edited.termUnit = assets.termUnit;
        edited.startValueDate = assets.startValueDate;
        edited.receivableWay = assets.receivableWay;
        if (checkAmount(edited.amount)) {
            ((EditAssetsPresenter) getPresenter()).edit(edited);
        }
    }
}
