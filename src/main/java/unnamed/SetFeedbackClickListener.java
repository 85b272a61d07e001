/*
 * Click listener that calls openFeedback on the held SetActivity_ and ignores which view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.SetActivity_;

public class SetFeedbackClickListener implements View.OnClickListener {
    final SetActivity_ activity;

    public SetFeedbackClickListener(SetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openFeedback();
    }
}
