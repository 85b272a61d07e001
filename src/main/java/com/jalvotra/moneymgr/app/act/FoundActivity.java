/*
 * Shows the discover screen, which has a banner pager sized from the screen width and five entry
 * buttons that open other screens or web pages. On view setup it shows a loading view and reads a
 * MessagePack-encoded GetFoundDataResult from a cache file on a background thread. showData then
 * moves to the UI thread, and applyData renders the banners and, when asked to sync, sends a
 * found-data request that carries the cached lastUpdateTime. Banner auto-scroll is a Runnable
 * posted on a Handler: onResume starts it, and onPause and onDestroy remove it. The touching flag
 * and lastScrollTime are kept for other classes through the static accessors, and saveData writes
 * a result back to the same cache file.
 */
package com.jalvotra.moneymgr.app.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.SlowViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jalvotra.moneymgr.ui.view.CirclePageIndicator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lanrovan.csw.protocols.request.GetFoundDataRequest;
import com.lanrovan.csw.protocols.results.GetFoundDataResult;
import com.lanrovan.csw.protocols.vo.found.BannerInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.msgpack.packer.Packer;
import org.msgpack.unpacker.Unpacker;

import unnamed.AppGlobals;
import unnamed.ActionTracker;
import unnamed.DeepLinkHandler;
import unnamed.CancellableRequest;
import unnamed.RequestException;
import unnamed.DeviceInfo;
import unnamed.CacheFileUtils;
import unnamed.Logger;
import unnamed.MessagePackFactory;
import unnamed.CollectionUtils;
import unnamed.ViewUtils;
import unnamed.PageChangeListener;
import unnamed.BannerAutoScroller;
import unnamed.FoundDataRunnable;
import unnamed.BannerPagerAdapter;
import unnamed.FoundDataCallback;
import unnamed.BannerItemView;

/**
 * 发现
 */
@EActivity(R.layout.act_found)
public class FoundActivity extends BaseFragmentActivity implements PageChangeListener {

    private static final String LOG_TAG = "FoundActivity";

    /**
     * Delay in milliseconds (3 seconds) before the auto-scroll task runs after startAutoScroll
     * posts it.
     */
    private static final int SLIDE_DELAY = 3 * 1000;

    /**
     * Banner区域的父组件宽高比值
     */
    private static final double RATIO = 0.35;
    @ViewById(R.id.bannerPager)
    public SlowViewPager bannerPager;

    @ViewById
    CirclePageIndicator pageIndicator;

    @ViewById
    public View loadingView;

    /**
     * Banner区域的父组件
     */
    @ViewById
    View bannerContainer;

    /**
     * Created in initViews only if not already set, then reused for every data refresh; applyData
     * replaces its banner list each time.
     */
    private BannerPagerAdapter bannerAdapter;

    private DisplayImageOptions displayOptions;

    private LayoutInflater layoutInflater;


    /**
     * The in-flight found-data request; requestFoundData cancels it before sending a new one, and
     * onDestroy cancels it when the screen is destroyed.
     */
    private CancellableRequest dataRequest;

    /**
     * Time in milliseconds of the last page selection, set in onPageSelected and read by other
     * classes through getLastScrollTime.
     */
    private long lastScrollTime = 0;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL anywhere on the screen, as tracked in
     * dispatchTouchEvent.
     */
    private boolean touching = false;

    /**
     * Last result applied to the screen, from cache or network; its lastUpdateTime goes into the
     * next request.
     */
    private GetFoundDataResult foundData;

    /**
     * Created in initViews; until then startAutoScroll and stopAutoScroll do nothing because both
     * check it for null.
     */
    private Handler handler;

    private Runnable autoScrollTask = new BannerAutoScroller(this);

    /**
     * Static accessors let the banner classes in other files reach private state.
     */
    public static Handler getHandler(FoundActivity activity) {
        return activity.handler;
    }

    public static boolean isTouching(FoundActivity activity) {
        return activity.touching;
    }

    public static long getLastScrollTime(FoundActivity activity) {
        return activity.lastScrollTime;
    }

    public static BannerPagerAdapter getBannerAdapter(FoundActivity activity) {
        return activity.bannerAdapter;
    }

    public static DisplayImageOptions getDisplayOptions(FoundActivity activity) {
        return activity.displayOptions;
    }

    /**
     * Applies a result on the calling thread and skips the helper busy/ready checks that showData
     * makes.
     */
    public static void renderFoundData(FoundActivity activity, boolean needSync, GetFoundDataResult foundData) {
        activity.applyData(needSync, foundData);
    }

