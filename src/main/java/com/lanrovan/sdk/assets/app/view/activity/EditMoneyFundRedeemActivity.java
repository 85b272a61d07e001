package com.lanrovan.sdk.assets.app.view.activity;

import android.support.annotation.NonNull;

import com.lanrovan.sdk.assets.R;

import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.EditFundRedeemPresenter;

/**
 * Edits the amount of a money fund redemption (a money fund's share is its amount), or deletes it.
 * Started from FundTransactionsActivity with the transaction under "FundPurchaseVO".
 */
public class EditMoneyFundRedeemActivity extends EditMoneyFundPurchaseActivity {

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new EditFundRedeemPresenter(this, AssetsManager.getInstance().getRepository(),
                AssetsManager.getInstance().getRepository(), AssetsManager.getInstance().getExecutor());
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.as_edit_fund_redeem);
    }

    @Override
    protected void delete() {
        ((EditFundRedeemPresenter) getPresenter()).deleteRedeem(fundPurchaseVo.createDeleteRequest());
    }

    @Override
    protected void save() {
        ((EditFundRedeemPresenter) getPresenter()).updateRedeem(fundPurchaseVo.createEditRequest());
    }
}
