package unnamed;

import com.lanrovan.sdk.assets.data.entity.AddFundRedeemPurchaseRequest;
import com.lanrovan.sdk.assets.data.entity.DeleteFundTransactionRequest;
import com.lanrovan.sdk.assets.data.entity.FundTransaction;
import com.lanrovan.sdk.assets.data.entity.GetFundTransactionsRequest;
import com.lanrovan.sdk.assets.data.entity.GetFundTransactionsResponse;

import java.util.concurrent.Executor;

/**
 * Loads a fund's transactions, grouped by month, and acts on one of them: delete it (primary),
 * record it again today (secondary), or reinvest a dividend as a purchase on its date (tertiary).
 */
public class FundTransactionsPresenter extends AssetsPresenter<FundTransactionsView> {

    public FundTransactionsPresenter(FundTransactionsView view, Executor executor, Executor threadExecutor, Executor postThread) {
        attachView(view);
    }

    public void loadTransactions(GetFundTransactionsRequest request) {
        getView().onLoadStart();
        request(AssetsApi.FUND_TRANSACTIONS, request, GetFundTransactionsResponse.class, r -> {
            getView().onLoadFinished();
            if (r == null || r.mapFundTransactions == null || r.mapFundTransactions.isEmpty()) {
                getView().showEmptyView();
            } else {
                getView().onDataLoaded(r);
            }
        }, this::failed);
    }

    public void handlePrimaryAction(FundTransaction t) {
        DeleteFundTransactionRequest q = new DeleteFundTransactionRequest();
        q.id = t.id;
        q.fundPositionId = t.fundPositionId;
        getView().onLoadStart();
        request(AssetsApi.DELETE_FUND_TRANSACTION, q, Object.class, r -> {
            getView().onLoadFinished();
            getView().onDeleteSuccess();
        }, this::failed);
    }

    public void handleSecondaryAction(FundTransaction t) {
        DateTimeHelper today = new DateTimeHelper(new java.util.Date());
        today.toStartOfDay();
        record(t, t.tradeType == FundTransaction.TradeType.REDEEM.getValue() ? AssetsApi.FUND_REDEEM : AssetsApi.FUND_PURCHASE,
                today.getTimeInMillis() / 1000);
    }

    public void handleTertiaryAction(FundTransaction t) {
        if (t.tradeType == FundTransaction.TradeType.DIVIDEND.getValue()) {
            record(t, AssetsApi.FUND_PURCHASE, t.tradeDate);
        }
    }

    private void record(FundTransaction t, String path, long tradeDate) {
        AddFundRedeemPurchaseRequest q = new AddFundRedeemPurchaseRequest();
        q.fundCode = t.fundCode;
        q.fundPositionId = t.fundPositionId;
        q.fundType = t.fundType;
        q.capital = Math.max(0, t.capital);
        q.share = Math.max(0, t.share);
        q.purchaseFee = t.purchaseFee >= 0 ? t.purchaseFee : null;
        q.currId = t.currId;
        q.tradeDate = tradeDate;
        getView().onLoadStart();
        request(path, q, Object.class, r -> {
            getView().onLoadFinished();
            getView().onSaveSuccess();
        }, this::failed);
    }

    private void failed(Exception e) {
        getView().onLoadFinished();
        getView().onError(e);
    }
}
