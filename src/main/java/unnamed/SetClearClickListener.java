/*
 * Click listener that calls showClearDialog on the held SetActivity_ and ignores which view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.SetActivity_;

public class SetClearClickListener implements View.OnClickListener {
    final SetActivity_ activity;

    public SetClearClickListener(SetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showClearDialog();
    }
}
