/*
 * Binds SetGlobalColorActivity to its layout. onCreate registers this object with its own
 * OnViewChangedNotifier, and each setContentView override fires that notifier. onViewChanged then
 * looks up the two icons and attaches click listeners to both theme rows before running initViews.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.SetGlobalColorConfirmClickListener;
import unnamed.SetGlobalColorResetClickListener;

public final class SetGlobalColorActivity_ extends SetGlobalColorActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the swap only covers listener
        // registration during that call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers onViewChanged, so initViews runs only after the views
        // are bound.
        setContentView(R.layout.csw_set_global_color_activity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform has no onBackPressed dispatch, so the first back key
        // press is routed there by hand.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        darkIcon = ((ImageView) hasViews.findViewById(R.id.dark_icon));
        lightIcon = ((ImageView) hasViews.findViewById(R.id.light_icon));
        {
            // A listener is attached only when the row exists in the layout; a missing view is
            // skipped without error.
            View view = hasViews.findViewById(R.id.red_up_theme);
            if (view != null) {
                view.setOnClickListener(new SetGlobalColorConfirmClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.light_theme);
            if (view != null) {
                view.setOnClickListener(new SetGlobalColorResetClickListener(this));
            }
        }
        // Runs last so that lightIcon and darkIcon are already assigned when initViews toggles
        // them.
        initViews();
    }

}
