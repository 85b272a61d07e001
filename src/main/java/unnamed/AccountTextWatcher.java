package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalvotra.moneymgr.app.act.BrokerLoginActivity;

/**
 * Watches the broker login's account field: once the user edits it, the last error no longer
 * applies and is hidden.
 */
public class AccountTextWatcher implements TextWatcher {
    final BrokerLoginActivity activity;

    public AccountTextWatcher(BrokerLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        BrokerLoginActivity.showErrorMessage(activity, null);
    }
}