    /** 初始化UI */
    @AfterViews
    void initViews() {
        getTitleBar().setLeftItem(R.id.actionbar_leftbutton_bg, R.string.title_back, true);

        getTitleBar().setRightVisible(false);
        getTitleBar().setTitle(R.string.title_found, R.color.globalTxtBlack);

        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Banner height is the screen width times RATIO, e.g. a 1080 px wide display gives
        // (int)(1080 * 0.35) = 378 px, so the banner keeps the same aspect on any device.
        int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (screenWidth * RATIO));
        bannerContainer.setLayoutParams(params);

        // Banner images are cached on disk only, not in memory, and stretched to fill their view
        // exactly.
        displayOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(false)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

        if (bannerAdapter == null) {
            bannerAdapter = new BannerPagerAdapter(this);
        }
        this.bannerPager.setAdapter(bannerAdapter);
        pageIndicator.setViewPager(this.bannerPager);
        // Page-change events are registered through the indicator rather than on the pager
        // directly.
        pageIndicator.setOnPageChangeListener(this);

        // The handler must exist before onResume calls startAutoScroll, or no auto-scroll task is
        // posted.
        handler = new Handler();

        // The loading view stays visible until applyData or a failed request hides it.
        ViewUtils.setVisible(loadingView);

        // Runs in the background and ends in showData with needSync true, so cached banners appear
        // first and a network refresh follows.
        loadCachedData();
    }

    @Click(R.id.open)
    public void onFinancesClicked() {
        ActionTracker.trackAction(94);

        Intent intent = DeviceInfo.createActivityIntent(getContext(), MainActivity_.class);
        Bundle bundle = new Bundle();
        bundle.putString("mainShowTab", "tabFinances");
        intent.putExtras(bundle);
        startActivity(intent);
        // Slides the new screen up from the bottom; onBackPressed uses the matching slide-out-down
        // animation when leaving this screen.
        overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
    }

    @Click(R.id.loan)
    public void onLoanClicked() {
        ActionTracker.trackAction(95);

        Intent intent = DeviceInfo.createActivityIntent(getContext(), WebActivity_.class);
        intent.putExtra("PushOpenUrl", AppGlobals.getWebSite() + "/loan");
        intent.putExtra("hasActionBar", false);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
    }

    @Click(R.id.appraisal)
    public void onTreasureClicked() {
        // 估值
        Intent intent = DeviceInfo.createActivityIntent(getContext(), WebActivity_.class);
        intent.putExtra("PushOpenUrl", AppGlobals.getWebSite() + "/digtreasure/access");
        intent.putExtra("hasActionBar", false);
        startActivity(intent);

        overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
    }

    @Click(R.id.prize)
    public void onActivityIntroClicked() {
        // The address is resolved through DeepLinkHandler, and nothing starts unless it handles
        // the URI and yields an intent.
        DeepLinkHandler handler = new DeepLinkHandler(this, AppGlobals.getWebSite() + "/cswshare/activityIntro");
        if (handler.handleUri() && handler.getIntent() != null) {
            Intent intent = handler.getIntent();
            intent.putExtra("hasActionBar", false);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
        }
    }

    @Click(R.id.creditcard)
    public void onApplyCardClicked() {
        DeepLinkHandler handler = new DeepLinkHandler(this, AppGlobals.getWebSite() + "/applycard/ceb");

        if (handler.handleUri() && handler.getIntent() != null) {
            Intent intent = handler.getIntent();
            // Unlike the other web entries, this one keeps the action bar.
            intent.putExtra("hasActionBar", true);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
        }
    }

    @Override
    public boolean onOptionSelected(int optionItemId) {
        boolean returnValue;

        switch (optionItemId) {
            case R.id.actionbar_leftbutton_bg:
                onBackPressed();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionSelected(optionItemId);
                break;
        }

        return returnValue;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.ban, R.anim.slide_out_down);
    }

    @Override
    protected void onResume() {
        // Auto-scroll restarts each time the screen returns to the foreground.
        startAutoScroll();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Removing the pending task stops banner paging while the screen is not visible.
        stopAutoScroll();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        stopAutoScroll();

        // Besides stopping auto-scroll, any outstanding found-data request is cancelled.
        if (dataRequest != null) {
            dataRequest.cancel(true);
        }

        super.onDestroy();
    }

    @Override
    public boolean isHomeEnabled() {
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Records when a page became selected, so the time since the last page change can be read
        // through getLastScrollTime.
        lastScrollTime = System.currentTimeMillis();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // At activity level every touch is seen before child views get it, so the flag covers the
        // whole screen. getAction is not masked, so extra-pointer events fall to the default
        // branch and leave the flag unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;

            default:
                break;
        }

        // The event is always passed on, so tracking never consumes a touch.
        return super.dispatchTouchEvent(event);
    }

    private void startAutoScroll() {
        if (handler != null) {
            // Removing first keeps at most one pending copy of the task when startAutoScroll runs
            // more than once, e.g. on repeated onResume calls.
            stopAutoScroll();
            handler.postDelayed(autoScrollTask, SLIDE_DELAY);
        }
    }

    private void stopAutoScroll() {
        if (handler != null) {
            handler.removeCallbacks(autoScrollTask);
        }
    }


    @Background
    void loadCachedData() {
        loadData(true);
    }

    @Background
    public void saveData(GetFoundDataResult foundData) {
        // A null result is ignored, and the cache file keeps its previous contents.
        if (foundData != null){
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Packer packer = MessagePackFactory.getMessagePack().createPacker(outputStream);

            try {
                // The result is packed into memory first, so the file is written in one call and
                // only after packing succeeds.
                packer.write(foundData);


                // 写入到文件
                CacheFileUtils.writeBytes(outputStream.toByteArray(), CacheFileUtils.getCacheFile("cache_file_no_17"));
            } catch (Throwable tr) {
                // Any failure while packing or writing is only logged; the caller is not told.
                Logger.error(LOG_TAG, "can't save data!", tr);
            } finally {
                // Both streams are closed quietly whatever the outcome.
                CollectionUtils.closeQuietly(outputStream);
                CollectionUtils.closeQuietly(packer);
            }
        }
    }

    void loadData(boolean needSync) {
        // Stays null when the cache file is missing, empty or undecodable; showData still runs
        // with null, which clears the banners and, with needSync, still sends a request.
        GetFoundDataResult foundData = null;
        // 如果有缓存，显示缓存
        {
            byte[] data = CacheFileUtils.readBytes(CacheFileUtils.getCacheFile("cache_file_no_17"));
            if (data != null && data.length > 0) {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
                Unpacker unpacker = MessagePackFactory.getMessagePack().createUnpacker(inputStream);

                try {
                    foundData = unpacker.read(GetFoundDataResult.class);
                } catch (IOException | RuntimeException ioEx) {
                    ioEx.printStackTrace();
                    Logger.error(LOG_TAG, "can't restore data!", ioEx);
                } finally {
                    CollectionUtils.closeQuietly(inputStream);
                    CollectionUtils.closeQuietly(unpacker);
                }
            }
        }

        showData(needSync, foundData);
    }

    @UiThread
    public void showData(boolean needSync, GetFoundDataResult foundData) {
        // While the helper is busy this call is dropped entirely, so neither the data nor the sync
        // request is handled.
        if (this.isHelperBusy()) {
            return;
        }

        if (this.isHelperReady()) {
            applyData(needSync, foundData);
        } else {
            // When the helper is not ready, the work is handed to runOnHelper wrapped in a
            // FoundDataRunnable instead of being applied now.
            runOnHelper(new FoundDataRunnable(this, needSync, foundData));
        }
    }

    private void applyData(boolean needSync, GetFoundDataResult foundData) {
        // Stored before rendering so requestFoundData can read its lastUpdateTime.
        this.foundData = foundData;

        // Banner views are built only for a non-empty list; a null result or an empty list clears
        // the adapter with setBanners(null).
        if (this.foundData != null && this.foundData.bannerInfos != null && this.foundData.bannerInfos.size() > 0) {
            final List<BannerItemView> banners = new ArrayList<>();
            if (foundData.bannerInfos != null) {
                for (BannerInfo bannerInfo : foundData.bannerInfos) {
                    banners.add(new BannerItemView(this, bannerInfo));
                }
            }
            bannerAdapter.setBanners(banners);
        } else {
            bannerAdapter.setBanners(null);
        }

        // Re-attaching the adapter and indicator makes the pager rebuild its pages from the new
        // banner list.
        this.bannerPager.setAdapter(bannerAdapter);
        pageIndicator.setViewPager(this.bannerPager);

        // The loading view stays up only when there is no data yet and a sync is still coming,
        // e.g. first launch with no cache; otherwise it is hidden.
        if (this.foundData != null || !needSync) {
            ViewUtils.setGone(loadingView);
        }

        if (needSync) {
            // The request goes out after the current data is shown, so the screen is not blank
            // while it loads.
            requestFoundData();
        }
    }

    /**
     * 请求发现列表
     */
    private void requestFoundData() {
        // Only one request is kept at a time, and a new call cancels the previous one.
        if (dataRequest != null) {
            dataRequest.cancel(true);
            dataRequest = null;
        }

        GetFoundDataRequest request = new GetFoundDataRequest();
        if (foundData != null) {
            // With no earlier result, lastUpdateTime keeps its default value.
            request.lastUpdateTime = foundData.lastUpdateTime;
        }

        request.bannerSizeType = 0;

        try {
            dataRequest = getApiService().executeGetFoundData(request, new FoundDataCallback(this));
        } catch (RequestException e) {
            e.printStackTrace();

            // If the request cannot be sent, the loading view is hidden so the screen does not
            // wait on it.
            ViewUtils.setGone(loadingView);
        }
    }
}
