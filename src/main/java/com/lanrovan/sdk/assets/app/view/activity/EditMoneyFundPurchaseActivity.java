package com.lanrovan.sdk.assets.app.view.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.EditAndDeleteAssetsBaseActivity;
import com.lanrovan.sdk.assets.app.vo.FundPurchaseVO;

import unnamed.AmountFormatter;
import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.CacheUtils;
import unnamed.ConfirmDialog;
import unnamed.EditFundPurchasePresenter;
import unnamed.TextParser;

/**
 * Edits the amount of a money fund purchase, or deletes it. Started from FundTransactionsActivity
 * with the transaction under "FundPurchaseVO"; answers 100 when saved and 101 when deleted.
 */
public class EditMoneyFundPurchaseActivity extends EditAndDeleteAssetsBaseActivity implements View.OnClickListener {
    protected FundPurchaseVO fundPurchaseVo;
    private TextView amountView;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new EditFundPurchasePresenter(this, AssetsManager.getInstance().getRepository(),
                AssetsManager.getInstance().getRepository(), AssetsManager.getInstance().getExecutor());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.as_edit_money_fund_activity;
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.as_edit_fund_purchase);
    }

    @Override
    public void initContentViews() {
        fundPurchaseVo = CacheUtils.getExtra(getIntent(), FundPurchaseVO.class, "FundPurchaseVO");
        if (fundPurchaseVo == null || !fundPurchaseVo.isValid()) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tvDate)).setText(fundPurchaseVo.getDate());
        amountView = (TextView) findViewById(R.id.tvAmount);
        amountView.setText(TextParser.normalizeNumber(fundPurchaseVo.getAmount()));
        findViewById(R.id.llAmount).setOnClickListener(this);
        findViewById(R.id.btnDelete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llAmount) {
            bindDefaultNumberInput(amountView);
        } else if (v.getId() == R.id.btnDelete) {
            AssetsManager.getInstance().showConfirmDialog(this, R.string.as_delete_record_warning, new ConfirmDialog.DialogCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    delete();
                }
            });
        }
    }

    protected void delete() {
        ((EditFundPurchasePresenter) getPresenter()).deletePurchase(fundPurchaseVo.createDeleteRequest());
    }

    protected void save() {
        ((EditFundPurchasePresenter) getPresenter()).updatePurchase(fundPurchaseVo.createEditRequest(), true);
    }

    @Override
    public void onSaveClicked() {
        fundPurchaseVo.setAmount(AmountFormatter.parseAmount(amountView.getText().toString()));
        save();
    }
}
