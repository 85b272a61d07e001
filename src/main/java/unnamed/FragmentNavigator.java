package unnamed;

import android.os.Bundle;
import android.widget.Toast;

/**
 * The main screen as its fragments see it: a content page in front and a side page (the flow
 * filter, for example) in a sliding menu behind it. Fragments find it through
 * ListenerFragment.findListener and pass bundles between the two pages through it.
 */
public interface FragmentNavigator {

	/** Closes the sliding menu and shows the content page. */
	void showContent();

	boolean isMenuOpen();

	void setMenuSlidingEnabled(boolean enabled);

	/** Runs when the menu has opened. */
	void setMenuCallback(MenuCallback callback);

	/** Runs when the menu has closed. */
	void setMenuStateCallback(MenuStateCallback callback);

	/** Shows the given side page in the menu; null removes it. */
	void showSideFragment(Class<?> clazz);

	/** Hands the bundle to the content page. */
	void saveContentState(Bundle state);

	/** Hands the bundle to the side page. */
	void saveSideState(Bundle state);

	default boolean shouldShowActionBar() {
		return true;
	}

	default void showToast(int messageId) {
		Toast.makeText(AppGlobals.getContext(), messageId, Toast.LENGTH_SHORT).show();
	}

	/** The side page that belongs to the selected tab. */
	default void showExtraFragment(Class<?> clazz) {
		showSideFragment(clazz);
	}

	/** Closes the menu if it is open. */
	default void resetNavigation() {
		if (isMenuOpen()) {
			showContent();
		}
	}

	default void setNavigationEnabled(boolean enabled) {
		setMenuSlidingEnabled(enabled);
	}

	/** True while the menu (the side page) is open. */
	default boolean isDirty() {
		return isMenuOpen();
	}

	/** Closes the side page. */
	default void commit() {
		showContent();
	}

	/** Closes the side page after a choice there, going back to the content page. */
	default void switchPage() {
		showContent();
	}

	/** Passes state (such as the current filter) to the side page. */
	default void applyState(Bundle state) {
		saveSideState(state);
	}

	default void passToFilter(Bundle data) {
		saveSideState(data);
	}

	default void passToDisplay(Bundle args) {
		saveContentState(args);
	}

	/** Opens the content page the bundle names (for example the flow list with a filter). */
	default void navigate(Bundle args) {
		saveContentState(args);
	}

	/** Runs when the menu opens: the stored filter may be pushed again. */
	default void setResetCallback(final FilterResetCallback callback) {
		setMenuCallback(callback == null ? null : new MenuCallback() {
			@Override
			public void onMenuAction() {
				callback.onResetRequested();
			}
		});
	}

	/** Runs when the menu closes: the side page's filter is saved. */
	default void setSaveCallback(final FilterSaveCallback callback) {
		setMenuStateCallback(callback == null ? null : new MenuStateCallback() {
			@Override
			public void onStateChanged() {
				callback.onSaveRequested();
			}
		});
	}
}
