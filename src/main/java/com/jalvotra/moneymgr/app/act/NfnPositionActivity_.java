/*
 * Binds the NfnPositionActivity views and starts loading once content is set. onCreate registers
 * onViewChanged on this instance's notifier around super.onCreate, then sets the layout, and every
 * setContentView overload fires the notifier. onViewChanged assigns the eight view fields from
 * their ids and calls loadPosition, which may finish the screen straight away.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NfnPositionActivity_ extends NfnPositionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; onViewChanged is registered on it during onCreate and fired by each
     * setContentView overload.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Swapping the notifier in only around registration and super.onCreate makes this instance
        // the listener without replacing the previous notifier for good.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content here fires onViewChanged, and through it loadPosition, while onCreate is
        // still running.
        setContentView(R.layout.act_position_financing);
    }

    private void registerViewChangedListener(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below API level 5 the first back-key press calls onBackPressed, which also plays the
        // slide-out animation; super still receives the key.
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        dueDayText = (TextView)hasViews.findViewById(R.id.due_day_text);
        orgNameText = (TextView)hasViews.findViewById(R.id.org_name_text);
        // The table is bound from summaryTable; addDetailRows adds its row to this view.
        tableLayout = (TableLayout)hasViews.findViewById(R.id.summaryTable);
        orgIcon = (ImageView)hasViews.findViewById(R.id.org_logo_image);
        typeNameText = (TextView)hasViews.findViewById(R.id.type_name_text);
        showNameText = (TextView)hasViews.findViewById(R.id.show_name_text);
        profitText = (TextView)hasViews.findViewById(R.id.profit_text);
        capitalText = (TextView)hasViews.findViewById(R.id.capital_text);
        // Called only after every field is assigned, since showPosition writes to all of them
        // without null checks on the views.
        loadPosition();
    }
}
