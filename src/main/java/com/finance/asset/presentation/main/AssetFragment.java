/*
 * Shows the user's assets in a two-column RecyclerView that an AssetPresenter fills through the
 * AssetContract.View callbacks. A pull-to-refresh frame sits on top, and a floating total-assets
 * title fades in as the header item scrolls away. The presenter is created and started in onCreate
 * and destroyed in onDestroyView. It is asked to refresh and load assets on resume, on
 * pull-to-refresh and on a local login broadcast; becoming visible again only reloads. Several
 * helpers find the header's view holder at adapter position 0 to animate it and bind user data. A
 * static securityMode flag, stored in AssetPreferences, masks the total amount and is toggled from
 * the header.
 */
package com.finance.asset.presentation.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.finance.asset.presentation.adapter.AssetHeaderAdapterDelegate;
import com.finance.asset.presentation.widget.AssetsPullToRefreshHeader;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.ListItem;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.android.financelib.widget.PtrClassicFrameLayoutExt;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.ActionGridDelegate;
import unnamed.AlphaAnimations;
import unnamed.Analytics;
import unnamed.AppInfo;
import unnamed.AssetConfig;
import unnamed.AssetContract;
import unnamed.AssetHeaderItem;
import unnamed.AssetInfoDialog;
import unnamed.AssetInfoViewModel;
import unnamed.AssetPresenter;
import unnamed.AssetPreferences;
import unnamed.BankCardDelegate;
import unnamed.BannerDelegate;
import unnamed.ErrorViewModel;
import unnamed.FooterDelegate;
import unnamed.FundDelegate;
import unnamed.InsuranceDelegate;
import unnamed.LoanDelegate;
import unnamed.ProductGridDelegate;
import unnamed.StockDelegate;
import unnamed.UserLevelViewModel;

public class AssetFragment extends Fragment implements AssetContract.View<ListItem>, AssetHeaderAdapterDelegate.AssetHeaderListener {

    private static final String TAG = AssetFragment.class.getSimpleName();

    /**
     * Chosen once, when the class loads, from AssetConfig.isNewEntry(); it is the page name sent
     * to Analytics by onResume and onHiddenChanged.
     */
    private static final String PAGE_NAME = AssetConfig.isNewEntry() ? "PositionEntry" : "SdkPositionEntry";

    /**
     * Public static, so it can be read outside this class. It is loaded from preferences in
     * onCreate, flipped by onHideAccountClick and read by updateTotalAssetsText.
     */
    public static boolean securityMode = false;

    private RecyclerView recyclerView;

    private AssetsPullToRefreshHeader refreshHeader;

    private PtrClassicFrameLayoutExt ptrFrameLayout;

    private GridLayoutManager layoutManager;

    private TextView totalAssetsView;

    /**
     * Fixed height taken from the title's layout params; updateTitleAlpha divides by twice this
     * value.
     */
    private int totalAssetsViewHeight;

    private AssetPreferences preferences;

    private AssetPresenter presenter;

    private MultiTypeAdapter<ListItem> adapter;

    /**
     * Last header holder found at position 0. It stays set after position 0 scrolls off, so
     * callers may act on a holder that is no longer on screen.
     */
    private AssetHeaderAdapterDelegate.VH headerViewHolder;

    /**
     * Null until the presenter calls showAssetInfo; until then onAssetsInfoClick ignores clicks.
     */
    private AssetInfoDialog assetInfoDialog;

    private LoginReceiver loginReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action string must match the one LoginReceiver checks; onDestroy unregisters this
        // same receiver instance.
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(loginReceiver = new LoginReceiver(this), new IntentFilter("finance_asset_user_login"));
        presenter = new AssetPresenter(this);
        presenter.start();
        preferences = new AssetPreferences(getContext());
        // Restores the masking choice saved by onHideAccountClick; false when nothing was saved.
        securityMode = preferences.getBoolean("key_assets_security_mode", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sdk_finance_asset_fragment_asset, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Reacts only when the fragment becomes visible, and reloads without calling refresh(),
        // unlike onResume and pull-to-refresh.
        if (!hidden) {
            if (AppInfo.getInstance().getSession().isLogin()) {
                presenter.loadAssets();
            }
            Analytics.trackPage(PAGE_NAME);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ptrFrameLayout = (PtrClassicFrameLayoutExt) view.findViewById(R.id.pull_refresh_scrollview);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        totalAssetsView = (TextView) view.findViewById(R.id.tvHeaderTotalAssets);
        // Reads the declared height rather than getHeight(), which is still 0 before the first
        // layout pass.
        totalAssetsViewHeight = totalAssetsView.getLayoutParams().height;

        // The grid has two spans and the adapter decides each item's width: a span size of 2 fills
        // a row, 1 takes half.
        recyclerView.setLayoutManager(layoutManager = new GridLayoutManager(getContext(), 2));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });

