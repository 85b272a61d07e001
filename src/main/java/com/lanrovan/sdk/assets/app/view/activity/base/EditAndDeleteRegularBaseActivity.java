/*
 * Base for regular-investment edit screens: edit, delete and stop successes each show their own
 * toast, return RESULT_OK and close. onError shows a server-error toast and closes without setting
 * a result, so the caller receives the default RESULT_CANCELED unless a result was set earlier.
 * showError, by contrast, only reports to ErrorReporter and keeps the screen open.
 */
package com.lanrovan.sdk.assets.app.view.activity.base;

import android.app.Activity;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.data.entity.RegularInvestResponse;

import unnamed.AssetsManager;
import unnamed.AssetsPresenter;
import unnamed.EditRegularView;
import unnamed.ErrorReporter;

public abstract class EditAndDeleteRegularBaseActivity<V extends EditRegularView<RegularInvestResponse>, P extends AssetsPresenter<V>> extends HandleAssetsBaseActivity<V, P> implements EditRegularView<RegularInvestResponse> {

    @Override
    public void onEditSuccess() {
        AssetsManager.getInstance().showToast(R.string.as_toast_edit_regular_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onDeleteSuccess() {
        AssetsManager.getInstance().showToast(R.string.as_toast_delete_regular_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onStopSuccess() {
        AssetsManager.getInstance().showToast(R.string.as_toast_stop_regular_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onError(Exception e) {
        AssetsManager.getInstance().showToast(R.string.as_server_err);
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
    public void hideLoading() {
        dismissLoading();
    }
}
