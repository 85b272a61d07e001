/*
 * Click listener that calls onResetClick on the held TestActivity_ for any click, ignoring which
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.TestActivity_;

/**
 * Click handler for Reset button
 */
public class TestEnvBackClickListener implements View.OnClickListener {
    final TestActivity_ activity;

    public TestEnvBackClickListener(TestActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onResetClick();
    }
}
