/*
 * Gives SettingsFragment a content view and view-change notification. onCreateView keeps any view
 * the parent makes, or else inflates fra_guide4. findViewById searches only that stored root and
 * returns null after onDestroyView clears it. onViewCreated fires the notifier that was current
 * during super.onCreate, so listeners registered in that window run once the view exists.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LayoutInflatingFragment extends SettingsFragment implements HasViews {

	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		beforeSuperCreate(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Putting back the previous notifier limits registration to the span of super.onCreate.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		return (rootView == null ? null : rootView.findViewById(id));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fra_guide4, container, false);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		rootView = null;
		super.onDestroyView();
	}

	private void beforeSuperCreate(Bundle savedInstanceState) {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		notifier.notifyViewChanged(this);
	}

}
