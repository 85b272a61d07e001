/*
 * Wires the guide screen. onCreate installs this instance's notifier so the activity registers as
 * its listener during the parent's onCreate, then restores the previous notifier and sets the
 * act_guide layout. Each setContentView overload fires the notifier. onViewChanged binds the
 * indicator, skip button, title and pager into the parent's fields, attaches click listeners to
 * the next and skip views, and then runs initViews. Below SDK level 5, onKeyDown also routes a
 * non-repeated BACK press to onBackPressed before the parent handles the key.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.support.v4.view.SlowViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.moneymgr.ui.view.CirclePageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.GuideNextClickListener;
import unnamed.GuideSkipClickListener;

public final class GuideActivity_
    extends GuideActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_guide);
    }

    private void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pageIndicator = ((CirclePageIndicator) hasViews.findViewById(R.id.guide_indicator));
        skipButton = ((TextView) hasViews.findViewById(R.id.guide_skip));
        titleView = ((TextView) hasViews.findViewById(R.id.guide_title));
        viewPager = ((SlowViewPager) hasViews.findViewById(R.id.guide_pager));
        // The next view is not stored in a field; it is looked up only to attach its listener.
        View view_findViewById_6 = hasViews.findViewById(R.id.guide_next);
        // Listeners are attached only to views present in the layout, and a missing view is
        // skipped rather than failing.
        if (view_findViewById_6!= null) {
            view_findViewById_6 .setOnClickListener(new GuideNextClickListener(this));
        }
        if (skipButton!= null) {
            skipButton .setOnClickListener(new GuideSkipClickListener(this));
        }
        // Runs after binding and listeners, so initViews finds all four fields set, or null if a
        // view is missing from the layout.
        initViews();
    }

}
