/*
 * Base for edit-and-delete screens that report their outcome with custom result codes: an edit
 * returns 100 and a delete returns 101, each after its own toast, and the screen then closes.
 * StockDetailActivity.onActivityResult reloads on 100 and closes on 101. Loading uses load type 2.
 */
package com.lanrovan.sdk.assets.app.view.activity.base;

import com.lanrovan.sdk.assets.R;

import unnamed.AssetsManager;
import unnamed.AssetsPresenter;
import unnamed.BasePresenter;
import unnamed.EditAssetsView;
import unnamed.ErrorReporter;

/**
 * Base activity for edit and delete actions
 */
public abstract class EditAndDeleteAssetsBaseActivity<V extends EditAssetsView, P extends AssetsPresenter<V>> extends HandleAssetsBaseActivity<V, P> implements EditAssetsView {

    @Override
    public void onEditSuccess() {
        AssetsManager.getInstance().showToast(R.string.as_edit_assets_success);
        setResult(100);
        finish();
    }

    @Override
    public void onDeleteSuccess() {
        AssetsManager.getInstance().showToast(R.string.as_delete_assets_success);
        setResult(101);
        finish();
    }


    @Override
    public void showLoading() {
        showLoading(2);
    }

    @Override
    public void showError(Exception e) {
        ErrorReporter.report(e);
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.as_edit_text);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /** A new presenter for this screen, made by createPresenter (the one in use is getPresenter()). */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * true shows the dialog with load type 2 through showLoading; false dismisses it through
     * hideLoading.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }
}
