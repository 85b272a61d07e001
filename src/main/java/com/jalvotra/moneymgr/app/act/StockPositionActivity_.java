/*
 * Binds StockPositionActivity to its layout. onCreate registers this object with its own
 * OnViewChangedNotifier during super.onCreate, and then setContentView fires it. onViewChanged
 * looks up all ten annotated views before calling initViews.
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

public final class StockPositionActivity_ extends StockPositionActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap covers only super.onCreate, and the previous notifier is restored
        // right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here is what triggers onViewChanged and therefore initViews.
        setContentView(R.layout.csw_stock_position_activity);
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
        webView = ((WebView) hasViews.findViewById(R.id.webview));
        typeIcon = ((ImageView) hasViews.findViewById(R.id.positionBypeIcon));
        dayIncomeText = ((TextView) hasViews.findViewById(R.id.todayIncome));
        dayRateText = ((TextView) hasViews.findViewById(R.id.todayIncomePercent));
        moneyText = ((TextView) hasViews.findViewById(R.id.positionTotalValueNumberText));
        typeText = ((TextView) hasViews.findViewById(R.id.positionTypeText));
        orgNameText = ((TextView) hasViews.findViewById(R.id.funName));
        showNameText = ((TextView) hasViews.findViewById(R.id.productName));
        detailTable = ((TableLayout) hasViews.findViewById(R.id.table));
        brokerIcon = ((ImageView) hasViews.findViewById(R.id.brokerIcon));
        // initViews runs only after all ten views are assigned, because showPosition writes to
        // them straight away.
        initViews();
    }

}
