/*
 * Runs a form for adding an equity fund asset with a name, a market value and an invested cost,
 * and hands the result to an AddEquityReitsPresenter. On save, fillAssets copies the view text
 * into one reused EquityReitsAssets. That object is then passed to save or to saveAndRecordAgain.
 * While the user types, changes to the name and the market value are copied into a shared
 * AddEquityFixed and sent to the host activity through DataExchangeBridge. Data coming back
 * through onDataReceived is written into the views with the watchers detached, so it is not sent
 * back again. The keyboard is shown or hidden according to the fragment's visibility hint and the
 * name field's focus.
 */
package com.lanrovan.sdk.assets.app.view.fragment;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.component.InputScrollView;
import com.lanrovan.sdk.assets.app.view.fragment.base.AddAssetBaseFragment;
import com.lanrovan.sdk.assets.app.vo.AddEquityFixed;
import com.lanrovan.sdk.assets.app.vo.DataExchangeBridge;
import com.lanrovan.sdk.assets.data.entity.EquityReitsAssets;

import org.jetbrains.annotations.NotNull;

import unnamed.AddEquityReitsPresenter;
import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.FocusListeners;
import unnamed.HideKeyboardTask;
import unnamed.KeyboardUtils;
import unnamed.PopupUtils;
import unnamed.ShowKeyboardTask;
import unnamed.AmountFormatter;
import unnamed.TextParser;
import unnamed.SimpleTextWatcher;

/**
 * 固定资产添加 - 理财 - 权益性资产 - 基金
 */
