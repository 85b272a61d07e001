/*
 * Records a stock-fund redemption with share, date and amount rows. initContent reads the FundVO
 * from the intent and closes the screen if it is absent or invalid. Otherwise it creates a request
 * dated to today's start, wires the row and button clicks, and prefills the share row from the
 * "redeemAmount" extra, which also sets maxShare. The save menu, save button and record-again
 * button copy the share and amount texts into the same request and pass it with maxShare to
 * AddFundRedeemPresenter. showAllRedeemDialog asks the user to confirm a full redemption and
 * notifies the listener only on confirm.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.vo.FundVO;
import com.lanrovan.sdk.assets.data.entity.AddFundRedeemPurchaseRequest;

import java.util.Date;

import unnamed.AddFundRedeemPresenter;
import unnamed.AmountFormatter;
import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.CacheUtils;
import unnamed.ConfirmDialog;
import unnamed.DateTimeHelper;
import unnamed.DialogHelper;
import unnamed.FundRedeemContract;
import unnamed.TextHelper;
import unnamed.TextParser;

public class AddStockFundRedeemActivity extends AddFundRedeemBaseActivity implements View.OnClickListener {

    private TextView shareView;
    private TextView dateView;
    private TextView amountView;
    /**
     * Start of today in milliseconds, passed to the date chooser; redeemRequest.tradeDate holds
     * the chosen day in seconds.
     */
    private long redeemTimeMillis;

    private FundVO fund;
    private AddFundRedeemPurchaseRequest redeemRequest;

    /**
     * Maximum redeemable shares as a raw double with no AmountFormatter conversion. It is parsed
     * from "redeemAmount" with a default of 0.0.
     */
    private double maxShare;


    @NonNull
    @Override
    public AddFundRedeemPresenter createPresenter() {
        return buildPresenter();
    }

    private void initViews() {
        //初始化赎回份额和日期
        shareView = (TextView) findViewById(R.id.tvRedeemShare);
        //最大赎回份额
        String sMaxShare = TextHelper.nullToEmpty(getIntent().getStringExtra("redeemAmount"));
        // Example: "100.5" gives maxShare 100.5, and the share row shows the same text.
        maxShare = TextParser.parseDouble(sMaxShare, 0.0);
        shareView.setText(sMaxShare);
        //赎回日期
        dateView = (TextView) findViewById(R.id.tvRedeemDate);
        dateView.setText(DateTimeHelper.formatDate((redeemRequest.tradeDate)));
        // The amount row gets no initial text here; resetInput later sets it to
        // as_amount_certificate.
        amountView = (TextView) findViewById(R.id.tvRedeemAmount);
        bindDefaultNumberInput(shareView);
    }

    private void bindClickListeners() {
        findViewById(R.id.llRedeemShare).setOnClickListener(this);
        findViewById(R.id.llRedeemDate).setOnClickListener(this);
        findViewById(R.id.llRedeemAmount).setOnClickListener(this);
        findViewById(R.id.btnRecordAgain).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    private void initRequest() {
        //新增赎回记录
        redeemRequest = fund.createAddFundRedeemPurchaseRequest();
        DateTimeHelper dateTime = new DateTimeHelper(new Date());
        dateTime.toStartOfDay();
        redeemTimeMillis = dateTime.getTimeInMillis();
        // Stored in seconds; for example 86400000 ms becomes 86400.
        redeemRequest.tradeDate = redeemTimeMillis / 1000L;
    }


    @Override
    public int getLayoutId() {
        return R.layout.as_add_stock_fund_redeem_activity;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.as_add_redeem);
    }

    @Override
    public void onSaveMenuClick() {
        getPresenter().save(buildRequest(), maxShare);
    }

    @Override
    public void initContent() {
        fund = CacheUtils.getFromIntent(getIntent(), FundVO.class, "fund");
        // The request is created from the fund, so without a valid fund the screen closes before
        // any view or listener is bound.
        if (fund == null || !fund.isValid()) {
            finish();
        } else {
            // initRequest must precede initViews, which formats redeemRequest.tradeDate.
            initRequest();
            bindClickListeners();
            initViews();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llRedeemShare) {
            bindDefaultNumberInput(shareView);
        } else if (id == R.id.llRedeemDate) {
            //日期选择器
            showDateRangeChooser(redeemRequest.tradeDate * 1000L, redeemTimeMillis, dateView, date -> setRedeemDate(this, date));
        } else if (id == R.id.llRedeemAmount) {
            bindDefaultNumberInput(amountView);
        } else if (id == R.id.btnRecordAgain) {
            // Both buttons rebuild the request from the current row texts and pass maxShare as the
            // limit.
            getPresenter().recordAgain(buildRequest(), maxShare);
        } else if (id == R.id.btnSave) {
            getPresenter().save(buildRequest(), maxShare);
        }
    }

    //赎回日期设置
    public static void setRedeemDate(AddStockFundRedeemActivity activity, Date selectedDate) {
        // Stores the pick in seconds, dropping sub-second milliseconds; redeemTimeMillis stays at
        // today's start.
        activity.redeemRequest.tradeDate = selectedDate.getTime() / 1000L;
        activity.dateView.setText(DateTimeHelper.formatDate((activity.redeemRequest.tradeDate)));
    }

    public AddFundRedeemPurchaseRequest buildRequest() {
        // Example: share "50" and amount "300" give share = 50.0 and capital =
        // toLongAmount(300.0). The same request object is mutated on every call.
        redeemRequest.share = TextParser.toDouble(shareView.getText().toString());
        redeemRequest.capital = AmountFormatter.toLongAmount(TextParser.toDouble(amountView.getText().toString()));
        return redeemRequest;
    }

    @Override
    public void resetInput() {
        //设置数据需要刷新
        setNeedRefreshH5(true);
        // The share row goes back to zero and the amount row to as_amount_certificate; the trade
        // date is kept.
        shareView.setText(getString(R.string.as_zero_1));
        amountView.setText(getString(R.string.as_amount_certificate));
        bindDefaultNumberInput(shareView);
    }

    @NonNull
    public AddFundRedeemPresenter buildPresenter() {
        return new AddFundRedeemPresenter(this, AssetsManager.getInstance().getExecutionThread(), AssetsManager.getInstance().getExecutionThread(),
                AssetsManager.getInstance().getPostExecutionThread());
    }


    @Override
    public void showAllRedeemDialog(@NonNull final FundRedeemContract.ShowAllRedeemDialogListener showAllRedeemDialogListener) {
        // Cancel does nothing; only confirm notifies the presenter's listener.
        DialogHelper.getInstance().showConfirmDialog(this, R.string.as_dig_repay_title, R.string.as_sure_all_redeem, new ConfirmDialog.DialogCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                showAllRedeemDialogListener.onConfirm();
            }
        });
    }
}
