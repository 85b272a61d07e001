/*
 * Concrete filter fragment that hooks into view creation. onCreate makes its own notifier current
 * while it registers itself and runs the superclass, then restores the previous one. onCreateView
 * keeps the root for findViewById. onViewCreated notifies, which calls setupViews; unlike the
 * dashboard it binds no view fields. onDestroyView drops the root so lookups return null.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlowFilterFragmentWithViews
    extends FlowFilterFragment
    implements
        HasViews,
        OnViewChangedListener {

  private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();
  private View rootView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
      initNotifier(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id) {
      if (rootView_ == null) {
          return null;
      }
      return rootView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The root is stored before onViewCreated, so findViewById works by the time setupViews
      // runs.
      rootView_ = super.onCreateView(inflater, container, savedInstanceState);
      return rootView_;
  }

  @Override
  public void onDestroyView() {
      rootView_ = null;
      super.onDestroyView();
  }

  private void initNotifier(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      notifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
      setupViews();
  }

}
