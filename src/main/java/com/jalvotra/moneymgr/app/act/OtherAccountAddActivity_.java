/*
 * Adapts OtherAccountAddActivity to the annotation runtime. showBankList and fetchBankList are
 * posted to a main-looper handler, and handleBankListResult and loadLocalData go to
 * BackgroundExecutor. onCreate registers onViewChanged on this instance's notifier, then sets the
 * layout, and each setContentView overload fires the notifier. onViewChanged binds the four inputs
 * and attaches the click listeners, then calls initViews. initViews starts loadLocalData, which
 * leads to fetchBankList and requestBankList on the main thread.
 */
package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanrovan.csw.protocols.results.BankListResult;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.KeyValueItem;
import unnamed.OtherAccountAddListPoster;
import unnamed.OtherAccountFetchBankListTask;
import unnamed.OtherAccountBackClickListener;
import unnamed.OtherAccountBankListTask;
import unnamed.OtherAccountCancelClickListener;
import unnamed.OtherAccountClearTask;
import unnamed.OtherAccountSubmitClickListener;

public final class OtherAccountAddActivity_ extends OtherAccountAddActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private Handler handler;

    public OtherAccountAddActivity_() {
        // Created in the constructor on the main looper, so UI updates posted from background work
        // run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in only for registration and super.onCreate; the previous notifier is then
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Sets the content, which fires onViewChanged and through it initViews.
        setContentView(R.layout.act_other_account_add);
    }

    private void registerViewChangedListener(Bundle bundle) {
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
    public void showBankList(List <KeyValueItem> arg0) {
        OtherAccountAddListPoster poster = new OtherAccountAddListPoster(this, arg0);
        // The suggestion list is applied on the main thread because it changes the bank-name
        // input's adapter.
        handler.post(poster);
    }

    @Override
    public void fetchBankList() {
        OtherAccountFetchBankListTask task2 = new OtherAccountFetchBankListTask(this);
        handler.post(task2);
    }

    @Override
    public void handleBankListResult(BankListResult arg0) {
        OtherAccountBankListTask task = new OtherAccountBankListTask(this, "", 0, "", arg0);
        // Parsing and database writes for the result run off the UI thread.
        BackgroundExecutor.execute(task);
    }

    @Override
    public void loadLocalData() {
        OtherAccountClearTask task = new OtherAccountClearTask(this, "", 0, "");
        BackgroundExecutor.execute(task);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the first back-key press calls onBackPressed; the key still goes to
        // super afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The form fields are assigned from these ids here; submit reads all four.
        passwordInput = (EditText) hasViews.findViewById(R.id.bank_account_password);
        agreeCheckBox = (CheckBox) hasViews.findViewById(R.id.bank_agree_check);
        bankNameInput = (AutoCompleteTextView) hasViews.findViewById(R.id.bank_name_auto);
        accountNameInput = (EditText) hasViews.findViewById(R.id.bank_account_name);
        View agreementLink = hasViews.findViewById(R.id.bank_agreement_link);
        // Each click listener is attached only when its view exists, so a missing view is skipped
        // rather than throwing.
        if (agreementLink != null) {
            agreementLink.setOnClickListener(new OtherAccountBackClickListener(this));
        }
        if (bankNameInput != null) {
            bankNameInput.setOnClickListener(new OtherAccountCancelClickListener(this));
        }
        View submitButton = hasViews.findViewById(R.id.bank_submit);
        if (submitButton != null)
            submitButton.setOnClickListener(new OtherAccountSubmitClickListener(this));
        // initViews runs last because it creates the loading dialog and starts loadLocalData,
        // whose results use bankNameInput bound above.
        initViews();
    }
}
