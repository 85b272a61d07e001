/*
 * Lets the signed-in user switch three privacy settings: the assets diagram, the assets grade and
 * the year yield. The current settings are loaded for the user's uid on every onResume. The
 * presenter reports them back through the setXAllowed methods, which check or uncheck the views. A
 * tap does not toggle the view here. It asks the presenter for the opposite of the current check
 * state, and the view changes only when the presenter calls back.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalvotra.moneymgr.R;

import unnamed.AppGlobals;
import unnamed.AppServices;
import unnamed.PrivacyPresenter;
import unnamed.PrivacyView;

public class PrivacyActivity extends BaseFragmentActivity implements PrivacyView {
    private static final String TAG = PrivacyActivity.class.getSimpleName();

    PrivacyPresenter presenter;

    @InjectView(R.id.ctAllowLookAssetsDiagram)
    CheckedTextView ctAllowLookAssetsDiagram;
    @InjectView(R.id.ctAllowLookAssetsGrade)
    CheckedTextView ctAllowLookAssetsGrade;
    @InjectView(R.id.ctAllowLookYearYield)
    CheckedTextView ctAllowLookYearYield;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_privacy);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        getTitleBar().setLeftVisible(true);
        getTitleBar().setTitle(R.string.privacy, 0);
        getTitleBar().setRightVisible(false);
        // The presenter is created after ButterKnife.inject, because its callbacks write to the
        // injected views.
        presenter = new PrivacyPresenter(AppServices.getPrivacyService(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The uid is read from the user manager at each call rather than kept in a field. The same
        // is done in every click handler.
        presenter.loadPrivacySettings(AppGlobals.getUserManager().getUid());
    }

    @OnClick(R.id.ctAllowLookAssetsDiagram)
    void onClickAllowLookAssetsDiagram() {
        // The check state stands for the current setting. An unchecked view sends
        // allowAssetsDiagram and a checked one sends disallowAssetsDiagram. Two quick taps before
        // the callback would therefore both send the same request.
        if (!ctAllowLookAssetsDiagram.isChecked()) {
            presenter.allowAssetsDiagram(AppGlobals.getUserManager().getUid());
        } else {
            presenter.disallowAssetsDiagram(AppGlobals.getUserManager().getUid());
        }
    }

    @OnClick(R.id.ctAllowLookAssetsGrade)
    void onClickAllowLookAssetsGrade() {
        if (!ctAllowLookAssetsGrade.isChecked()) {
            presenter.allowAssetsGrade(AppGlobals.getUserManager().getUid());
        } else {
            presenter.disallowAssetsGrade(AppGlobals.getUserManager().getUid());
        }
    }

    @OnClick(R.id.ctAllowLookYearYield)
    void onClickAllowLookYearYield() {
        if (!ctAllowLookYearYield.isChecked()) {
            presenter.allowYearYield(AppGlobals.getUserManager().getUid());
        } else {
            presenter.disallowYearYield(AppGlobals.getUserManager().getUid());
        }
    }

    //======================= implements PrivacyView  ==========================
    @Override
    public boolean isLoginRequired() {
        return true;
    }

    @Override
    public void showError(String error) {
        showMessage(error);
    }

    @Override
    public void setAssetsDiagramAllowed(boolean statue) {
        // The only place the check state changes, so the view always mirrors what the presenter
        // last reported.
        ctAllowLookAssetsDiagram.setChecked(statue);
    }

    @Override
    public void setAssetsGradeAllowed(boolean statue) {
        ctAllowLookAssetsGrade.setChecked(statue);
    }

    @Override
    public void setYearYieldAllowed(boolean statue) {
        ctAllowLookYearYield.setChecked(statue);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.release();
    }
}
