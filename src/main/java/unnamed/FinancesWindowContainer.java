package unnamed;

/**
 * Hosts a FragmentContainerFragment (the fund pages) and takes its window requests. Callers use
 * the request methods; a host overrides the matching hooks (the fund show screen uses the
 * onFragment* / onWindowFinished / onBackRequested names, the fund tab the onItem* /
 * openFundDetail / onFragmentChanged / onRefreshed names). Each request calls both hooks of its
 * kind, and every hook does nothing unless overridden.
 */
public interface FinancesWindowContainer {

	/** The window asks to be closed. */
	default void closeWindow(FragmentContainerFragment window) {
		onWindowFinished(window);
		onFragmentChanged(window);
	}

	/** The window asks to go back to its first page. */
	default void returnToRoot() {
		onBackRequested();
		onRefreshed();
	}

	/** Opens a page in a window of its own. */
	default void openInWindow(BaseFragment fragment) {
		onFragmentPushed(fragment);
		openFundDetail(fragment);
	}

	default void openWithOptions(BaseFragment fragment, LoginCallback2 callback) {
		onFragmentOpened(fragment, callback);
		onItemAction(fragment, callback);
	}

	default void openWithTitle(BaseFragment fragment, String title, LoginCallback2 callback) {
		onFragmentOpenedWithTitle(fragment, title, callback);
		onItemActionWithText(fragment, title, callback);
	}

	/** A page of the window came to the front. */
	default void pushFragment(BaseFragment fragment) {
		onFragmentShown(fragment);
		onItemClicked(fragment);
	}

	/** A page of the window went to the background. */
	default void presentFragment(BaseFragment fragment) {
		onFragmentHidden(fragment);
		onItemLongPressed(fragment);
	}

	/** A page of the window was replaced. */
	default void popToFragment(BaseFragment fragment) {
		onFragmentDestroyed(fragment);
		onItemSelected(fragment);
	}

	default void onWindowFinished(FragmentContainerFragment window) {
	}

	default void onFragmentChanged(FragmentContainerFragment window) {
	}

	default void onBackRequested() {
	}

	default void onRefreshed() {
	}

	default void onFragmentPushed(BaseFragment fragment) {
	}

	default void openFundDetail(BaseFragment fragment) {
	}

	default void onFragmentOpened(BaseFragment fragment, LoginCallback2 callback) {
	}

	default void onItemAction(BaseFragment fragment, LoginCallback2 callback) {
	}

	default void onFragmentOpenedWithTitle(BaseFragment fragment, String title, LoginCallback2 callback) {
	}

	default void onItemActionWithText(BaseFragment fragment, String title, LoginCallback2 callback) {
	}

	default void onFragmentShown(BaseFragment fragment) {
	}

	default void onItemClicked(BaseFragment fragment) {
	}

	default void onFragmentHidden(BaseFragment fragment) {
	}

	default void onItemLongPressed(BaseFragment fragment) {
	}

	default void onFragmentDestroyed(BaseFragment fragment) {
	}

	default void onItemSelected(BaseFragment fragment) {
	}
}
