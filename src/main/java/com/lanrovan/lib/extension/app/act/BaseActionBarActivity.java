/*
 * Activity base that sends every setContentView call through ActionBarHelper, so the given layout
 * or view ends up inside the helper's content view. The helper is created in onCreate, so
 * setContentView only works after super.onCreate has run; calling it earlier finds a null helper.
 * onCreate also removes the window title.
 */
package com.lanrovan.lib.extension.app.act;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lanrovan.lib.extension.app.BaseFragmentActivity;

import unnamed.ActionBarHelper;

/**
 * 内置ActionBarHelper的基础Activity
 *
 */
public class BaseActionBarActivity extends BaseFragmentActivity {

    private ActionBarHelper actionBarHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置actionbar
        actionBarHelper = new ActionBarHelper(this);
        // requestWindowFeature must run before any content is set. Subclasses call setContentView
        // after super.onCreate, which keeps this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        actionBarHelper.setLayoutResId(layoutResID);
        super.setContentView(actionBarHelper.getContentView());
    }

    @Override
    public void setContentView(View view) {
        actionBarHelper.setContentView(view);
        super.setContentView(actionBarHelper.getContentView());
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public ActionBarHelper getActionBarHelper() {
        return actionBarHelper;
    }

}
