/*
 * Click listener that calls openSecurityStatement on the held SetActivity_ and ignores which view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.SetActivity_;

public class SetSecurityStatementClickListener implements View.OnClickListener {
    final SetActivity_ activity;

    public SetSecurityStatementClickListener(SetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openSecurityStatement();
    }
}
