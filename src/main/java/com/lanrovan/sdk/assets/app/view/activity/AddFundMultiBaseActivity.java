/*
 * Abstract base that supplies the AddFundMultiView callbacks for add-fund screens driven by a
 * MultiFundPresenter. A successful save shows a toast, sets RESULT_OK and closes. A failed save is
 * reported and leaves the screen open, while a failed load is reported and closes it. Request
 * start and end show and dismiss the loading indicator.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.HandleAssetsBaseActivity;
import com.lanrovan.sdk.assets.data.entity.UnitAssetValueResponse;

import unnamed.AddFundMultiView;
import unnamed.AssetsManager;
import unnamed.ErrorReporter;
import unnamed.MultiFundPresenter;

public abstract class AddFundMultiBaseActivity<P extends MultiFundPresenter<AddFundMultiView<UnitAssetValueResponse>>> extends HandleAssetsBaseActivity<AddFundMultiView<UnitAssetValueResponse>, P>
        implements
        AddFundMultiView<UnitAssetValueResponse> {


    /**
     * Empty by default; subclasses that display net values override it.
     */
    @Override
    public void onUnitValueLoaded(UnitAssetValueResponse unitValue) {
    }

    @Override
    public void onLoadError(Exception e)
    {
        ErrorReporter.handle(e);
        // Closes after reporting, because the screen cannot continue without the loaded data.
        finish();
    }


    @Override
    public void onSaveSuccess()
    {
        AssetsManager.getInstance().showToast(R.string.as_save_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSaveError(Exception e)
    {
        // Only reports the error; the activity stays open so the user can retry.
        ErrorReporter.handle(e);
    }

    @Override
    public void onRequestStart()
    {
        showLoading(2);
    }

    @Override
    public void onRequestEnd()
    {
        dismissLoading();
    }


}
