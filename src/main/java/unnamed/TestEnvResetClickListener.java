/*
 * Click listener that calls onTakePhotoClick on the held TestActivity_ for any click, ignoring
 * which view was clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.TestActivity_;

/**
 * Click handler for Take Photo button
 */
public class TestEnvResetClickListener implements View.OnClickListener {
    final TestActivity_ activity;

    public TestEnvResetClickListener(TestActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTakePhotoClick();
    }
}
