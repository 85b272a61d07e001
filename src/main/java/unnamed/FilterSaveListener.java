/*
 * Save callback registered with the fragment navigator. On a save it pushes the fragment's
 * filterInfo bytes under ekFilterInfo, but only once per arming. canPrompt is cleared first, and
 * only FilterResetListener or onDestroyView set it again.
 */
package unnamed;

import android.os.Bundle;

class FilterSaveListener implements FilterSaveCallback {
    final FlowFilterFragment fragment;

    FilterSaveListener(FlowFilterFragment flowFilterFragment) {
        fragment = flowFilterFragment;
    }

    @Override
    public void onSaveRequested() {
        if (fragment.canPrompt) {
            // The flag drops before the navigator lookup, so a save with no navigator also uses up
            // the prompt.
            fragment.canPrompt = false;
            FragmentNavigator fragmentNavigator = fragment.findListener();
            if (fragmentNavigator != null) {
                Bundle bundle = new Bundle();
                bundle.putByteArray("ekFilterInfo", fragment.filterInfo);
                fragmentNavigator.applyState(bundle);
            }
        }
    }
}
