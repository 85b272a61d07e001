package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.TaobaoLoginCancelClickListener;
import unnamed.TaobaoLoginHelpClickListener;
import unnamed.TaobaoLoginSubmitClickListener;

public final class TaobaoLoginActivity_
        extends TaobaoLoginActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_taobao_login_layout);
    }

    private void init_(Bundle savedInstanceState) {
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
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        hintView = ((TextView) hasViews.findViewById(R.id.txt_hint));
        mainPanel = hasViews.findViewById(R.id.layout_content);
        loadingPanel = hasViews.findViewById(R.id.progress_layout);
        webView = ((WebView) hasViews.findViewById(R.id.webview));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        {
            View view = hasViews.findViewById(R.id.txt_privacy);
            if (view!= null) {
                view.setOnClickListener(new TaobaoLoginSubmitClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.txt_privacy_help);
            if (view!= null) {
                view.setOnClickListener(new TaobaoLoginCancelClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.retry);
            if (view!= null) {
                view.setOnClickListener(new TaobaoLoginHelpClickListener(this));
            }
        }
        setupView();
    }

}
