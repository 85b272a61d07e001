/*
 * Base for add-asset screens that implements the AddAssetView callbacks, so a presenter of type P
 * can drive the screen. Errors go to ErrorReporter, and a loading indicator covers the save. A
 * plain save toasts, sets RESULT_OK and finishes the activity; save-and-continue only toasts and
 * keeps the screen open.
 */
package com.lanrovan.sdk.assets.app.view.fragment.base;

import android.app.Activity;

import com.lanrovan.sdk.assets.R;

import unnamed.BasePresenter;
import unnamed.AssetsManager;
import unnamed.ErrorReporter;
import unnamed.AddAssetView;

public abstract class AddAssetBaseFragment<P extends BasePresenter<AddAssetView>> extends HandleAssetBaseFragment<AddAssetView, P> implements AddAssetView {

    @Override
    public void onError(Exception e) {
        ErrorReporter.report(e);
    }

    @Override
    public void onSaveStarted() {
        showLoading(2);
    }

    @Override
    public void onSaveFinished() {
        dismissLoading();
    }

    @Override
    public void onReset() {
        //NO OP
    }
    @Override
    public void onSaveSuccess() {
        AssetsManager.getInstance().showToast(R.string.as_save_success);
        // The result code is set before finish() so that it is the result delivered for this
        // activity.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onSaveAndContinueSuccess() {
        AssetsManager.getInstance().showToast(R.string.as_save_success);
    }

    /**
     * Each subclass supplies its own presenter setup.
     */
    public abstract void setupPresenter();
}
