/*
 * Binds this account edit screen's views and click handlers. onCreate installs its own notifier
 * while super.onCreate runs, so this object is registered as a listener. It then sets the layout,
 * and the setContentView overrides report that change, which triggers onViewChanged. onViewChanged
 * looks up every view field the parent uses and attaches click listeners to the type row, save
 * button, owner row and reminder box when they exist. It calls setupViews last, so the parent's
 * setup sees the fields already filled in.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.OwnerPickerClickListener;
import unnamed.RemindClickListener;
import unnamed.SaveClickListener;
import unnamed.TypePickerClickListener;

public final class AccountEditActivity_ extends AccountEditActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier;

    public AccountEditActivity_()
    {
        notifier = new OnViewChangedNotifier();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The previous notifier is kept and restored once super.onCreate returns, so the swap
        // lasts only for that call.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the layout here, after super.onCreate, is what starts view binding through
        // onViewChanged.
        setContentView(R.layout.act_account_edit);
    }

    private void registerListener(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Listeners are told only after the new content exists, so their lookups succeed.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is the back key. Below SDK 5 a first, non-repeated press is routed to
        // onBackPressed before normal handling.
        if (SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // findViewById returns null for an id missing from the layout, leaving that field null.
        cardNoView = (TextView)hasviews.findViewById(R.id.tv_card_no);
        bankNameView = (TextView)hasviews.findViewById(R.id.tv_bank_name);
        subtitleView = (TextView)hasviews.findViewById(R.id.nbk_usertype_subtitle);
        inputView = (EditText)hasviews.findViewById(R.id.et_account_name);
        remindView = (CheckedTextView)hasviews.findViewById(R.id.voice_setting);
        bankIcon = (ImageView)hasviews.findViewById(R.id.iv_bank_icon);
        nameView = (TextView)hasviews.findViewById(R.id.nbk_username);
        View typeRow = hasviews.findViewById(R.id.rl_account_type);
        // Each listener is attached only if its view was found, so a layout without a row simply
        // has no handler for it.
        if (typeRow != null)
        {
            typeRow.setOnClickListener(new TypePickerClickListener(this));
        }
        View saveButton = hasviews.findViewById(R.id.btn_account_save);
        if (saveButton != null)
        {
            saveButton.setOnClickListener(new SaveClickListener(this));
        }
        View ownerRow = hasviews.findViewById(R.id.rl_account_owner);
        if (ownerRow != null)
        {
            ownerRow.setOnClickListener(new OwnerPickerClickListener(this));
        }
        // remindView comes from the lookup above, so the same null rule applies to it.
        if (remindView != null)
        {
            remindView.setOnClickListener(new RemindClickListener(this));
        }
        // Must come after the field assignments, because bindAccount writes to bankIcon,
        // bankNameView, cardNoView and remindView.
        setupViews();
    }
}
