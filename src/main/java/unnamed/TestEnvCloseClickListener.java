/*
 * Click listener that calls onYearBillClick on the held TestActivity_ for any click, ignoring
 * which view was clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.TestActivity_;

/**
 * Click handler for Year Bill button
 */
public class TestEnvCloseClickListener implements View.OnClickListener {
    final TestActivity_ activity;

    public TestEnvCloseClickListener(TestActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onYearBillClick();
    }
}
