/*
 * Shows the detail screen of one held stock and hands it off for editing. onCreate injects the
 * presenter, builds the views and sends a StockDetailRequest carrying the "stockId" intent extra.
 * The presenter's answer arrives through showData, which fills the header, the price fields, the
 * horizontal five-day quotes list and the optional introduction. The edit menu packs the shown
 * shares and cost price into a TDStockData for EditStockActivity. onActivityResult then either
 * closes this screen or reloads it, depending on the result code that comes back, while loading
 * and errors go to the base-class dialog and ErrorReporter.
 */
package com.lanrovan.sdk.assets.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.lib.link.vo.TDStockData;
import com.lanrovan.lib.link.vo.bean.TDManualStock;
import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.ActionBarMvpBaseActivity;
import android.support.v7.widget.DividerItemDecoration;
import com.lanrovan.sdk.assets.data.entity.StockDetailRequest;
import com.lanrovan.sdk.assets.data.entity.StockDetailResponse;
import com.lanrovan.sdk.assets.data.entity.StockQuotes;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.AmountFormatter;
import unnamed.AssetsDetailView;
import unnamed.AssetsInjector;
import unnamed.BasePresenter;
import unnamed.ErrorReporter;
import unnamed.ProfitColorResolver;
import unnamed.RouteResult;
import unnamed.Router;
import unnamed.StockDetailPresenter;
import unnamed.ValidationUtils;

public class StockDetailActivity extends ActionBarMvpBaseActivity implements AssetsDetailView{
    private ImageView usdIcon;
    private TextView valueText;
    private RelativeLayout headerLayout;
    private TextView dateDescText;
    private TextView changeTodayText;
    private TextView profitLossRatioText;
    private TextView currentPriceText;
    private TextView costPriceText;
    private TextView sharesHeldText;
    private TextView marketValueText;
    private TextView introductionText;
    private LinearLayout introductionLayout;
    private NearlyFiveDaysQuotesAdapter quotesAdapter;

    /**
     * Injected in onCreate before super.onCreate; createPresenter returns this field, so it must
     * already be set when the base asks for a presenter.
     */
    @Inject
    public StockDetailPresenter presenter;

    /**
     * Read from the "stockId" extra, or -1 when the extra is missing; loadData sends it as the
     * request id and buildStockData copies it into the edit payload.
     */
    private long stockId;
    /**
     * Copied from each shown response and passed to EditStockActivity as the stock source; it
     * stays 0 until the first response has been shown.
     */
    private int assetsType;

    private boolean isColorConfigEnabled() {
        RouteResult routeResult = Router.open(this, "get://money_color_config",
                null);
        return routeResult != null && (boolean)routeResult.value;
    }

    /**
     * Entry point for the presenter's result; the object is cast to StockDetailResponse, so any
     * other type fails here with ClassCastException.
     */
    @Override
    public void showData(Object data) {
        showStockDetail((StockDetailResponse) data);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate because the Mosby base builds the presenter there
        // through createPresenter, which just returns the injected field.
        AssetsInjector.getComponent().inject(this);
        super.onCreate(savedInstanceState);
        // The base overrides setContentView, so this layout goes into the action-bar delegate's
        // content area, and initViews can then find the views by id.
        setContentView(R.layout.as_stock_detail_activity);
        initViews();
        stockId = getIntent().getLongExtra("stockId", -1);
        // Runs even when the base onCreate found no network and called finish, because finish only
        // schedules the close.
        loadData();
    }

    @NonNull
    public StockDetailPresenter getPresenter() {
        return this.presenter;
    }

    private void initViews() {
        usdIcon = (ImageView) findViewById(R.id.ivDetailUsd);
        valueText = (TextView) findViewById(R.id.tvValue);
        headerLayout = (RelativeLayout) findViewById(R.id.rlHeader);
        dateDescText = (TextView) findViewById(R.id.tvDateDesc);
        changeTodayText = (TextView) findViewById(R.id.tvChangeTodayValue);
        profitLossRatioText = (TextView) findViewById(R.id.tvProfitAndLossRatioValue);
        currentPriceText = (TextView) findViewById(R.id.tvCurrentPriceValue);
        costPriceText = (TextView) findViewById(R.id.tvCostPriceValue);
        sharesHeldText = (TextView) findViewById(R.id.tvNumberOfSharesHeldValue);
        marketValueText = (TextView) findViewById(R.id.tvMarketValue);
        // The quotes run left to right; orientation 0 is DividerItemDecoration's horizontal value,
        // which matches the horizontal layout manager.
        RecyclerView rvNearlyFiveDaysQuotes = (RecyclerView) findViewById(R.id.rvNearlyFiveDaysQuotes);
        rvNearlyFiveDaysQuotes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvNearlyFiveDaysQuotes.addItemDecoration(new DividerItemDecoration(this, 0));
        quotesAdapter = new NearlyFiveDaysQuotesAdapter();
        rvNearlyFiveDaysQuotes.setAdapter(quotesAdapter);
        introductionText = (TextView) findViewById(R.id.tvIntroduction);
        introductionLayout = (LinearLayout) findViewById(R.id.llStockIntroduction);

        getActionBarView().addMenu(R.id.as_editMenu, R.string.as_edit_text, 0);
        getActionBarView().setMenuIcon(R.id.as_backMenu, 0, R.drawable.as_back_btn_blue);
        getActionBarView().setMenuVisible(false);
    }

