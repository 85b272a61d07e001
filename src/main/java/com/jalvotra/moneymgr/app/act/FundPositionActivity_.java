/*
 * Wires the fund position screen's views into the parent's fields and adds BACK handling for very
 * old platform levels. onCreate makes this instance's notifier the current one while the parent's
 * onCreate runs, which registers the activity as its listener. It then restores the previous
 * notifier and sets the act_position_fund layout. Every setContentView overload fires the
 * notifier, and onViewChanged looks up each view and runs initViews last, so initViews sees the
 * fields already assigned.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FundPositionActivity_
    extends FundPositionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. The registration in onCreate reaches it only because it is swapped in
     * as the current notifier first.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_position_fund);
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
        // Below SDK level 5, a first non-repeated BACK press goes to onBackPressed here and
        // repeats are ignored. The key is still passed to the parent in every case.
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
        // findViewById returns null for an id that is not in the layout, which leaves that field
        // null. incomeView, rateView, hintView and typeIconView are bound to the title, subtitle,
        // date and fund logo views.
        webView = ((WebView) hasViews.findViewById(R.id.fund_web_view));
        summaryTable = ((TableLayout) hasViews.findViewById(R.id.summaryTable));
        incomeView = ((TextView) hasViews.findViewById(R.id.fund_title_text));
        capitalView = ((TextView) hasViews.findViewById(R.id.capital_text));
        orgNameView = ((TextView) hasViews.findViewById(R.id.org_name_text));
        rateView = ((TextView) hasViews.findViewById(R.id.fund_subtitle_text));
        orgLogoView = ((ImageView) hasViews.findViewById(R.id.org_logo_image));
        typeView = ((TextView) hasViews.findViewById(R.id.type_name_text));
        showNameView = ((TextView) hasViews.findViewById(R.id.show_name_text));
        hintView = ((TextView) hasViews.findViewById(R.id.fund_date_text));
        typeIconView = ((ImageView) hasViews.findViewById(R.id.fund_logo_image));
        // Runs last so that initViews can use every field bound above.
        initViews();
    }

}
