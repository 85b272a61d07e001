/*
 * Click listener that calls openActivityIntro on the held SetActivity_ and ignores which view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.SetActivity_;

public class SetActivityIntroClickListener implements View.OnClickListener {
    final SetActivity_ activity;

    public SetActivityIntroClickListener(SetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openActivityIntro();
    }
}
