/*
 * Subclass that binds the list view of SecurityStatementActivity. onCreate registers this activity
 * with its own notifier during the base onCreate and then loads the layout. Every setContentView
 * override notifies that notifier, and onViewChanged binds statementList and then runs initViews.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.jalvotra.moneymgr.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SecurityStatementActivity_
        extends SecurityStatementActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewNotifier while super.onCreate runs puts this activity's registration on
        // its own notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_security_statement);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each content change rebinds statementList and runs initViews again,
        // which adds another header view to the list.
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
        // Before SDK 5 the back key was not routed to onBackPressed, so the first, non-repeated
        // press calls it here.
        if ((SdkVersionHelper.getSdkInt()< 5)&& (keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        statementList = ((ExpandableListView) hasViews.findViewById(R.id.list));
        // initViews runs after statementList is bound, because it adds the header and sets the
        // adapter on that list.
        initViews();
    }

}
