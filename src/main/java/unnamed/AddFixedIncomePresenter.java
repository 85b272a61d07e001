package unnamed;

import android.content.Context;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.data.entity.AddFixedIncomeAssets;

import java.util.concurrent.Executor;

/**
 * Adds a fixed-income asset (name, principal, yearly rate in hundredths of a percent, term, value
 * date, how it pays out). The server works out its income and value.
 */
public class AddFixedIncomePresenter extends AssetsPresenter<AddAssetView> {

    public AddFixedIncomePresenter(Context context, AssetsApi api, AssetsApi repository, Executor executor) {
    }

    public void save(AddFixedIncomeAssets assets, boolean rateChosen) {
        send(assets, rateChosen, false);
    }

    public void saveAndRecordAgain(AddFixedIncomeAssets assets, boolean rateChosen) {
        send(assets, rateChosen, true);
    }

    private void send(AddFixedIncomeAssets assets, boolean rateChosen, final boolean again) {
        if (TextHelper.isEmpty(assets.name)) {
            AssetsManager.getInstance().showToast(R.string.as_input_name_tip);
            return;
        }
        if (!ValueChecker.checkAmount(assets.amount)) {
            return;
        }
        // A rate left untouched must be above 0; one the user picked is taken as it is.
        if (!rateChosen && !ValueChecker.isValidRate(assets.interestRate)) {
            return;
        }
        if (assets.deadline <= 0) {
            AssetsManager.getInstance().showToast(R.string.as_input_deadline_tip);
            return;
        }
        AddAssetPresenters.send(this, AssetsApi.ADD_FIXED_INCOME, assets, again);
    }
}
