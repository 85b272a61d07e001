package unnamed;

import android.content.Context;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.data.entity.CurrentManualAssets;

/** Adds a demand deposit (a bank's, or a network loan platform's): where it is, the amount, and its yearly rate. */
public class DepositsPresenter extends AssetsPresenter<AddAssetView> {

    public DepositsPresenter(Context context, AssetsApi api, AssetsApi repository, AssetsApi local) {
    }

    public void saveAssets(CurrentManualAssets assets) {
        save(assets, false);
    }

    void save(CurrentManualAssets assets, boolean again) {
        if (TextHelper.isEmpty(assets.getPlatform())) {
            AssetsManager.getInstance().showToast(R.string.as_input_name_tip);
            return;
        }
        if (!ValueChecker.checkAmount(assets.getAmount())) {
            return;
        }
        AddAssetPresenters.send(this, AssetsApi.ADD_CURRENT, assets, again);
    }
}
