/*
 * Records a money-fund redemption: a FundVO taken from the launching intent seeds a request dated
 * to the start of today, and the amount row is prefilled with the text of the "redeemAmount"
 * extra. The date and amount rows open a date chooser and number input that write back into the
 * views and the request. The save menu, the save button and the record-again button all rebuild
 * the request from the amount text and hand it to the presenter together with maxRedeemAmount.
 * initContent must complete before any click, because onClick, buildRequest and setTradeDate all
 * use the purchaseRequest, dateView and amountView that it sets up.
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

public class AddMoneyFundRedeemActivity extends AddFundRedeemBaseActivity implements View.OnClickListener {

    private TextView amountView;
    private TextView dateView;
    /**
     * Upper bound passed to the presenter with every save, in the long unit returned by
     * AmountFormatter.toLongAmount. It is derived from the "redeemAmount" extra, which is parsed
     * with a default of 0.0.
     */
    private long maxRedeemAmount;
    private FundVO fund;
    private AddFundRedeemPurchaseRequest purchaseRequest;
    /**
     * Start of today in milliseconds. purchaseRequest.tradeDate holds the chosen day in seconds,
     * and this value is handed to the date chooser alongside it.
     */
    private long tradeTimeMillis;



    @Override
    public int getLayoutId() {
        return R.layout.as_add_money_fund_redeem_activity;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.as_add_redeem);
    }

    @Override
    public void onSaveMenuClick() {
        // The action-bar save does the same as the btnSave button.
        getPresenter().save(buildRequest(), maxRedeemAmount);
    }

    @Override
    public void initContent() {
        fund = CacheUtils.getFromIntent(getIntent(), FundVO.class, "fund");
        // Without a valid fund no request can be created, so the screen closes before any view or
        // listener is bound.
        if (fund == null || !fund.isValid()) {
            finish();
        } else {
            // initRequest has to run before initViews, because initViews formats
            // purchaseRequest.tradeDate into the date row.
            initRequest();
            bindClickListeners();
            initViews();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // For the date row, tradeDate is stored in seconds, so it is multiplied by 1000 to give
        // the chooser milliseconds. The picked date comes back through setTradeDate.
        if (id == R.id.llRedeemDate) {
            //日期选择器
            showDateRangeChooser(purchaseRequest.tradeDate * 1000L, tradeTimeMillis, dateView, date -> setTradeDate(this, date));
        } else if (id == R.id.llRedeemAmount) {
            bindDefaultNumberInput(amountView);
        } else if (id == R.id.btnRecordAgain) {
            // Record-again and save both rebuild the request from the current amount text; only
            // the presenter call differs.
            getPresenter().recordAgain(buildRequest(), maxRedeemAmount);
        } else if (id == R.id.btnSave) {
            getPresenter().save(buildRequest(), maxRedeemAmount);
        }
    }

    private void bindClickListeners() {
        findViewById(R.id.llRedeemDate).setOnClickListener(this);
        findViewById(R.id.llRedeemAmount).setOnClickListener(this);
        findViewById(R.id.btnRecordAgain).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }


    private void initViews() {


        //初始化赎回份额和日期
        //最大赎回份额
        String sMaxRedeemAmount = TextHelper.nullToEmpty(getIntent().getStringExtra("redeemAmount"));
        // Example: the extra "12.5" parses to 12.5 and is then converted by
        // AmountFormatter.toLongAmount, while the amount row shows the unconverted text "12.5".
        maxRedeemAmount = AmountFormatter.toLongAmount(TextParser.parseDouble(sMaxRedeemAmount, 0.0));
        //赎回日期
        dateView = (TextView) findViewById(R.id.tvRedeemDate);
        dateView.setText(DateTimeHelper.formatDate(purchaseRequest.tradeDate));
        amountView = (TextView) findViewById(R.id.tvRedeemAmount);
        amountView.setText(sMaxRedeemAmount);
        bindDefaultNumberInput(amountView);
    }

    private void initRequest() {
        //新增赎回记录
        purchaseRequest = fund.createAddFundRedeemPurchaseRequest();
        DateTimeHelper dateTime = new DateTimeHelper(new Date());
        dateTime.toStartOfDay();
        tradeTimeMillis = dateTime.getTimeInMillis();
        // Truncated to seconds; for example 86400000 ms becomes a tradeDate of 86400.
        purchaseRequest.tradeDate = tradeTimeMillis / 1000L;
    }



    //赎回日期设置
    public static void setTradeDate(AddMoneyFundRedeemActivity activity, Date selectedDate) {
        // Stores the pick in seconds and drops sub-second milliseconds. tradeTimeMillis stays at
        // today's start.
        activity.purchaseRequest.tradeDate = selectedDate.getTime() / 1000L;
        activity.dateView.setText(DateTimeHelper.formatDate(activity.purchaseRequest.tradeDate));
    }

    public AddFundRedeemPurchaseRequest buildRequest() {
        // The amount is read from the row's text at call time rather than tracked as it changes.
        // The same purchaseRequest object is mutated and returned on every call.
        purchaseRequest.capital = AmountFormatter.toLongAmount(TextParser.toDouble(amountView.getText().toString()));
        return purchaseRequest;
    }

    @Override
    public void resetInput() {
        //设置数据需要刷新
        setNeedRefreshH5(true);
        // Only the amount is reset to zero; the trade date and the request object are kept for the
        // next record.
        amountView.setText(getString(R.string.as_zero_1));
        bindDefaultNumberInput(amountView);
    }

    @NonNull
    public AddFundRedeemPresenter buildPresenter() {
        // The AssetsManager execution thread fills both of the first two scheduler arguments, and
        // the post-execution thread comes last.
        return new AddFundRedeemPresenter(this, AssetsManager.getInstance().getExecutionThread(), AssetsManager.getInstance().getExecutionThread(),
                AssetsManager.getInstance().getPostExecutionThread());
    }

    @Override
    @NonNull

    public AddFundRedeemPresenter createPresenter() {
        return buildPresenter();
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
