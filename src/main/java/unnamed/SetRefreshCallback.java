/*
 * Refresh listener that calls SetActivity's static refreshCheckboxesExternal helper for the held
 * activity whenever onRefresh fires.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.SetActivity;

public class SetRefreshCallback implements RefreshListener {
    final SetActivity activity;

    public SetRefreshCallback(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        SetActivity.refreshCheckboxesExternal(this.activity);
    }
}
