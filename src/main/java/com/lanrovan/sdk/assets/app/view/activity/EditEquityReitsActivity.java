package com.lanrovan.sdk.assets.app.view.activity;

import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.data.entity.EquityReitsAssets;

import unnamed.AmountFormatter;
import unnamed.AssetsApi;
import unnamed.CacheUtils;
import unnamed.EditAssetsPresenter;
import unnamed.TextParser;

/**
 * Edits an equity or REITs asset (name, market value, cost) or deletes it. Started by
 * EquityReitsDetailActivity with the asset under "data_equity_reits_assets"; answers 100 when saved
 * and 101 when deleted.
 */
public class EditEquityReitsActivity extends EditManualAssetActivity {
    private EquityReitsAssets assets;
    private EditText nameEdit;
    private TextView moneyText;
    private TextView costText;

    @NonNull
    @Override
    public EditAssetsPresenter createPresenter() {
        return new EditAssetsPresenter(AssetsApi.EDIT_EQUITY_REITS, AssetsApi.DELETE_EQUITY_REITS);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.as_edit_equity_reits_activity;
    }

    @Override
    public void initContentViews() {
        assets = CacheUtils.getExtra(getIntent(), EquityReitsAssets.class, "data_equity_reits_assets");
        if (assets == null) {
            finish();
            return;
        }
        nameEdit = (EditText) findViewById(R.id.etName);
        nameEdit.setText(assets.name);
        moneyText = numberField(R.id.llMarketCapitalization, R.id.etMarketCapitalization,
                TextParser.normalizeNumber(AmountFormatter.formatAmount(assets.money)), 12, 2);
        costText = numberField(R.id.llCost, R.id.etAmount,
                TextParser.normalizeNumber(AmountFormatter.formatAmount(TextParser.parseLong(assets.amount))), 12, 2);
    }

    @Override
    protected long assetId() {
        return assets.id;
    }

    @Override
    public void onSaveClicked() {
        assets.name = nameEdit.getText().toString();
        assets.money = AmountFormatter.parseAmount(moneyText.getText().toString());
        assets.amount = String.valueOf(AmountFormatter.parseAmount(costText.getText().toString()));
        if (checkAmount(assets.money)) {
            ((EditAssetsPresenter) getPresenter()).edit(assets);
        }
    }
}
