package unnamed;

import android.content.Context;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.data.entity.NetworkLoadAssets;

import java.util.concurrent.Executor;

/** Saves a changed network loan (platform, product, amount, rate, term, value date, pay-out, tickets), or deletes it. */
public class EditNetworkLoanPresenter extends AssetsPresenter<EditAssetsView> {

    public EditNetworkLoanPresenter(Context context, Executor executor, Executor threadExecutor, Executor uiThread) {
    }

    public void save(NetworkLoadAssets assets) {
        if (!ValueChecker.checkAmount(assets.amount)) {
            return;
        }
        if (assets.term <= 0) {
            AssetsManager.getInstance().showToast(R.string.as_input_deadline_tip);
            return;
        }
        DetailLoads.change(this, AssetsApi.EDIT_NET_LOAN, assets, false);
    }

    public void delete(NetworkLoadAssets assets) {
        NetworkLoadAssets key = new NetworkLoadAssets();
        key.id = assets.id;
        DetailLoads.change(this, AssetsApi.DELETE_NET_LOAN, key, true);
    }
}
