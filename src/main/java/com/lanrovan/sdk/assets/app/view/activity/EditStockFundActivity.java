/*
 * Edits one stock-fund position. The screen loads an EditFundVO from the intent and lets the user
 * change the market value or share, the cost and the bonus type. The result goes to
 * EditStockFundPresenter for update or delete. One field switches between two modes held in
 * switchMode, and the switch label, the field's title and text, and the line beneath are all
 * redrawn from fundVo on each change. Typed text is written straight back into fundVo, which is
 * the state submitEdit later reads. The switch plays a slide-out, swap, slide-in animation, and
 * clicks are blocked until it ends.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.EditAndDeleteFundAssetsBaseActivity;
import com.lanrovan.sdk.assets.app.vo.EditFundVO;

import java.util.HashMap;
import java.util.Map;

import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.BonusTypePicker;
import unnamed.ConfirmDialog;
import unnamed.DecimalInputWatcher;
import unnamed.EditStockFundPresenter;
import unnamed.AmountFormatter;
import unnamed.TextParser;
import unnamed.ValueChecker;

public class EditStockFundActivity extends EditAndDeleteFundAssetsBaseActivity implements View.OnClickListener {
    private static final int MODE_SHARE = 0;
    private static final int MODE_AMOUNT = 1;
    /**
     * Starts in MODE_SHARE, in which the field edits the market value and the line beneath shows
     * the share. MODE_AMOUNT is the reverse.
     */
    private int switchMode = MODE_SHARE;

    private TextView amountTitle;
    private TextView amountEdit;
    private TextView bottomDesc;

    private TextView costEdit;
    private TextView switchView;
    private TextView bonusTypeView;
    private ViewGroup currentValueLayout;

    private EditFundVO fundVo;

    @NonNull
    @Override
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.as_stock_fund_edit_layout;
    }

    @Override
    public void onSaveClicked() {
        submitEdit();
    }

    @Override
    public void initContentViews() {
        // A missing record, or one whose id is zero or negative, cannot be edited or deleted, so
        // the screen closes at once.
        fundVo = getIntent().getParcelableExtra("editFund");
        if (fundVo == null || fundVo.getId() <= 0) {
            finish();
        } else {
            initViews();
        }
    }

    private void initViews() {
        TextView tips_tv = (TextView) findViewById(R.id.tips_tv);
        String time = fundVo.getTime();
        double netValue = fundVo.getNetValue();
        // The net-value tip needs both a non-empty time and a positive net value; otherwise it is
        // hidden rather than showing an empty or zero figure.
        if (TextUtils.isEmpty(time) || netValue <= 0) {
            tips_tv.setVisibility(View.GONE);
        } else {
            tips_tv.setVisibility(View.VISIBLE);
            tips_tv.setText(String.format(getString(R.string.as_edit_fund_tip), netValue, time));
        }

        switchView = (TextView) findViewById(R.id.switch_tv);
        switchView.setOnClickListener(this);

        currentValueLayout = (ViewGroup) findViewById(R.id.current_value_rl);
        currentValueLayout.setOnClickListener(this);

        amountTitle = (TextView) findViewById(R.id.amount_title);
        amountEdit = (TextView) findViewById(R.id.amount_ev);
        bottomDesc = (TextView) findViewById(R.id.count_ev);
        // These three calls fill the views from fundVo before the text watcher below is attached,
        // so this first setText does not echo back into fundVo.
        updateSwitchText();
        updateAmountViews();
        updateBottomText();

        costEdit = (TextView) findViewById(R.id.cost_ev);
        String strCost = fundVo.getCapitalStr();
        costEdit.setText(stripSigns(strCost));

        // Each edit is stored in fundVo under the value the current mode edits, then the line
        // beneath is refreshed. When toggleMode calls updateAmountViews, its setText also fires
        // this watcher, which writes the freshly shown value back into fundVo.
        amountEdit.addTextChangedListener(new DecimalInputWatcher(12, 2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (switchMode == MODE_SHARE) {
                    fundVo.setMarketValue(amountEdit.getText().toString());
                } else if (switchMode == MODE_AMOUNT) {
                    fundVo.setShare(amountEdit.getText().toString());
                }
                updateBottomText();
            }
        });
        costEdit.addTextChangedListener(new DecimalInputWatcher(12, 2));

        bonusTypeView = (TextView) findViewById(R.id.share_bonus_tv);
        // Stored bonus types count from 1 and the array from 0, so type 2 shows array item 1;
        // applyBonusType does the reverse.
        String bonusType = TextParser.getItem(getResources().getStringArray(R.array.as_shareBonus), fundVo.getBonusType() - 1);
        bonusTypeView.setText(bonusType);

        findViewById(R.id.delete_iv).setOnClickListener(this);
        findViewById(R.id.cost_rl).setOnClickListener(this);
        findViewById(R.id.share_bonus_layout).setOnClickListener(this);
    }

    /**
     * Removes every plus and minus sign and trims the rest, so "+12.30 " becomes "12.30"; null or
     * empty input gives "".
     */
    private String stripSigns(String str) {
        return TextUtils.isEmpty(str) ? "" : str.replace("+", "").replace("-", "").trim();
    }

    /**
     * Asks for confirmation, and only on confirm sends the delete request for this position.
     */
    private void initToolbar() {
        AssetsManager.getInstance().showDeleteDialog(this,
                new ConfirmDialog.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        requestDelete();
                    }
                });
    }

    private void requestDelete() {
        Map<String, String> params = new HashMap<>();
        params.put("fundPositionId", String.valueOf(fundVo.getId()));
        ((EditStockFundPresenter) getPresenter()).deleteFund(params);
    }

    private void submitEdit() {
        // The market value goes through AmountFormatter.toCents, and nothing is sent unless
        // ValueChecker accepts that result.
        long marketValue = AmountFormatter.toCents(fundVo.getMarketValue());
        if (ValueChecker.isValidAmount(marketValue)) {
            // The cost field has no watcher writing into fundVo, so its text is copied in here
            // just before the request is built.
            fundVo.setCapital(costEdit.getText().toString());

            Map<String, String> params = new HashMap<>();
            params.put("fundPositionId", String.valueOf(fundVo.getId()));
            params.put("marketValue", String.valueOf(marketValue));
            // Share is sent as fundVo's own string, while market value and capital go through
            // AmountFormatter.toCents.
            params.put("share", fundVo.getShareStr());
            params.put("capital", String.valueOf(AmountFormatter.toCents(fundVo.getCapital())));
            params.put("bonusType", String.valueOf(fundVo.getBonusType()));
            params.put("fundCode", String.valueOf(fundVo.getProductCode()));
            params.put("tradeType", "4");

            ((EditStockFundPresenter) getPresenter()).updateFund(params);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.current_value_rl) {
            // Tapping anywhere on a row binds the number input to that row's field.
            TextView tempTextView = (TextView) findViewById(R.id.amount_ev);
            bindDefaultNumberInput(tempTextView);
        } else if (vId == R.id.cost_rl) {
            TextView tempTextView = (TextView) findViewById(R.id.cost_ev);
            bindDefaultNumberInput(tempTextView);
        } else if (vId == R.id.delete_iv) {
            initToolbar();
        } else if (vId == R.id.switch_tv) {
            animateSwitchOut();
        } else if (vId == R.id.share_bonus_layout) {
            // The picker's choice comes back through applyBonusType.
            showBonusChooser(bonusTypeView, fundVo.getBonusType(), BonusTypePicker.create(this), null);
        }
    }

    /**
     * Receives the picker's zero-based index, so index 0 stores bonus type 1. An index that yields
     * an empty label leaves both fundVo and the view unchanged.
     */
    public static void applyBonusType(EditStockFundActivity activity, int options1, int option2, int options3) {
        String[] shareBonus = activity.getResources().getStringArray(R.array.as_shareBonus);
        String bonusType = TextParser.getItem(shareBonus, options1);
        if (!TextUtils.isEmpty(bonusType)) {
            activity.fundVo.setBonusType(options1 + 1);
            activity.bonusTypeView.setText(bonusType);
        }
    }

    private void animateSwitchOut() {
        // Both views stay unclickable through the whole out-and-in sequence, so a second tap
        // cannot start overlapping animations or toggle twice.
        switchView.setClickable(false);
        currentValueLayout.setClickable(false);
        ViewPropertyAnimator animator = currentValueLayout.animate()
                .translationX(-currentValueLayout.getWidth()).setDuration(200);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The mode flips and the views are redrawn while the row is out of view. setX then
                // places the row at the switch label's x before it slides back to translation 0.
                toggleMode();
                currentValueLayout.setX(switchView.getX());
                animateSwitchIn();
            }
        });
        animator.start();
    }

    private void animateSwitchIn() {
        ViewPropertyAnimator animator = currentValueLayout.animate()
                .translationX(0).setDuration(200);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clicks are re-enabled only after the row is back in place.
                if (null != switchView && null != currentValueLayout) {
                    switchView.setClickable(true);
                    currentValueLayout.setClickable(true);
                }
            }
        });
        animator.start();
    }

    /**
     * Flips between the two modes, then redraws all three views for the new one; any other
     * switchMode value is left as it is.
     */
    private void toggleMode() {
        if (switchMode == MODE_SHARE) {
            switchMode = MODE_AMOUNT;
        } else if (switchMode == MODE_AMOUNT) {
            switchMode = MODE_SHARE;
        }
        updateSwitchText();
        updateAmountViews();
        updateBottomText();
    }

    private void updateSwitchText() {
        if (switchMode == MODE_SHARE) {
            switchView.setText(R.string.as_share);
        } else if (switchMode == MODE_AMOUNT) {
            switchView.setText(R.string.as_market_capitalization);
        }
    }

    /**
     * Shows the value the field is not editing: the share in MODE_SHARE, the market value in
     * MODE_AMOUNT.
     */
    private void updateBottomText() {
        if (switchMode == MODE_SHARE) {
            String strShare = fundVo.getShareStr();
            bottomDesc.setText(getString(R.string.as_share_position_desc, stripSigns(strShare)));
        } else if (switchMode == MODE_AMOUNT) {
            String strMarketValue = fundVo.getMarketValueStr();
            bottomDesc.setText(getString(R.string.as_current_market_value_desc, stripSigns(strMarketValue)));
        }
    }

    /**
     * Sets the field's title and puts the value this mode edits into it, with signs removed.
     */
    private void updateAmountViews() {
        if (switchMode == MODE_SHARE) {
            amountTitle.setText(R.string.as_current_market_cap);
            String strAmount = fundVo.getMarketValueStr();
            amountEdit.setText(stripSigns(strAmount));
        } else if (switchMode == MODE_AMOUNT) {
            amountTitle.setText(R.string.as_share_position);
            String strShare = fundVo.getShareStr();
            amountEdit.setText(stripSigns(strShare));
        }
    }

    @NonNull
    public EditStockFundPresenter createPresenter() {
        return new EditStockFundPresenter(this, AssetsManager.getInstance().getRepository(),
                AssetsManager.getInstance().getRepository(),
                AssetsManager.getInstance().getExecutor());
    }
}
