/*
 * Concrete dashboard fragment that binds views into DashboardFragment's fields. onCreate makes its
 * own notifier current while it registers itself and runs the superclass, then restores the
 * previous notifier. onCreateView keeps the root so findViewById can search it. onViewCreated then
 * notifies, and onViewChanged looks up each view field, attaches the click listeners and finally
 * calls setupViews. onDestroyView drops the root, so lookups return null once the view is gone.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pulltorefresh.lib.PullToRefreshScrollView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DashboardFragmentWithViews
    extends DashboardFragment
    implements
        HasViews,
        OnViewChangedListener {

  private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();
  private View rootView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
      // The previous notifier is put back afterwards, so only the registration made during this
      // onCreate lands on notifier_.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
      registerViewListener(savedInstanceState);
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
      // The root must be stored before onViewCreated fires, because onViewChanged finds every view
      // through findViewById on it.
      rootView_ = super.onCreateView(inflater, container, savedInstanceState);
      return rootView_;
  }

  @Override
  public void onDestroyView() {
      // The root is cleared before the superclass teardown, which resets viewsReady and the cached
      // result.
      rootView_ = null;
      super.onDestroyView();
  }

  private void registerViewListener(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      notifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
      // These fields are filled before setupViews, which uses them without null checks.
      runningContainer = (LinearLayout) hasViews.findViewById(R.id.dashboard_content_running);
      eventsContainer = (LinearLayout) hasViews.findViewById(R.id.dashboard_events);
      assetText = (TextView) hasViews.findViewById(R.id.dashboard_textview_asset);
      distributionContainer = (LinearLayout) hasViews.findViewById(R.id.dashboard_content_distribution);
      refreshLayout = (PullToRefreshScrollView) hasViews.findViewById(R.id.pull_refresh_scrollview);
      tipContainer = (LinearLayout) hasViews.findViewById(R.id.dashboard_header_tips);
      debtText = (TextView) hasViews.findViewById(R.id.dashboard_textview_debt);
      progressView = hasViews.findViewById(R.id.dashboard_progress);
      extraContainer = (LinearLayout) hasViews.findViewById(R.id.dashboard_content_ads);
      // A listener is attached only to a view found in the layout. MoneyEventClickListener,
      // AccountsClickListener, DistributionClickListener and PostClickListener forward clicks to
      // openMoneyEvents or onTabClick.
      if (eventsContainer != null) {
          eventsContainer.setOnClickListener(new MoneyEventClickListener(this));
      }
      View view_asset_detail = hasViews.findViewById(R.id.dashboard_header_asset_detail);
      if (view_asset_detail != null) {
          view_asset_detail.setOnClickListener(new AccountsClickListener(this));
      }
      if (distributionContainer != null) {
          distributionContainer.setOnClickListener(new DistributionClickListener(this));
      }
      View view_accounts = hasViews.findViewById(R.id.dashboard_btn_accounts);
      if (view_accounts != null) {
          view_accounts.setOnClickListener(new PostClickListener(this));
      }
      View view_ads_layout = hasViews.findViewById(R.id.ads_layout);
      if (view_ads_layout != null) {
          view_ads_layout.setOnClickListener(new ClickForwarder(this));
      }
      // setupViews runs last, once every field and listener is in place.
      setupViews();
  }

}
