package com.jalvotra.moneymgr.app.act;

import android.widget.ImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.ActionTracker;
import unnamed.BankDisplayUtils;
import unnamed.ViewUtils;

@EActivity(R.layout.csw_set_global_color_activity)
public class SetGlobalColorActivity extends BaseFragmentActivity {

    @ViewById(2131492969)
    ImageView lightIcon;

    @ViewById(2131492971)
    ImageView darkIcon;

    @AfterViews
    void initViews() {
        getTitleBar().setLeftButton(2131492865,
                R.string.csw_back_button_text, true);
        getTitleBar().setTitle(R.string.csw_set_global_color_title, 0);
        getTitleBar().setRightButtonVisible(false);
        if (BankDisplayUtils.isRedUpColor()) {
            ViewUtils.hide(lightIcon);
            ViewUtils.show(darkIcon);
        } else {
            ViewUtils.hide(darkIcon);
            ViewUtils.show(lightIcon);
        }
    }

    @Override
    public boolean isRootPage() {
        return false;
    }

    @Override
    public boolean onTitleBarButtonClick(int id) {
        if (2131492865 == id) {
            onBackPressed();
        }
        return super.onTitleBarButtonClick(id);
    }

    @Click(R.id.red_up_theme)
    public void onDarkModeSelected() {
        ViewUtils.hide(lightIcon);
        ViewUtils.show(darkIcon);
        getSettings().getSyncManager().putBoolean(57, true);
    }

    @Click(R.id.light_theme)
    public void onLightModeSelected() {
        ActionTracker.trackAction(115);
        ViewUtils.hide(darkIcon);
        ViewUtils.show(lightIcon);
        getSettings().getSyncManager().putBoolean(57, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.finish_enter,
                R.anim.finish_exit);
    }

}