    /**
     * The edit entry opens EditStockActivity with request code 0 and the payload from
     * buildStockData; every other id goes to the base, which handles the back menu.
     */
    @Override
    public boolean onMenuItemSelected(int id) {
        boolean result;

        if (id == R.id.as_editMenu) {
            Intent intent =new Intent(this, EditStockActivity.class);
            // assetsType comes from the last shown response, so before the first response the
            // editor receives 0.
            intent.putExtra(EditStockActivity.Companion.getSTOCK_SOURCE(), assetsType);
            Bundle bundle = new Bundle();
            TDStockData data = buildStockData();
            bundle.putParcelable(EditStockActivity.Companion.getTD_STOCK_KEY(), data);
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
            result = true;
        } else {
            result = super.onMenuItemSelected(id);
        }

        return result;
    }

    /**
     * Rebuilds the edit payload from what the screen currently shows rather than from the
     * response. The shares text must parse as a long and the cost text as a double, for example
     * "100" and "12.5"; otherwise Long.valueOf or Double.valueOf throws NumberFormatException. The
     * cost is then passed through AmountFormatter.format.
     */
    private TDStockData buildStockData() {
        TDStockData data = new TDStockData();
        TDManualStock manualStock = new TDManualStock();
        manualStock.stockId = (stockId);
        manualStock.amount = (Long.valueOf(sharesHeldText.getText().toString()));
        manualStock.costPrice = (AmountFormatter.format(Double.valueOf(costPriceText.getText().toString())));
        data.manualStock = (manualStock);
        return data;
    }

    /**
     * A currId of 0 hides the USD icon in showStockDetail; any other id shows it.
     */
    private boolean isDefaultCurrency(StockDetailResponse stockDetailResponse) {
        return stockDetailResponse.currId == 0;
    }

    /**
     * Fills every field from one response. The colour setting is fetched once and reused for the
     * header background and both rate texts, and ProfitColorResolver picks each colour from the
     * matching value.
     */
    public void showStockDetail(StockDetailResponse stockDetailResponse) {
        getActionBarView().setSubtitleVisible(true);
        // The subtitle joins the code and the market code with a dot, so internalCode "600000" and
        // internalMarketCode "SH" show as "600000.SH".
        getActionBarView().setTitle(stockDetailResponse.name, 0, stockDetailResponse.internalCode +
                "." + stockDetailResponse.internalMarketCode, 0);
        usdIcon.setVisibility(isDefaultCurrency(stockDetailResponse) ? View.GONE : View.VISIBLE);
        valueText.setText(stockDetailResponse.totalProfit);
        boolean isColorConfigEnabled = isColorConfigEnabled();
        headerLayout.setBackgroundColor(ProfitColorResolver.resolve(stockDetailResponse.totalProfit, this, isColorConfigEnabled));
        dateDescText.setText(stockDetailResponse.updateFormat);
        changeTodayText.setText(stockDetailResponse.profitRate);
        changeTodayText.setTextColor(ProfitColorResolver.resolve(stockDetailResponse.profitRate, this , isColorConfigEnabled ));
        profitLossRatioText.setText(stockDetailResponse.increaseRate);
        profitLossRatioText.setTextColor(ProfitColorResolver.resolve(stockDetailResponse.increaseRate, this , isColorConfigEnabled ));
        currentPriceText.setText(stockDetailResponse.lastPrice);
        costPriceText.setText(stockDetailResponse.capital);
        marketValueText.setText(stockDetailResponse.marketValue);
        // buildStockData parses this text later, so the amount the server sends is exactly what
        // the editor receives.
        sharesHeldText.setText(stockDetailResponse.amount);
        // A null list from the response clears the quotes instead of failing; see setQuotes.
        quotesAdapter.setQuotes(stockDetailResponse.stockDetailList);
        // The introduction block is shown only when the comment is non-empty by
        // ValidationUtils.isEmpty.
        introductionLayout.setVisibility(!ValidationUtils.isEmpty(stockDetailResponse.comment) ? View.VISIBLE : View.GONE);
        // The text is set even when the block above is hidden.
        introductionText.setText(stockDetailResponse.comment);
        assetsType = stockDetailResponse.assetsType;
    }

