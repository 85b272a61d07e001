/*
 * Finds the FragmentNavigator a fragment should report to. It tries the target fragment first,
 * then each ancestor in the parent chain from nearest outward, then the hosting activity. It
 * returns null when none of them implements the interface.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class ListenerFragment extends VisibilityAwareFragment {
    protected FragmentNavigator findListener() {
        FragmentNavigator navigator = null;
        Fragment targetFragment = this.getTargetFragment();
        if (targetFragment != null && targetFragment instanceof FragmentNavigator) {
            navigator = (FragmentNavigator) targetFragment;
        } else {
            navigator = this.findListenerInParents(this.getParentFragment());
            if (navigator == null) {
                FragmentActivity activity = this.getActivity();
                if (activity != null && activity instanceof FragmentNavigator) {
                    navigator = (FragmentNavigator) activity;
                } else {
                    navigator = null;
                }
            }
        }

        return navigator;
    }

    /**
     * Recursion stops at the first navigator found, or once the chain runs past the top-level
     * fragment, where a null argument yields null.
     */
    private FragmentNavigator findListenerInParents(Fragment fragment) {
        FragmentNavigator navigator = null;
        if (fragment == null) {
            navigator = null;
        } else if (fragment instanceof FragmentNavigator) {
            navigator = (FragmentNavigator) fragment;
        } else {
            navigator = this.findListenerInParents(fragment.getParentFragment());
        }

        return navigator;
    }
}
