package unnamed;

import android.os.Bundle;

/**
 * A window that holds a stack of BaseFragments (FragmentContainerFragment is one). Fragments find
 * it through BaseFragment.getContainer() and use it to open, close and switch pages.
 */
public interface FragmentContainerActuator {

    /** Closes every page above the root one. */
    void returnToRoot();

    /** Opens the fragment in a new window. */
    void openInWindow(BaseFragment startFragment);

    void openWithOptions(BaseFragment startFragment, LoginCallback2 options);

    void openWithTitle(BaseFragment startFragment, String title, LoginCallback2 options);

    /** Puts the fragment on top of the stack. */
    void pushFragment(BaseFragment fragment);

    /** Puts the fragment on top of the stack; its result is passed back under requestCode. */
    void pushFragmentWithArgs(BaseFragment fragment, int requestCode, Bundle arguments);

    /** Shows the fragment on top of the stack as a presented page. */
    void presentFragment(BaseFragment fragment);

    /** Removes the pages above the given stack index and shows that one. */
    void popToIndex(int index);

    /** Removes the fragment and every page above it. */
    void popToFragment(BaseFragment fragment);

    BaseFragment getTopFragment();

    BaseFragment getCurrentFragment();

    void onFragmentSwitched(BaseFragment fragment);

    void onFragmentBackground(BaseFragment fragment);

    void onFragmentReplaced(BaseFragment fragment);

    default void addFragment(BaseFragment fragment) {
        pushFragment(fragment);
    }

    default void gotoFragment(BaseFragment fragment) {
        presentFragment(fragment);
    }

    default void replaceFragment(BaseFragment fragment) {
        presentFragment(fragment);
    }

    default void removeFragment(BaseFragment fragment) {
        popToFragment(fragment);
    }

    default void backToHome() {
        returnToRoot();
    }

    default void selectIndex(int index) {
        popToIndex(index);
    }

    default void startFragmentForResult(BaseFragment fragment, int requestCode, Bundle arguments) {
        pushFragmentWithArgs(fragment, requestCode, arguments);
    }
}
