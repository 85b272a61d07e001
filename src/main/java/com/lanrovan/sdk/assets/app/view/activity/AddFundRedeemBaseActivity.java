/*
 * Abstract base for fund redeem and purchase screens that implements AddFundRedeemView for a
 * FundRedeemPresenter. It shows a toast and closes with RESULT_OK on save, shows a toast without
 * closing when a record is saved, sends the user to login when the presenter asks, and shows or
 * dismisses loading around requests. The content hooks of the base activity are forwarded to
 * subclass-named methods.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.HandleAssetsBaseActivity;

import unnamed.AddFundRedeemView;
import unnamed.AssetsManager;
import unnamed.ErrorReporter;
import unnamed.FundRedeemPresenter;
import unnamed.LoginNavigator;

public abstract class AddFundRedeemBaseActivity extends HandleAssetsBaseActivity<AddFundRedeemView, FundRedeemPresenter> implements
        AddFundRedeemView {

    @Override
    public void onSaveSuccess()
    {
        AssetsManager.getInstance().showToast(R.string.as_save_success);
        // RESULT_OK tells the caller that data changed before the screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRecordSaved()
    {
        // Unlike onSaveSuccess, the screen stays open so further records can be entered.
        AssetsManager.getInstance().showToast(R.string.as_save_success);
    }

    @Override
    public void onLoginRequired()
    {
        // Forwarded to LoginNavigator with this activity as the launching context.
        LoginNavigator.goToLogin(this);
    }

    @Override
    public void onSaveError(Exception e)
    {
        // Reported only; the screen remains open.
        ErrorReporter.handle(e);
    }

    @Override
    public void onRequestStart()
    {
        showLoading(2);
    }


    // The redeem screens name these steps getLayoutId, initContent, getTitleText and onSaveMenuClick.
    @Override
    public int getContentLayoutId() {
        return getLayoutId();
    }

    @Override
    public void initContentViews() {
        initContent();
    }

    @Override
    public String getActionBarTitle() {
        return getTitleText();
    }

    @Override
    public void onSaveClicked() {
        onSaveMenuClick();
    }

    @Override
    public void onRequestEnd()
    {
        dismissLoading();
    }

}