        refreshHeader = new AssetsPullToRefreshHeader(getActivity());

        // Drag distance scales the header background, but only once a header holder has been
        // found.
        ptrFrameLayout.setOnDragListener(new PtrClassicFrameLayoutExt.OnDragListener() {
            @Override
            public void onDrag(int distance) {
                if (ensureHeaderViewHolder()) {
                    headerViewHolder.scaleHeaderBg(distance);
                }
            }
        });

        // Unless the new entry or the visible-header config is on, the floating title is hidden
        // for good and the scroll listener is never installed, so updateTitleAlpha does not run.
        if (!(AssetConfig.isNewEntry() || AssetConfig.isHeaderVisible())) {
            totalAssetsView.setVisibility(View.GONE);
        } else {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // When scrolling stops, the header animation is replayed and the title is
                    // faded to full opacity with a duration argument of 500.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && ensureHeaderViewHolder()) {
                        headerViewHolder.playEntranceAnimation();
                        AlphaAnimations.alphaTo(totalAssetsView, 1, 500).start();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (ensureHeaderViewHolder()) {
                        headerViewHolder.updateHeaderAlpha();
                        // The header's bottom edge, in RecyclerView coordinates, is passed as the
                        // visible height of the header.
                        updateTitleAlpha(headerViewHolder.itemView.getBottom());
                    }
                }
            });
        }

        ptrFrameLayout.setHeaderView(refreshHeader);
        ptrFrameLayout.addPtrUIHandler(refreshHeader);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the first item is fully visible (the list is
                // at its top); otherwise the drag scrolls the list.
                return layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refresh();
                presenter.loadAssets();
            }
        });

        // The span lookup above reads the adapter field only when it is queried, so assigning the
        // adapter after installing the lookup works.
        recyclerView.setAdapter(adapter = new MultiTypeAdapter<>());

        registerAdapterDelegates();

        // Seeds position 0 with the header item so a header holder exists before any presenter
        // data arrives.
        adapter.addItem(AssetHeaderItem.INSTANCE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refresh and load run only for a logged-in session; the page is tracked either way.
        if (AppInfo.getInstance().getSession().isLogin()) {
            presenter.refresh();
            presenter.loadAssets();
        }

        Analytics.trackPage(PAGE_NAME);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        presenter.destroy();
    }

    /**
     * Looks up the holder bound to adapter position 0 and caches it if it is the header type. It
     * returns true whenever some header holder has been cached, even if position 0 is not laid out
     * right now.
     */
    private boolean ensureHeaderViewHolder() {
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(0);
        if (vh instanceof AssetHeaderAdapterDelegate.VH) {
            headerViewHolder = (AssetHeaderAdapterDelegate.VH) vh;
        }
        return headerViewHolder != null;
    }

    /**
     * Opacity is 1.5 minus visibleHeight/(2h), clamped to 0..1, where h is totalAssetsViewHeight.
     * With h=100, a header bottom of 300 gives 0 (title GONE), 200 gives 0.5, and 100 or less
     * gives 1. So the title fades in as the header scrolls up from 3h to h.
     */
    private void updateTitleAlpha(float visibleHeight) {
        float fraction = visibleHeight / (2 * totalAssetsViewHeight);
        float mAlpha = 1.5f - fraction;
        mAlpha = Math.min(Math.max(mAlpha, 0f), 1f);
        if (Float.compare(mAlpha, 0f) > 0) {
            totalAssetsView.setVisibility(View.VISIBLE);
            totalAssetsView.setAlpha(mAlpha);
        } else {
            totalAssetsView.setVisibility(View.GONE);
        }
    }

    /**
     * The two grid delegates also receive the adapter itself.
     */
    private void registerAdapterDelegates() {
        adapter.addDelegate(new AssetHeaderAdapterDelegate(getActivity(), this));
        adapter.addDelegate(new FundDelegate(getActivity()));
        adapter.addDelegate(new StockDelegate(getActivity()));
        adapter.addDelegate(new BankCardDelegate(getActivity()));
        adapter.addDelegate(new LoanDelegate(getActivity()));
        adapter.addDelegate(new InsuranceDelegate(getActivity()));
        adapter.addDelegate(new ProductGridDelegate(getActivity(), adapter));
        adapter.addDelegate(new ActionGridDelegate(getActivity(), adapter));
        adapter.addDelegate(new BannerDelegate(getActivity()));
        adapter.addDelegate(new FooterDelegate(getActivity()));
    }

    @Override
    public void hideLoading() {
        // Null check covers calls that arrive before onViewCreated; refreshComplete is sent only
        // while a refresh is running.
        if (ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
        adapter.markReplaceNext();
    }

    /**
     * Builds the title text: a masked placeholder in security mode, otherwise the header item's
     * total, or "--" when the list is empty or item 0 is not a header.
     */
    private void updateTotalAssetsText() {
        String totalxX;
        if (securityMode) {
            totalxX = getString(R.string.sdk_finance_asset_total_assets_with_x, "* * * *");
        } else {
            String totalAmount = "--";
            if (adapter.getItemCount() > 0 && adapter.getItem(0) instanceof AssetHeaderItem) {
                totalAmount = ((AssetHeaderItem) adapter.getItem(0)).getTotalText();
            }
            totalxX = getString(R.string.sdk_finance_asset_total_assets_with_x_money, totalAmount);
        }
        totalAssetsView.setText(totalxX);
    }

    @Override
    public void showItems(List<ListItem> viewModels) {
        adapter.setItems(viewModels);
        // Recomputed after replacing the items because the new item 0 may carry a different total.
        updateTotalAssetsText();
    }

    @Override
    public void addItem(ListItem viewModel) {
        adapter.addItem(viewModel);
    }

    @Override
    public void updateItem(ListItem viewModel) {
        adapter.replaceItem(viewModel);
    }

    @Override
    public void showError(Throwable throwable) {
        adapter.replaceItem(new ErrorViewModel(throwable));
    }

    @Override
    public void showAssetInfo(AssetInfoViewModel assetInfoVM) {
        // The dialog is only built here and replaces any earlier one; it is shown later by
        // onAssetsInfoClick.
        assetInfoDialog = new AssetInfoDialog(getContext(), assetInfoVM);
    }

    @Override
    public void showTime(String time) {
        refreshHeader.setSubText(time);
    }

    @Override
    public void showUserLevel(UserLevelViewModel userLevelVM) {
        // Kept in a static field on AssetHeaderItem so the value is still there when no header
        // holder has been found yet.
        AssetHeaderItem.userLevel = userLevelVM;
        if (ensureHeaderViewHolder()) {
            headerViewHolder.bindUserLevel(getActivity(), userLevelVM);
        }
    }

    @Override
    public void showAvatar(String url) {
        AssetHeaderItem.avatarUrl = url;
        // Unlike the name and level binders, this one also requires an attached activity before
        // loading the avatar.
        if (getActivity() != null && ensureHeaderViewHolder()) {
            headerViewHolder.loadAvatar(getActivity(), url);
        }
    }

    @Override
    public void showUserName(String name) {
        AssetHeaderItem.userName = name;
        if (ensureHeaderViewHolder()) {
            headerViewHolder.bindUserName(getActivity(), name);
        }
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onHideAccountClick() {
        // Toggles masking, updates the title text, rebinds every item so delegates can redraw,
        // then saves the flag with apply(), which writes asynchronously.
        securityMode = !securityMode;

        updateTotalAssetsText();

        adapter.notifyDataSetChanged();

        preferences.edit().putBoolean("key_assets_security_mode", securityMode).apply();
    }

    @Override
    public void onAssetsInfoClick() {
        if (assetInfoDialog != null) {
            assetInfoDialog.show();
        }
    }

    /**
     * A static nested class holding only a WeakReference, so the registered receiver does not keep
     * the fragment strongly reachable.
     */
    static class LoginReceiver extends BroadcastReceiver {

        private WeakReference<AssetFragment> fragmentRef;

        public LoginReceiver(AssetFragment assetFragment) {
            this.fragmentRef = new WeakReference<>(assetFragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "finance_asset_user_login".equals(intent.getAction())) {
                // If the fragment has been collected, the broadcast is ignored.
                if (fragmentRef.get() != null) {
                    fragmentRef.get().presenter.refresh();
                    fragmentRef.get().presenter.loadAssets();
                }
            }
        }
    }
}
