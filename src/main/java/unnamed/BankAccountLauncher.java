package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.sdk.binding.data.Bank;
import com.lanrovan.sdk.binding.ui.BanksView;

/** Starts the binding of an account the server reads (a bank or platform of a type), or the housing fund page. */
public final class BankAccountLauncher {
    private BankAccountLauncher() {
    }

    public static void launch(Activity activity, Bank.Type type, int requestCode) {
        Intent intent = new Intent(activity, BanksView.class);
        intent.putExtra("binding_type", type.name());
        activity.startActivityForResult(intent, requestCode);
    }

    /** The housing fund is read through its web page (the one the assets Neutron service opens). */
    public static void launchProvidentFund(Activity activity) {
        UrlRouter.open(activity, AssetsManager.getInstance().getHostConfig().getBaseUrl()
                + "/action/housingfund/redirect?need_login=1&need_zinfo=1&lanrovanClientNav=0");
    }
}
