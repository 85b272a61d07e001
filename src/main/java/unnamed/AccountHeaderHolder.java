package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvotra.moneymgr.R;

/** The accounts tab's fixed header: the binding tasks' summary (shown while any runs). */
public class AccountHeaderHolder {
    private final View view;

    public AccountHeaderHolder(LayoutInflater inflater, Activity activity) {
        view = inflater.inflate(R.layout.lay_account_header, null, false);
    }

    public View getView() {
        return view;
    }
}