    @Override
    public void showError(Exception e) {
        ErrorReporter.report(e);
    }

    /**
     * Detail screens pass load type 1 to the progress dialog; the add and edit bases pass 2.
     */
    @Override
    public void showLoading() {
        showLoading(1);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * onActivityResult also calls this after an edit, and the new response then refreshes every
     * field through showData.
     */
    @Override
    public void loadData() {
        StockDetailRequest aRequest = new StockDetailRequest();
        aRequest.id = stockId;
        presenter.loadStockDetail(aRequest);
    }

    /**
     * The codes 100 and 101 match the ones EditAndDeleteAssetsBaseActivity sets on edit and delete
     * success. RESULT_OK also triggers a reload, and any other code, including a cancelled editor,
     * falls through to the platform.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101: the stock was deleted, 100: the stock was edited
        if (resultCode == 101) {
            finish();
        } else if (resultCode == 100 || resultCode == RESULT_OK) {
            loadData();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A non-static inner class, so inflation can use the activity's getApplicationContext.
     */
    public class NearlyFiveDaysQuotesAdapter extends RecyclerView.Adapter {
        /**
         * The adapter's own list; setQuotes replaces its contents instead of keeping a reference
         * to the caller's list.
         */
        private ArrayList<StockQuotes> quotes = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createDaysQuotesViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindDaysQuotesViewHolder((DaysQuotesViewHolder)holder,position);
        }

        @Override
        public int getItemCount() {
            return quotes.size();
        }

        /**
         * Clears first, so a null or empty list leaves the row empty; it then copies the items and
         * tells RecyclerView to rebind every one.
         */
        void setQuotes(ArrayList<StockQuotes> stockDetailList) {
            quotes.clear();
            if(stockDetailList != null) {
                quotes.addAll(stockDetailList);
            }
            notifyDataSetChanged();
        }

        public DaysQuotesViewHolder createDaysQuotesViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches each row itself; the parent is
            // passed only so the layout params resolve.
            return new DaysQuotesViewHolder(LayoutInflater.from(
                    getApplicationContext()).inflate(R.layout.as_days_quotes_item,parent,false));
        }

        /**
         * Every holder comes from createDaysQuotesViewHolder, which is why onBindViewHolder can
         * cast to DaysQuotesViewHolder; each of the six texts is copied unchanged from the
         * StockQuotes at that position.
         */
        public void bindDaysQuotesViewHolder(DaysQuotesViewHolder holder, int position) {
            StockQuotes stockQuotes =  quotes.get(position);
            holder.dateText.setText(stockQuotes.dateFormat);
            holder.openingPriceText.setText(stockQuotes.openPrice);
            holder.highestPriceText.setText(stockQuotes.highPrice);
            holder.lowestPriceText.setText(stockQuotes.lowPrice);
            holder.closingPriceText.setText(stockQuotes.closePrice);
            holder.volumeText.setText(stockQuotes.businessAmount);
        }

        /**
         * Looks up the six text views once per row, so binding only has to set text.
         */
        public class DaysQuotesViewHolder extends RecyclerView.ViewHolder {
            public TextView dateText;
            public TextView openingPriceText;
            public TextView highestPriceText;
            public TextView lowestPriceText;
            public TextView closingPriceText;
            public TextView volumeText;

            DaysQuotesViewHolder(View itemView) {
                super(itemView);
                dateText = (TextView)itemView.findViewById(R.id.tvQuotesDate);
                openingPriceText = (TextView)itemView.findViewById(R.id.tvOpeningPrice);
                highestPriceText = (TextView)itemView.findViewById(R.id.tvHighestPrice);
                lowestPriceText = (TextView)itemView.findViewById(R.id.tvLowestPrice);
                closingPriceText = (TextView)itemView.findViewById(R.id.tvClosingPrice);
                volumeText = (TextView)itemView.findViewById(R.id.tvVolume);
            }
        }
    }
}
