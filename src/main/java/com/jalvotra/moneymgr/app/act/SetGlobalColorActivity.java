/*
 * Lets the user choose between two colour display modes. On start, one of two check icons is shown
 * according to BankDisplayUtils.isRedRiseMode. Each choice swaps the icons and stores a boolean
 * under setting key 57 through the settings sync manager: true for the red_up_theme row and false
 * for light_theme.
 */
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

    @ViewById(R.id.light_icon)
    ImageView lightIcon;

    @ViewById(R.id.dark_icon)
    ImageView darkIcon;

    @AfterViews
    void initViews() {
        getTitleBar().setLeftItem(R.id.title_left_button,
                R.string.csw_back_button_text, true);
        getTitleBar().setTitle(R.string.csw_set_global_color_title, 0);
        getTitleBar().setRightVisible(false);
        // The icons start from the stored mode, so reopening the page marks the current choice.
        if (BankDisplayUtils.isRedRiseMode()) {
            ViewUtils.setGone(lightIcon);
            ViewUtils.setVisible(darkIcon);
        } else {
            ViewUtils.setGone(darkIcon);
            ViewUtils.setVisible(lightIcon);
        }
    }

    @Override
    public boolean isRootPage() {
        return false;
    }

    @Override
    public boolean onTitleBarButtonClick(int id) {
        // Back is handled here, and the id is still forwarded to the superclass, so both run for
        // the left button.
        if (R.id.title_left_button == id) {
            onBackPressed();
        }
        return super.onTitleBarButtonClick(id);
    }

    @Click(R.id.red_up_theme)
    public void onDarkModeSelected() {
        ViewUtils.setGone(lightIcon);
        ViewUtils.setVisible(darkIcon);
        // The setting is written as soon as a row is tapped, since the right title button is
        // hidden and there is no confirm step.
        getSettings().getSyncManager().putBoolean(57, true);
    }

    @Click(R.id.light_theme)
    public void onLightModeSelected() {
        ActionTracker.trackAction(115);
        ViewUtils.setGone(darkIcon);
        ViewUtils.setVisible(lightIcon);
        getSettings().getSyncManager().putBoolean(57, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.finish_enter,
                R.anim.finish_exit);
    }

}
