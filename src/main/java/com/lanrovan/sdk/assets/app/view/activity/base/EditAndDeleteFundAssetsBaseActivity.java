/*
 * Base for fund edit screens: an edit and a delete each show their own toast and both return
 * RESULT_OK, so unlike EditAndDeleteAssetsBaseActivity the caller cannot tell the two outcomes
 * apart by result code. Loading uses load type 2, errors go to ErrorReporter, and the bar title is
 * the edit text.
 */
package com.lanrovan.sdk.assets.app.view.activity.base;

import android.app.Activity;

import com.lanrovan.sdk.assets.R;

import unnamed.ActivityUtils;
import unnamed.AssetsManager;
import unnamed.AssetsPresenter;
import unnamed.BasePresenter;
import unnamed.EditAssetsView;
import unnamed.ErrorReporter;

/**
 * Fund activity for edit actions
 */
public abstract class EditAndDeleteFundAssetsBaseActivity<V extends EditAssetsView, P extends AssetsPresenter<V>> extends HandleAssetsBaseActivity<V,P> implements EditAssetsView {

    @Override
    public void onEditSuccess() {
        AssetsManager.getInstance().showToast(R.string.as_edit_assets_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onDeleteSuccess() {
        AssetsManager.getInstance().showToast(R.string.as_delete_assets_success);
        setResult(Activity.RESULT_OK);
        finish();
        ActivityUtils.finishWithAnimation(this);
    }

    @Override
    public void showLoading() {
        showLoading(2);
    }

    @Override
    public void showError(Exception e) {
        ErrorReporter.report(e);
    }

    /**
     * HandleAssetsBaseActivity.initToolbar reads this when the screen is built.
     */
    @Override
    public String getActionBarTitle() {
        return getString(R.string.as_edit_text);
    }

    /** A new presenter for this screen, made by createPresenter (the one in use is getPresenter()). */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
