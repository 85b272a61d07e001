/*
 * Click listener that calls onCardListClick on the held TestActivity_ for any click, ignoring
 * which view was clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.TestActivity_;

/**
 * Click handler for the card list
 */
public class TestEnvOkClickListener implements View.OnClickListener {
    final TestActivity_ activity;

    public TestEnvOkClickListener(TestActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCardListClick();
    }
}
