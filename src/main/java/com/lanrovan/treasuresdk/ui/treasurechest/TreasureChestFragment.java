/*
 * Shows a grid of treasure-chest entries and an auto-rotating banner, built from cached
 * TreasureData. onActivityCreated clears the caches when the user id has changed. It then either
 * shows the spinner or starts loader 1, and in both cases asks TreasureSync to sync, passing
 * ChestHandler. The loader turns enabled cache entries into ChestItem lists on a background
 * thread. onLoadFinished picks the empty or content state, sets up both adapters and starts the
 * 5-second banner timer. ChestHandler reloads on message 10001, switches state on 10000 and 10002,
 * and advances the banner on every other message. All view fields are found in onCreateView and
 * are needed by the rest.
 */
package com.lanrovan.treasuresdk.ui.treasurechest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.jalvotra.point.page.PageName;
import com.lanrovan.treasuresdk.R;
import com.jalvotra.moneymgr.ui.view.CirclePageIndicator;
import com.lanrovan.treasuresdk.widget.LineGridView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;
import unnamed.EventBusHelper;
import unnamed.ToastUtils;
import unnamed.TreasureSync;
import unnamed.TreasureData;
import unnamed.TreasurePrefs;
import unnamed.ChestItem;
import unnamed.NetworkUtils;

@PageName(name = "TreasureChestFragment")
public class TreasureChestFragment extends BaseServiceWindowFragment implements LoaderManager.LoaderCallbacks, View.OnClickListener {

    private LineGridView treasureGrid;
    private View bannerView;
    private ViewPager bannerPager;
    private TreasureGridAdapter treasureAdapter;
    private ViewListPagerAdapter bannerAdapter;
    private ProgressBar loadingProgress;
    private ViewStub emptyStub;
    private View contentContainer;
    private View divider;
    private CirclePageIndicator pageIndicator;

    /**
     * Set when the user drags the banner while not on its last page, and cleared at the next page
     * selection, which restarts the timer.
     */
    private boolean userDragging = false;

    /**
     * Receives both the sync messages and the banner timer message 0.
     */
    private Handler chestHandler = new ChestHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // set init left title text.
        Activity activity = this.getActivity();
        // The left title comes from the "lefttitle" extra and falls back to a string resource when
        // the extra is missing or empty.
        String leftTitle = activity.getIntent().getStringExtra("lefttitle");
        if (TextUtils.isEmpty(leftTitle)) {
            leftTitle = this.getResources().getString(R.string.lefttitle);
        }
        setLeftTitle(leftTitle);

        // The stored uid defaults to -1. Example: stored -1 and current 42 differ, so both caches
        // are cleared and 42 is stored, so entries are never shown to a different user.
        long lastUID = TreasurePrefs.getLong("uid", -1L);
        long currentUID = AppInfo.getInstance().getUser().getUid();
        if (currentUID != lastUID) {
            TreasureData.Treasure.clearCache();
            TreasureData.Banner.clearCache();
            TreasurePrefs.putLong("uid", currentUID);
        }

        // With both caches empty there is nothing to load yet, so the spinner stays until a sync
        // message arrives. Otherwise cached data is shown at once through loader 1, the same id
        // that message 10001 restarts.
        if (!TreasureData.Treasure.hasData() && !TreasureData.Banner.hasData()) {
            showLoading();
        } else {
            getLoaderManager().initLoader(1, null, this);
        }

