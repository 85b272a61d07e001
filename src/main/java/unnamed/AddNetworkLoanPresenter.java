package unnamed;

import android.content.Context;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.data.entity.CurrentManualAssets;
import com.lanrovan.sdk.assets.data.entity.NetworkLoadAssets;

/**
 * Adds a network loan: a regular one (platform, product, amount, rate, term, value date, pay-out,
 * tickets) or a demand holding on a platform (its value now, principal and rate). A rate of 0 is
 * taken only when the user set it.
 */
public class AddNetworkLoanPresenter extends AssetsPresenter<AddAssetView> {

    public AddNetworkLoanPresenter(Context context, AssetsApi api, AssetsApi service, AssetsApi repository) {
    }

    public void save(NetworkLoadAssets assets, boolean rateChosen) {
        send(assets, rateChosen, false);
    }

    public void saveAndAdd(NetworkLoadAssets assets, boolean rateChosen) {
        send(assets, rateChosen, true);
    }

    public void save(CurrentManualAssets assets, boolean rateChosen) {
        send(assets, rateChosen, false);
    }

    public void recordAgain(CurrentManualAssets assets, boolean rateChosen) {
        send(assets, rateChosen, true);
    }

    private void send(NetworkLoadAssets assets, boolean rateChosen, boolean again) {
        if (TextHelper.isEmpty(assets.name)) {
            AssetsManager.getInstance().showToast(R.string.as_input_name_tip);
        } else if (ValueChecker.checkAmount(assets.amount) && rateSet(assets.interestRate, rateChosen)) {
            if (assets.term <= 0) {
                AssetsManager.getInstance().showToast(R.string.as_input_deadline_tip);
                return;
            }
            AddAssetPresenters.send(this, AssetsApi.ADD_NET_LOAN, assets, again);
        }
    }

    private void send(CurrentManualAssets assets, boolean rateChosen, boolean again) {
        if (TextHelper.isEmpty(assets.getPlatform())) {
            AssetsManager.getInstance().showToast(R.string.as_input_name_tip);
        } else if (ValueChecker.checkMarketValue(assets.getMarketValue()) && rateSet(assets.getInterestRate(), rateChosen)) {
            AddAssetPresenters.send(this, AssetsApi.ADD_CURRENT, assets, again);
        }
    }

    private static boolean rateSet(double rate, boolean chosen) {
        return chosen || ValueChecker.isValidRate(rate);
    }
}
