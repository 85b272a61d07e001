package unnamed;

import android.content.Context;

import com.lanrovan.sdk.assets.data.entity.AddDepositRequestModel;

/** Adds a regular (time) deposit of a bank: capital in cents, yearly rate, term code, value date, rolled over or not. */
public class DepositPresenter extends AssetsPresenter<AddAssetView> {

    public DepositPresenter(Context context, AssetsApi api, AssetsApi repository, AssetsApi local) {
    }

    public void addDeposit(AddDepositRequestModel model) {
        send(AssetsApi.ADD_DEPOSIT, model);
    }

    /** The same deposit (bank, term, value date) with the amount, rate and roll-over given. */
    public void updateDeposit(AddDepositRequestModel model) {
        send(AssetsApi.UPDATE_DEPOSIT, model);
    }

    private void send(String path, AddDepositRequestModel model) {
        if (ValueChecker.checkAmount(TextParser.parseLong(model.capital))) {
            AddAssetPresenters.send(this, path, model, false);
        }
    }
}
