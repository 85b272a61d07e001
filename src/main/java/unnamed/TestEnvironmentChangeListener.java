/*
 * Fills the test screen's URL field whenever the environment radio selection changes.
 */
package unnamed;

import android.widget.RadioGroup;

import com.jalvotra.moneymgr.app.act.TestActivity;

/**
 * Updates field with URL based on radio selection
 */
public class TestEnvironmentChangeListener implements RadioGroup.OnCheckedChangeListener {
    final TestActivity activity;

    public TestEnvironmentChangeListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The daily option sets the test address and the release option sets the release address.
        // Any other checked id, including -1 when the group is cleared, empties the field.
        if (checkedId == R.id.rb_environment_daily) {
            activity.urlEditText.setText("http://money.test.example");
        } else if (checkedId == R.id.rb_environment_release) {
            activity.urlEditText.setText("https://money.example");
        } else {
            activity.urlEditText.setText("");
        }
    }
}
