package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.AccountEditActivity_;

/**
 * Opens the account owner picker.
 */
public class OwnerPickerClickListener implements View.OnClickListener {
    final AccountEditActivity_ activity;

    public OwnerPickerClickListener(AccountEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showOwnerPicker(view);
    }
}
