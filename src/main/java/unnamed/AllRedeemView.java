package unnamed;

import com.lanrovan.sdk.assets.data.entity.PositionProfit;

/** The screen that redeems a whole position: its cost, value and gain, then the redemption. */
public interface AllRedeemView extends BaseView {
    void showPositionProfit(PositionProfit profit);

    void onRedeemSuccess();

    void onError(Exception e);

    void showLoading();

    void hideLoading();

    void onRetry();
}
