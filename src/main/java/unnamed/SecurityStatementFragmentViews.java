/*
 * Extends SecurityStatementFragment to supply its view, inflating fragment_security when the
 * superclass gives none. After the view is created, the notifier registered in onCreate calls
 * onViewChanged, which attaches the statement click listener. findViewById searches only the held
 * content view.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SecurityStatementFragmentViews extends SecurityStatementFragment implements HasViews,
		OnViewChangedListener {

	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle bundle) {
		// registerOnViewChangedListener adds to the current notifier, so this instance's notifier
		// is current only while registering and super.onCreate run, then the previous one returns.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		registerViewListener(bundle);
		super.onCreate(bundle);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Null before onCreateView and after onDestroyView.
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		contentView_ = super.onCreateView(inflater, container, bundle);
		if (contentView_ == null) {
			// attachToRoot is false because the fragment manager attaches the returned view.
			contentView_ = inflater.inflate(R.layout.fragment_security, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		// Dropping the reference makes lookups return null until the next onCreateView.
		contentView_ = null;
		super.onDestroyView();
	}

	private void registerViewListener(Bundle bundle) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		View view = hasViews.findViewById(R.id.tv_security_statement);
		// Without the text view in the layout no listener is set and clicks do nothing.
		if (view != null) {
			view.setOnClickListener(new SecurityStatementClickListener(this));
		}
	}

}
