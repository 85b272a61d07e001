/*
 * Subclass of MoneyEventActivity that binds its parent's list view and runs the parent's setup
 * once the layout is in place. onCreate swaps in this instance's notifier so the activity
 * registers as a view-change listener during super.onCreate, then restores the previous notifier
 * and sets the calendar layout. Each setContentView overload fires the notifier, and onViewChanged
 * then assigns listView and calls setupViews. setupViews registers on the event bus and builds the
 * list, so it relies on listView being assigned first.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoneyEventActivity_
    extends MoneyEventActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier has to be swapped in before registerViewListener, so that the registration
        // lands on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_assets_calendar);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not call onBackPressed itself, so a first back
        // key-down calls it here.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigned before setupViews, which sets the adapter and item listeners on this list.
        listView = ((ActionSlideExpandableListView) hasViews.findViewById(R.id.moneyevent_list));
        setupViews();
    }

}
