/*
 * Fragment base that tracks whether it is visible to the user, meaning added and not hidden.
 * onBecomeVisible or onBecomeHidden is called only when that state actually changes. onResume and
 * onHiddenChanged can switch visibility on. onPause, onDestroyView and hiding switch it off.
 * Subclasses therefore get one callback per transition.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

public class VisibilityAwareFragment extends Fragment {
    private boolean visible = false;

    public VisibilityAwareFragment() {
    }

    public BaseActivity getActivityContext() {
        FragmentActivity activity = this.getActivity();
        BaseActivity activityContext = null;
        if (activity != null) {
            if (!(activity instanceof BaseActivity)) {
                // A host activity that is not a BaseActivity is treated as an error, while having
                // no activity at all yields null.
                throw new ClassCastException("the activity must implements IActivityContext!");
            }

            activityContext = (BaseActivity) activity;
        }

        return activityContext;
    }

    public boolean consumesBackPress() {
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean isVisibleToUser() {
        return this.isAdded() && !this.isHidden();
    }

    protected void onBecomeHidden() {
    }

    protected void onBecomeVisible() {
    }

    @Override
    public void onDestroyView() {
        this.setVisibleState(false);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (this.isVisibleToUser()) {
            this.setVisibleState(true);
        } else {
            this.setVisibleState(false);
        }
    }

    @Override
    public void onPause() {
        // The state is set to hidden before the superclass pause runs, so onBecomeHidden is called
        // while the fragment is still resumed.
        this.setVisibleState(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked after super.onResume, so a fragment that is hidden when it resumes stays marked
        // not visible.
        if (this.isVisibleToUser()) {
            this.setVisibleState(true);
        }

    }

    public void restoreState(Bundle state) {
    }

    private void setVisibleState(boolean visible) {
        // Repeated calls with the same value do nothing; for example, onPause followed by
        // onDestroyView fires onBecomeHidden only once.
        if (this.visible != visible) {
            this.visible = visible;
            if (this.visible) {
                this.onBecomeVisible();
            } else {
                this.onBecomeHidden();
            }
        }

    }
}
