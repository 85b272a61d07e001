/*
 * Edits or deletes one fund redemption record passed in through CacheUtils, with editable rows for
 * share, date and amount. The rows start from the record's stored text. A picked date is written
 * into fundPurchaseVo at once. Share and amount are read from their views only when save builds
 * the request for EditFundRedeemPresenter.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.EditAndDeleteAssetsBaseActivity;
import com.lanrovan.sdk.assets.app.vo.FundPurchaseVO;
import com.lanrovan.sdk.assets.data.entity.EditFundPurchaseOrRedeemRequest;

import java.util.Date;

import unnamed.AmountFormatter;
import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.CacheUtils;
import unnamed.ConfirmDialog;
import unnamed.DateTimeHelper;
import unnamed.EditFundRedeemPresenter;
import unnamed.RedeemDatePicker;
import unnamed.TextParser;

/**
 * 编辑基金赎回记录
 */
public class EditStockFundRedeemActivity extends EditAndDeleteAssetsBaseActivity implements View.OnClickListener {
    private FundPurchaseVO fundPurchaseVo;
    /**
     * End of today in milliseconds, computed once in initToolbar.
     */
    private long redeemMillis;

    private TextView shareView;
    private TextView dateView;
    private TextView amountView;


    @NonNull
    @Override
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public void initContentViews() {
        fundPurchaseVo = CacheUtils.getExtra(getIntent(), FundPurchaseVO.class,
                "FundPurchaseVO");
        // A missing record, or one isValid rejects, closes the screen.
        if (null == fundPurchaseVo || !fundPurchaseVo.isValid()) {
            finish();
        } else {
            bindClicks();
            initToolbar();
        }
    }

    private void initToolbar() {
        shareView = (TextView) findViewById(R.id.tvRedeemShare);
        shareView.setText(fundPurchaseVo.getShare());

        dateView = (TextView) findViewById(R.id.tvRedeemDate);
        dateView.setText(fundPurchaseVo.getDate());

        amountView = (TextView) findViewById(R.id.tvRedeemAmount);
        amountView.setText(fundPurchaseVo.getAmount());

        DateTimeHelper dateTime = new DateTimeHelper(new Date());
        dateTime.toEndOfDay();
        // Passed as the second argument to the date chooser; picking a date does not change it.
        redeemMillis = dateTime.getTimeInMillis();
    }

    private void bindClicks() {
        findViewById(R.id.llRedeemShare).setOnClickListener(this);
        findViewById(R.id.llRedeemDate).setOnClickListener(this);
        findViewById(R.id.llRedeemAmount).setOnClickListener(this);
        findViewById(R.id.btnDelete).setOnClickListener(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.as_edit_stock_fund_redeem_activity;
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.as_edit_fund_redeem);
    }

    @Override
    public void onSaveClicked() {
        ((EditFundRedeemPresenter) getPresenter()).updateRedeem(buildEditRequest());
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.llRedeemShare) {
            bindDefaultNumberInput(shareView);
        } else if (viewId == R.id.llRedeemDate) {
            // The chooser gets the record's stored date (seconds times 1000) and the end of today;
            // the choice comes back through applyRedeemDate.
            showDateRangeChooser(fundPurchaseVo.getLDate() * 1000L, redeemMillis,
                    dateView, RedeemDatePicker.create(this));
        } else if (viewId == R.id.llRedeemAmount) {
            bindDefaultNumberInput(amountView);
        } else if (viewId == R.id.btnDelete) {
            // The delete request is sent only after the user confirms.
            AssetsManager.getInstance().showAlertDialog(this, R.string.as_delete_record_warning, new ConfirmDialog.DialogCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    ((EditFundRedeemPresenter) getPresenter()).deleteRedeem(fundPurchaseVo.createDeleteRequest());
                }
            });
        }
    }

    /**
     * Stores whole seconds, dropping the leftover milliseconds, then shows the date as the record
     * formats it.
     */
    public static void applyRedeemDate(EditStockFundRedeemActivity activity, Date date) {
        activity.fundPurchaseVo.setDate(date.getTime()/1000);
        activity.dateView.setText(activity.fundPurchaseVo.getDate());
    }

    /**
     * Reads the views' current text into the record: the share as a double and the amount through
     * AmountFormatter.toCents. The request is then built from the whole record.
     */
    public EditFundPurchaseOrRedeemRequest buildEditRequest() {
        fundPurchaseVo.setShare(TextParser.parseDouble(shareView.getText().toString()));
        fundPurchaseVo.setAmount(AmountFormatter.toCents(TextParser.parseDouble(amountView.getText().toString())));

        return fundPurchaseVo.createEditRequest();
    }

    @NonNull
    public EditFundRedeemPresenter createPresenter() {
        return new EditFundRedeemPresenter(this, AssetsManager.getInstance().getRepository(),
                AssetsManager.getInstance().getRepository(),
                AssetsManager.getInstance().getExecutor());
    }
}
