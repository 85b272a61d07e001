/*
 * Base for add screens: the loading callbacks go through showProgress with load type 2, and errors
 * go to ErrorReporter. A save success shows a toast, returns RESULT_OK and closes the screen,
 * while showSaveSuccess only shows the toast and keeps the screen open.
 */
package com.lanrovan.sdk.assets.app.view.activity.base;

import android.app.Activity;

import com.lanrovan.sdk.assets.R;

import unnamed.AddAssetsView;
import unnamed.AssetsManager;
import unnamed.AssetsPresenter;
import unnamed.ErrorReporter;

/**
 * Base activity for add actions.
 */
public abstract class AddAssetsBaseActivity<P extends AssetsPresenter<AddAssetsView>> extends HandleAssetsBaseActivity<AddAssetsView, P> implements AddAssetsView {

    @Override
    public void showError(Exception e) {
        ErrorReporter.report(e);
    }

    /**
     * showLoading and hideLoading both go through showProgress, so overriding showProgress changes
     * both of them.
     */
    @Override
    public void showLoading() {
        showProgress(true);
    }

    /** Shows or hides the loading dialog; screens that follow it override this. */
    public void showProgress(boolean show) {
        if (show) {
            showLoading(2);
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onSaveStart() {
        // sub classes can override
    }

    @Override
    public void onSaveSuccess() {
        AssetsManager.getInstance().showToast(R.string.as_save_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showSaveSuccess() {
        AssetsManager.getInstance().showToast(R.string.as_save_success);
    }

    @Override
    public void hideLoading() {
        showProgress(false);
    }
}
