/*
 * Shows the transaction list of one fund handed over in the launching Intent, and lets the user
 * open or act on each entry. onCreate inflates the layout, binds the list and its empty and
 * content containers, then builds the request and adapter from the cached FundVO. onResume asks
 * the presenter to load, and the presenter answers through onDataLoaded or showEmptyView. Row
 * actions, and saves or deletes reported back by the presenter, all end in refresh, which reuses
 * the single request built at start.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.ActionBarMvpBaseActivity;
import com.lanrovan.sdk.assets.app.view.component.PinnedSectionListView;
import com.lanrovan.sdk.assets.app.vo.FundVO;
import com.lanrovan.sdk.assets.data.entity.GetFundTransactionsRequest;
import com.lanrovan.sdk.assets.data.entity.GetFundTransactionsResponse;

import unnamed.AssetsManager;
import unnamed.BasePresenter;
import unnamed.CacheUtils;
import unnamed.ErrorReporter;
import unnamed.FundTransactionsAdapter;
import unnamed.FundTransactionsPresenter;
import unnamed.FundTransactionsView;
import unnamed.IntentUtils;
import unnamed.ValidationUtils;

/**
 * 基金明细
 *
 */
public class FundTransactionsActivity extends ActionBarMvpBaseActivity
        implements FundTransactionsView, FundTransactionsAdapter.Listener {

    /**
     * Built once from the FundVO in loadFundData and sent unchanged on every refresh, so every
     * reload asks for the same fund.
     */
    private GetFundTransactionsRequest request;

    private FundTransactionsAdapter adapter;
    private PinnedSectionListView listView;
    private View contentView;
    private View emptyView;

    /**
     * The presenter delivers the result as Object, and it is cast here, so it must be a
     * GetFundTransactionsResponse or null.
     */
    @Override
    public void onDataLoaded(Object data) {
        showTransactions((GetFundTransactionsResponse) data);
    }

    @NonNull
    @Override
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.as_fund_transactions_activity);

        initialize();
    }

    /**
     * The order matters: the views must be bound before loadFundData attaches the adapter to
     * listView.
     */
    private void initialize() {
        setupActionBar();
        bindViews();
        loadFundData();
    }

    private void bindViews() {
        listView = (PinnedSectionListView) findViewById(R.id.lvFundTransactions);
        emptyView = findViewById(R.id.llEmptyView);
        contentView = findViewById(R.id.llFundTransactions);
    }

    private void setupActionBar() {
        getActionBarView().setTitle(getString(R.string.as_fund_transactions), 0);
    }

    private void loadFundData() {
        // A missing cached fund or an empty fund code closes the screen before any request or
        // adapter is created.
        FundVO fundVO = CacheUtils.getObject(getIntent(), FundVO.class, "fund");
        if (fundVO == null || ValidationUtils.isEmpty((CharSequence) fundVO.getFundCode())) {
            finish();
            return;
        }

        this.request = fundVO.createGetFundTransactionsRequest();
        this.adapter = new FundTransactionsAdapter(this);
        adapter.setMoneyFund(fundVO.isMoneyFund());
        // This activity is the row listener, so the action and click callbacks below receive the
        // adapter's ItemVO.
        adapter.setListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onError(Exception e) {
        ErrorReporter.report(e);
    }

    @Override
    public void onLoadStart() {
        showLoading(1);
    }

    @Override
    public void onLoadFinished() {
        dismissLoading();
    }

    /**
     * Marks the result as OK so the screen that opened this one can tell data changed, then
     * reloads the list.
     */
    @Override
    public void onSaveSuccess() {
        setResult(Activity.RESULT_OK);
        refresh();
    }

    //显示为空的提示页
    @Override
    public void showEmptyView() {
        // The content and empty containers are toggled as a pair, and showTransactions swaps them
        // back when data arrives.
        contentView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    //删除提示
    @Override
    public void onDeleteSuccess() {
        AssetsManager.getInstance().showToast(getString(R.string.as_delete_success));
        refresh();
    }

    /**
     * Each of the three row actions passes only the row's transaction to the matching presenter
     * handler, not the ItemVO itself.
     */
    @Override
    public void onPrimaryAction(FundTransactionsAdapter.ItemVO itemVO) {
        ((FundTransactionsPresenter) getPresenter()).handlePrimaryAction(itemVO.getTransaction());
    }

    @Override
    public void onSecondaryAction(FundTransactionsAdapter.ItemVO itemVO) {
        ((FundTransactionsPresenter) getPresenter()).handleSecondaryAction(itemVO.getTransaction());
    }

    @Override
    public void onTertiaryAction(FundTransactionsAdapter.ItemVO itemVO) {
        ((FundTransactionsPresenter) getPresenter()).handleTertiaryAction(itemVO.getTransaction());
    }

    @Override
    public void onItemClick(FundTransactionsAdapter.ItemVO itemVO) {
        // Purchase and subscription rows open a purchase editor and redeem rows open a redeem
        // editor. The row picks the money fund or stock fund variant, and any other row type
        // ignores the click. All four editors get the row's FundPurchaseVO under the same key.
        if (itemVO.isPurchase() || itemVO.isSubscription()) {
            Intent itent;
            if (itemVO.isMoneyFund()) {
                itent = IntentUtils.createIntent(this, EditMoneyFundPurchaseActivity.class);
                CacheUtils.putObject(itent, itemVO.getFundPurchaseVO(), "FundPurchaseVO");
                startActivity(itent);
            } else {
                itent = IntentUtils.createIntent(this, EditStockFundPurchaseActivity.class);
                CacheUtils.putObject(itent, itemVO.getFundPurchaseVO(), "FundPurchaseVO");
                startActivity(itent);
            }
        } else if (itemVO.isRedeem()) {
            Intent itent;
            if (itemVO.isMoneyFund()) {
                itent = IntentUtils.createIntent(this, EditMoneyFundRedeemActivity.class);
                CacheUtils.putObject(itent, itemVO.getFundPurchaseVO(), "FundPurchaseVO");
                startActivity(itent);
            } else {
                itent = IntentUtils.createIntent(this, EditStockFundRedeemActivity.class);
                CacheUtils.putObject(itent, itemVO.getFundPurchaseVO(), "FundPurchaseVO");
                startActivity(itent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads each time the screen comes to the foreground, so changes made in the editors
        // opened from onItemClick show on return.
        refresh();
    }

    @NonNull
    public FundTransactionsPresenter createPresenter() {
        // The thread executor is passed for the first two executor parameters, followed by the
        // post execution thread.
        return new FundTransactionsPresenter(this, AssetsManager.getInstance().getThreadExecutor(),
                AssetsManager.getInstance().getThreadExecutor(),
                AssetsManager.getInstance().getPostExecutionThread());
    }

    public void showTransactions(GetFundTransactionsResponse response) {
        contentView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // A null response hands null to the adapter while the content container stays visible.
        adapter.setData(response == null ? null : response.mapFundTransactions);
    }

    @Override
    public void refresh() {
        ((FundTransactionsPresenter) getPresenter()).loadTransactions(request);
    }
}
