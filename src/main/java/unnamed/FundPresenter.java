package unnamed;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.data.entity.AddFundMultiRequest;
import com.lanrovan.sdk.assets.data.entity.UnitAssetValueRequest;
import com.lanrovan.sdk.assets.data.entity.UnitAssetValueResponse;

import java.util.concurrent.Executor;

/** Loads a stock or bond fund's unit value and adds a position by market value or by shares. */
public class FundPresenter extends MultiFundPresenter<AddFundMultiView<UnitAssetValueResponse>> {

    public FundPresenter(AddFundMultiView<UnitAssetValueResponse> view, Executor executor, Executor threadExecutor,
                         Executor postThread) {
        attachView(view);
    }

    public void loadUnitValue(UnitAssetValueRequest request) {
        send(FundPositionPaths.UNIT_VALUE, request, UnitAssetValueResponse.class,
                value -> getView().onUnitValueLoaded(value), e -> getView().onLoadError(e));
    }

    /** In market value mode the value must be above zero, else the shares. */
    public void addFund(AddFundMultiRequest request, boolean marketValueMode) {
        if (marketValueMode) {
            if (!ValueChecker.checkMarketValue(request.currentValue == null ? 0 : request.currentValue)) {
                return;
            }
        } else if (request.share == null || request.share <= 0) {
            AssetsManager.getInstance().showToast(R.string.as_input_share_tip);
            return;
        }
        send(FundPositionPaths.ADD_MULTI, request, Object.class, saved -> getView().onSaveSuccess(),
                e -> getView().onSaveError(e));
    }
}