public class AddEquityReitsFragment extends AddAssetBaseFragment implements View.OnClickListener {
    private InputScrollView scrollView;
    private TextView marketCapText;
    private EditText nameEdit;
    private TextView amountText;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // Delegates to buildPresenter, which takes its data sources and executor from the
        // AssetsManager singleton.
        return buildPresenter();
    }

    // EquityReitsAssets 固定资产model
    private EquityReitsAssets assets = new EquityReitsAssets();
    /**
     * Stays null unless the host activity implements DataExchangeBridge; the watchers skip
     * uploading in that case.
     */
    private DataExchangeBridge bridge;
    private AddEquityFixed equityFixed = new AddEquityFixed();
    /**
     * Set by setUserVisibleHint; onFocusChanged reads it to delay hiding the keyboard by 100 ms
     * while the fragment is not visible.
     */
    private boolean hintHidden;

    @NonNull
    public AddEquityReitsPresenter buildPresenter() {
        return new AddEquityReitsPresenter(getContext(), AssetsManager.getInstance().getDataSource(),
                AssetsManager.getInstance().getDataSource(), AssetsManager.getInstance().getExecutor());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DataExchangeBridge) {
            bridge = (DataExchangeBridge) activity;
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The market value and cost rows open an amount chooser instead of the soft keyboard, and
        // the scroll view brings the tapped row into view.
        if (i == R.id.btnSave) {
            setupPresenter();
        } else if (i == R.id.btnRecordAgain) {
            fillAssets();
            ((AddEquityReitsPresenter) getPresenter()).saveAndRecordAgain(assets);
        } else if (i == R.id.llMarketCapitalization) {
            showAmountChooser(marketCapText);
            scrollView.scrollToViewId(R.id.llMarketCapitalization);
        } else if (i == R.id.llCost) {
            showAmountChooser(amountText);
            scrollView.scrollToViewId(R.id.llCost);
        }
        // Runs after every branch, including the save branches, so the name field never keeps
        // focus while a chooser or save is in progress.
        nameEdit.clearFocus();
    }

    /***
     * fill assets with latest value
     */
    private void fillAssets() {
        //"市值" 存入assets.Money
        assets.money = AmountFormatter.toLong(TextParser.parseNumber(
                marketCapText.getText().toString()));
        assets.name = nameEdit.getText().toString();
        //"投入成本",存入assets.Amount
        String strInterestRate = amountText.getText().toString();
        // Falls back to the market value when the cost is blank or parses to zero; for example, an
        // empty cost with money 5000 stores amount "5000".
        if (TextUtils.isEmpty(strInterestRate)) {
            assets.amount = String.valueOf(assets.money);
        } else {
            long lInterestRate = AmountFormatter.toLong(TextParser.parseNumber(strInterestRate));
            assets.amount = String.valueOf(lInterestRate == 0 ? assets.money : lInterestRate);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before initViews, when nameEdit is still null; the
        // keyboard task is posted 50 ms later rather than run at once.
        if (isVisibleToUser && nameEdit != null) {
            nameEdit.postDelayed(ShowKeyboardTask.create(this), 50L);
        }
        hintHidden = !isVisibleToUser;
    }

    /**
     * Sends every name edit to the host through the bridge, reusing the same equityFixed object
     * each time.
     */
    private TextWatcher nameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (bridge != null) {
                equityFixed.name = s.toString();
                bridge.upLoadData(AddEquityReitsFragment.this, equityFixed);
            }
        }
    };

    private TextWatcher moneyWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (bridge != null) {
                equityFixed.totalMoney = s.toString();
                // The tag holds the index written by onDataReceived; the cast expects an Integer,
                // and with no tag the previous index is kept.
                Object tag = marketCapText.getTag();
                if (tag != null) {
                    equityFixed.index = (int) tag;
                }
                bridge.upLoadData(AddEquityReitsFragment.this, equityFixed);
            }
        }
    };

    /**
     * Static helper that focuses the name field and puts the cursor after its last character.
     */
    public static void focusAndSelectName(AddEquityReitsFragment instance) {
        instance.nameEdit.requestFocus();
        instance.nameEdit.setSelection(instance.nameEdit.getText().toString().length());
    }

    @Override
    public void onChooserStatusChange(boolean toggle) {
        if (!toggle) {
            // When the chooser closes, the extra footer space the scroll view added for it is
            // cleared.
            scrollView.clearFooter();
        }
    }

    @Override
    public void onDataReceived(@NotNull Object data) {
        // Data that arrives before initViews has set the views is dropped.
        if (nameEdit != null && marketCapText != null) {
            if (data instanceof AddEquityFixed) {
                AddEquityFixed assets = (AddEquityFixed) data;
                if (assets.name != null) {
                    // The watcher is detached during setText so that applying received data does
                    // not upload it straight back through the bridge.
                    nameEdit.removeTextChangedListener(nameWatcher);
                    nameEdit.setText(assets.name);
                    nameEdit.addTextChangedListener(nameWatcher);
                }
                if (assets.totalMoney != null) {
                    marketCapText.removeTextChangedListener(moneyWatcher);
                    // The tag is set first so that later user edits, picked up by moneyWatcher,
                    // report the same index.
                    marketCapText.setTag(assets.index);
                    marketCapText.setText(assets.totalMoney);
                    marketCapText.addTextChangedListener(moneyWatcher);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.as_add_equity_reits_fragment;
    }

    @Override
    public void initViews(View view) {
        nameEdit = (EditText) view.findViewById(R.id.etName);
        nameEdit.addTextChangedListener(nameWatcher);
        nameEdit.setOnFocusChangeListener(FocusListeners.create(this));
        // An optional "name" argument prefills the field; this also fires nameWatcher, because the
        // watcher is already attached.
        if (getArguments() != null) {
            nameEdit.setText(getArguments().getString("name", ""));
        }
        marketCapText = (TextView) view.findViewById(R.id.etMarketCapitalization);
        marketCapText.addTextChangedListener(moneyWatcher);
        amountText = (TextView) view.findViewById(R.id.etAmount);
        view.findViewById(R.id.layDelAndSave).setVisibility(View.GONE);// 去掉"删除"按钮
        view.findViewById(R.id.saveAndRecordAgain).setVisibility(View.VISIBLE);
        Button saveButton = (Button) view.findViewById(R.id.btnSave);
        saveButton.setOnClickListener(this);
        view.findViewById(R.id.btnRecordAgain).setOnClickListener(this);
        view.findViewById(R.id.llMarketCapitalization).setOnClickListener(this);
        view.findViewById(R.id.llCost).setOnClickListener(this);
        scrollView = (InputScrollView) view.findViewById(R.id.inputScrollView);

    }

    /**
     * Static focus callback for the name field: gaining focus hides the popup, resets the text
     * colour and shows the keyboard. Losing focus hides the keyboard, posting the hide 100 ms
     * later when the fragment is hidden.
     */
    public static void onFocusChanged(AddEquityReitsFragment instance, View view, boolean hasFocus) {
        if (hasFocus) {
            PopupUtils.hide(instance.getPopupFrame());
            instance.resetTextColor();
            KeyboardUtils.showKeyboard(instance.getContext(), view);
        } else {
            if (instance.hintHidden) {
                instance.nameEdit.postDelayed(HideKeyboardTask.create(instance, view), 100);
            } else {
                KeyboardUtils.hideKeyboard(instance.getContext(), view);
            }
        }
    }

    public static void hideKeyboard(AddEquityReitsFragment instance, View view) {
        KeyboardUtils.hideKeyboard(instance.getContext(), view);
    }

    @Override
    public void resetForm() {
        // Restores the placeholder texts from string resources, then refocuses the name field,
        // which goes through onFocusChanged and shows the keyboard again.
        nameEdit.setText("");
        marketCapText.setText(getString(R.string.as_zero_1));
        amountText.setText(getString(R.string.as_amount_certificate));
        nameEdit.requestFocus();
    }

    @Override
    public void setupPresenter() {
        // fillAssets must run first so that the assets object reflects the current view text
        // before it is saved.
        fillAssets();
        ((AddEquityReitsPresenter) getPresenter()).save(assets);
    }

}
