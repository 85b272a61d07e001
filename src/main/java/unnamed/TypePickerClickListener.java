package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.AccountEditActivity_;

/**
 * Opens the account type picker.
 */
public class TypePickerClickListener implements View.OnClickListener {
    final AccountEditActivity_ activity;

    public TypePickerClickListener(AccountEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showTypePicker(view);
    }
}