        registerRefreshListeners();
    }

    private void registerRefreshListeners() {
        TreasureSync.syncTreasures(chestHandler);
        TreasureSync.syncBanners(chestHandler);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the title frame with this fragment's content inside it, so every
        // view below is looked up in that returned root.
        View rtn = super.onCreateView(inflater, container, savedInstanceState);
        treasureGrid = (LineGridView) rtn.findViewById(R.id.sw_gridView);
        bannerView = rtn.findViewById(R.id.sw_rlBanner);
        // Hidden until onLoadFinished has banner pages to show.
        bannerView.setVisibility(View.GONE);
        loadingProgress = (ProgressBar) rtn.findViewById(R.id.sw_ivWaitAnim);
        emptyStub = (ViewStub) rtn.findViewById(R.id.sw_empty_vs);
        // The reload button exists only once the stub is inflated, so its click listener is
        // attached in onInflate; the click is handled by this fragment's onClick.
        if (emptyStub != null) {
            emptyStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    if (stub != null && inflated != null) {
                        View clickView = inflated.findViewById(R.id.reload_btn);
                        if (clickView != null) {
                            clickView.setOnClickListener(TreasureChestFragment.this);
                        }
                    }
                }
            });
        }
        contentContainer = rtn.findViewById(R.id.sw_content_container);
        divider = rtn.findViewById(R.id.sw_divider);

        bannerPager = (ViewPager) rtn.findViewById(R.id.sw_viewPager);
        bannerPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A drag pauses auto-scrolling by dropping the pending timer message 0. On the
                // last page it does not: with 3 banners on index 2, count 3 equals 2 + 1.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (bannerAdapter.getCount() != bannerPager.getCurrentItem() + 1) {
                        userDragging = true;
                        chestHandler.removeMessages(0);
                    }
                }
                return false;
            }
        });
        bannerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only a page change that follows a user drag restarts the 5-second timer.
                // Automatic changes leave the flag alone, because the handler reschedules itself.
                if (userDragging) {
                    userDragging = false;
                    chestHandler.sendEmptyMessageDelayed(0, 5000);
                }
            }
        });
        pageIndicator = (CirclePageIndicator) rtn.findViewById(R.id.sw_indicator);

        return rtn;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.sw_servicewindow_center;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @SuppressWarnings({"unchecked", "SuspiciousMethodCalls"})
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加自定义按钮点击事件回调
        if (resultCode == Activity.RESULT_OK && requestCode != 100) {
            for (ChestItem pData : treasureAdapter.getItems()) {
                if ((requestCode & ~0x200) == pData.getRequestId()) {
                    pData.onClick(null);
                    break;
                }
            }
        }
    }

    /**
     * Wraps around: with 3 pages, index 2 goes to 0 and any other index goes one forward.
     */
    private void scrollBannerToNext() {
        if (bannerAdapter.getCount() == bannerPager.getCurrentItem() + 1) {
            bannerPager.setCurrentItem(0);
        } else {
            bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1);
        }
    }

    /**
     * Each of the three state methods makes exactly one of spinner, empty stub or content visible.
     * Making the ViewStub visible inflates it the first time, which fires the listener set in
     * onCreateView.
     */
    private void showLoading() {
        loadingProgress.setVisibility(View.VISIBLE);
        emptyStub.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
    }

    private void showEmpty() {
        loadingProgress.setVisibility(View.GONE);
        emptyStub.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
    }

    private void showContent() {
        loadingProgress.setVisibility(View.GONE);
        emptyStub.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The reload button only shows a toast without network. With network it shows the spinner
        // and restarts both syncs, whose messages later update the view.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.sw_error_no_network);
        } else {
            showLoading();
            registerRefreshListeners();
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        final Activity activity = getActivity();
        // No loader is created once the fragment is detached.
        if (activity == null) {
            return null;
        }
        return new AsyncTaskLoader(getActivity()) {
            @Override
            public Object loadInBackground() {
                return buildHolder();
            }

            @Override
            protected void onStartLoading() {
                // Loads anew on every start instead of reusing an earlier result.
                forceLoad();
            }

            // Only enabled entries become items, and a null cache list yields an empty list, so
            // both holder lists are never null.
            public ChestDataHolder buildHolder() {
                //加载百宝箱常用和更多功能
                ChestDataHolder holder = new ChestDataHolder();
                ArrayList<ChestItem> arrTreasureChestUIData = new ArrayList<ChestItem>();
                List<TreasureData.Treasure> treasures = TreasureData.Treasure.getAll();
                if (treasures != null) {
                    for (TreasureData.Treasure item : treasures) {
                        if (item.isEnabled()) {
                            ChestItem data = ChestItem.fromTreasure(activity, item);
                            arrTreasureChestUIData.add(data);
                        }
                    }
                }

                ArrayList<ChestItem> mArrBannerFunctionUIData = new ArrayList<ChestItem>();
                List<TreasureData.Banner> banners = TreasureData.Banner.getAll();
                if (banners != null) {
                    for (TreasureData.Banner item : banners) {
                        if (item.isEnabled()) {
                            ChestItem data = ChestItem.fromBanner(activity, item);
                            mArrBannerFunctionUIData.add(data);
                        }
                    }
                }
                holder.treasureItems = arrTreasureChestUIData;
                holder.bannerItems = mArrBannerFunctionUIData;
                return holder;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        final Activity activity = getActivity();

        if (data == null || activity == null) {
            showEmpty();
        }

        ChestDataHolder holder = (ChestDataHolder) data;

        // Content is shown if either list has items; the grid and banner are still rebuilt below
        // in both cases.
        if (holder.treasureItems.size() > 0 || holder.bannerItems.size() > 0) {
            showContent();
        } else {
            showEmpty();
        }

        if (holder.treasureItems != null) {
            // A new grid adapter is built on every load, replacing the previous item list.
            treasureAdapter = new TreasureGridAdapter(activity);
            treasureAdapter.setItems(holder.treasureItems);
            treasureGrid.setAdapter(treasureAdapter);
        }

        if (holder.bannerItems != null) {
            List<View> viewLists = new ArrayList<View>();
            // Banner pages are built only while the network is available. Without it the list
            // stays empty and the banner is hidden below.
            if (NetworkUtils.isNetworkAvailable()) {
                for (ChestItem v : holder.bannerItems) {
                    viewLists.add(v.createView(2));
                }
            }

            bannerAdapter = new ViewListPagerAdapter(viewLists);
            if (bannerAdapter.getCount() == 0 || !NetworkUtils.isNetworkAvailable()) {
                bannerView.setVisibility(View.GONE);
            } else {
                bannerPager.setAdapter(bannerAdapter);
                pageIndicator.setViewPager(bannerPager);
                pageIndicator.setSnap(true);
                bannerView.setVisibility(View.VISIBLE);
                // Removing before sending keeps at most one timer message pending, so rotation
                // runs once every 5000 ms.
                chestHandler.removeMessages(0);
                chestHandler.sendEmptyMessageDelayed(0, 5000);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered while the fragment is resumed and removed again in onStop.
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the page-change listener, whose callbacks post to chestHandler.
        if (bannerPager != null) {
            bannerPager.clearOnPageChangeListeners();
        }
    }

    /**
     * Gridview数据
     */
    class TreasureGridAdapter extends BaseAdapter {
        private Activity context;
        private ArrayList<ChestItem> items;

        public ArrayList<ChestItem> getItems() {
            return items;
        }

        public TreasureGridAdapter(Activity context) {
            this.context = context;
        }

        public void setItems(ArrayList<ChestItem> data) {
            this.items = data;
        }

        @Override
        public int getCount() {
            // Rounds the count up to a multiple of 3 so the last grid row is full: 7 items give 7
            // + 3 - 1 = 9 cells, 6 give 6, and 0 give 0.
            return items.size() == 0 ? 0 : (items.size() % 3 == 0 ? items.size() : items.size() + 3 - items.size() % 3);
        }

        @Override
        public Object getItem(int position) {
            // Padding positions beyond the real items return null.
            return position < items.size() ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Padding cells and unavailable items get a freshly inflated cell with its content
            // made invisible, which keeps the grid's shape. convertView is not reused.
            if (this.getItem(position) == null || !((ChestItem) this.getItem(position)).isAvailable()) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sw_item_treasure_chest_common_function, null);
                convertView.findViewById(R.id.llView).setVisibility(View.INVISIBLE);
                convertView.findViewById(R.id.sw_ivStatus).setVisibility(View.INVISIBLE);
            } else {
                // Item id equals position, so this takes the same item as getItem; createView(0)
                // is its grid form, where banners use 2.
                convertView = ((ChestItem) this.getItem(position)).isAvailable() ? items.get((int) this.getItemId(position)).createView(0) : convertView;
            }
            return convertView;
        }
    }

    /**
     * ViewPager的数据
     */
    class ViewListPagerAdapter extends PagerAdapter {
        private List<View> views;

        public ViewListPagerAdapter(List<View> viewList) {
            views = viewList;
        }

        @Override
        public int getCount() {
            // A null list counts as no pages.
            return views == null ? 0 : views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key is its view itself, as returned by instantiateItem, so identity is
            // enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (views != null) {
                // The modulo maps a position onto the list. Since getCount equals the list size,
                // the index is unchanged.
                container.removeView(views.get(position % views.size()));
            }
        }

        /**
         * Adds the page view at index 0 of the pager and returns that same view as the key
         * compared in isViewFromObject.
         */
        @Override
        public Object instantiateItem(View collection, int position) {
            if (views == null) {
                return null;
            } else {
                ((ViewPager) collection).addView(views.get(position % views.size()), 0);
                return views.get(position % views.size());
            }
        }
    }

    /**
     * ViewPager、Gridview的数据对象
     */
    final static class ChestDataHolder {
        /**
         * Filled by the loader with the grid items and the banner items respectively; neither list
         * is null there.
         */
        ArrayList<ChestItem> treasureItems;
        ArrayList<ChestItem> bannerItems;

        private ChestDataHolder() {
        }
    }

    /**
     * Handler 轮播图、整体刷新
     */
    static class ChestHandler extends Handler {
        /**
         * A weak reference lets delayed messages outlive the fragment without keeping it in
         * memory. Messages are dropped once the fragment is gone or its activity is missing or
         * finishing.
         */
        private WeakReference<TreasureChestFragment> activityRef;

        private ChestHandler(TreasureChestFragment activity) {
            this.activityRef = new WeakReference<TreasureChestFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null || activityRef.get().getActivity() == null || activityRef.get().getActivity().isFinishing()) { //The Activity is finished
                return;
            }

            switch (msg.what) {
                // Restarts loader 1 so the grid and banner are rebuilt from the refreshed caches.
                case 10001: { //刷新全部内容
                    activityRef.get().getLoaderManager().restartLoader(1, null, activityRef.get());
                    break;
                }
                case 10000:
                // Shows content, then switches to the empty state if both caches are still empty.
                case 10002: {
                    activityRef.get().showContent();
                    if (!TreasureData.Treasure.hasData() && !TreasureData.Banner.hasData()) {
                        activityRef.get().showEmpty();
                    }
                    break;
                }
                // Covers message 0 from the banner timer. Each run advances one page and schedules
                // the next, so rotation stops by itself once no banner pages exist.
                default: {
                    if (activityRef.get().bannerPager != null && activityRef.get().bannerAdapter != null && activityRef.get().bannerAdapter.getCount() != 0) {
                        activityRef.get().scrollBannerToNext();
                        this.sendEmptyMessageDelayed(0, 5000);
                    }
                    break;
                }
            }

        }
    }

}
