package unnamed;

import android.content.Context;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.data.entity.EquityReitsAssets;

import java.util.concurrent.Executor;

/** Adds an equity or REITs asset (name, market value, cost); the server works out its gain. */
public class AddEquityReitsPresenter extends AssetsPresenter<AddAssetView> {

    public AddEquityReitsPresenter(Context context, AssetsApi api, AssetsApi repository, Executor executor) {
    }

    public void save(EquityReitsAssets assets) {
        send(assets, false);
    }

    public void saveAndRecordAgain(EquityReitsAssets assets) {
        send(assets, true);
    }

    private void send(EquityReitsAssets assets, boolean again) {
        if (TextHelper.isEmpty(assets.name)) {
            AssetsManager.getInstance().showToast(R.string.as_input_name_tip);
            return;
        }
        if (!ValueChecker.checkAmount(assets.money)) {
            return;
        }
        AddAssetPresenters.send(this, AssetsApi.ADD_EQUITY_REITS, assets, again);
    }
}
