/*
 * Binds MainTabFragment's views. During onCreate it makes its own notifier current and registers
 * itself on it. onViewCreated then fires that notifier, which calls onViewChanged. onViewChanged
 * finds the tab host in the new view and runs setupTabs, so tab setup repeats each time the view
 * is recreated. onCreateView keeps a view from the parent or inflates fragment_main_tab, and
 * findViewById searches only that root.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.moneymgr.ui.view.FragmentTabHost;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ViewBoundMainTabFragment extends MainTabFragment implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		registerViewListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		// The previous notifier goes back so later registrations elsewhere do not land here.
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
			rootView = inflater.inflate(R.layout.fragment_main_tab, container, false);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		rootView = null;
		super.onDestroyView();
	}

	private void registerViewListener(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		notifier.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Assigned before setupTabs, which uses tabHost straight away.
		tabHost = (FragmentTabHost) hasViews.findViewById(android.R.id.tabhost);
        setupTabs();
	}

}
