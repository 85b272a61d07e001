package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.TestEnvBackClickListener;
import unnamed.TestEnvCloseClickListener;
import unnamed.TestEnvOkClickListener;
import unnamed.TestEnvResetClickListener;

public final class TestActivity_
        extends TestActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_test);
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
        versionView = ((TextView) hasViews.findViewById(R.id.txt_ver));
        nameView = ((TextView) hasViews.findViewById(R.id.txt_name_ver));
        urlEditText = ((EditText) hasViews.findViewById(R.id.et_url));
        envRadioGroup = ((RadioGroup) hasViews.findViewById(R.id.rg_environment));
        idView = ((TextView) hasViews.findViewById(R.id.txt_id));
        {
            View view = hasViews.findViewById(R.id.btn_card_list);
            if (view!= null) {
                view.setOnClickListener(new TestEnvOkClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_clear_user_info);
            if (view!= null) {
                view.setOnClickListener(new TestEnvBackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_take_photo);
            if (view!= null) {
                view.setOnClickListener(new TestEnvResetClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_year_bill);
            if (view!= null) {
                view.setOnClickListener(new TestEnvCloseClickListener(this));
            }
        }
        setupViews();
    }

}
