/*
 * Hosts the assets tab and swaps its content area between a logged-out child fragment and the main
 * assets child fragment, according to login state. Each time the tab becomes user-visible it
 * refreshes that state, queries the latest promotion and checks for an app update. Callbacks from
 * the main assets child go to MainAssetsListener. It fades the title with scroll distance, tints
 * the bars, and picks an animation state that slides two section description rows in or out.
 * viewReady gates every refresh. Shared preferences remember the last promotion shown, whether the
 * add button was ever clicked, and per-version update reminders.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.app.act.BeanFragmentActivity;
import com.jalvotra.moneymgr.app.act.PromotionActivity;
import com.jalvotra.moneymgr.vo.AssetSectionVO;
import com.nineoldandroids.view.ViewHelper;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.sdk.assets.app.view.fragment.HomeLogoutFragment;
import com.lanrovan.sdk.assets.app.view.fragment.MainAssetsFragment;
import com.lanrovan.sdk.assets.app.vo.AssetSection;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppServices;
import unnamed.AppGlobals;
import unnamed.Analytics;
import unnamed.AssetSectionConverter;
import unnamed.CheckNewVersionResult;
import unnamed.DisplayUtils;
import unnamed.GuideHelper;
import unnamed.IntentFactory;
import unnamed.GjjLauncher;
import unnamed.MessageCenterLauncher;
import unnamed.PromotionMessageManager;
import rx.Subscriber;
import unnamed.UnreadMessageManager;
import unnamed.VersionDialog;
import unnamed.VersionService;

public class TabAssetsFragment extends BaseFragment {

    @InjectView(R.id.rlActionBar)
    View rlActionBar;

    @InjectView(R.id.ivLiftNewNumber)
    ImageView ivLiftNewNumber;

    @InjectView(R.id.vStatusBar)
    View vStatusBar;

    @InjectView(R.id.newsMenu)
    ImageView newsMenu;

    @InjectView(R.id.addMenu)
    ImageView addMenu;

    @InjectView(R.id.addMenuAnim)
    ImageView addMenuAnim;

    @InjectView(R.id.tvTitle)
    View tvTitle;

    @InjectView(R.id.llHeaderDescription1)
    LinearLayout llHeaderDescription1;
    @InjectView(R.id.llHeaderDescription2)
    LinearLayout llHeaderDescription2;

    /**
     * Holds the last animator started for each header row, keyed by the row view, so there are at
     * most two entries. cancelAnimators ends them before a new transition is chosen.
     */
    private HashMap<View, Animator> runningAnimators = new HashMap<>();

    /**
     * The main assets child is found or created at most once and then reused across login
     * refreshes. The logged-out branch never clears it.
     */
    private MainAssetsFragment assetsFragment;
    /**
     * True only between onViewCreated and onDestroyView. refreshLoginState returns early
     * otherwise, because it touches the injected views.
     */
    private boolean viewReady = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fra_tab_assets, container, false);
        // Fills the injected fields from the inflated layout; nothing may touch them before this
        // runs.
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Also marks the view ready, so any refresh requested before this point did nothing.
        setupStatusBar();
    }

    private void setupStatusBar() {
        // The status-bar spacer appears only on Lollipop and later; on older versions it takes no
        // space.
        vStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? View.VISIBLE : View.GONE);
        viewReady = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visibility changes reach the child only once it exists and is resumed. A change arriving
        // while it is paused is dropped, not queued.
        if (assetsFragment != null && assetsFragment.isResumed()) {
            if (!hidden) {
                assetsFragment.onVisibleToUser();
            } else {
                assetsFragment.onInvisibleToUser();
            }
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Each return to the tab re-evaluates login, which may swap child fragments, then asks for
        // the newest promotion and checks for an update.
        refreshLoginState();
        subscribeNews();
        checkAppUpdate();
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown, so that no refresh touches views that are being
        // released.
        viewReady = false;
        super.onDestroyView();
    }

    @Override
    public void onLoadData(Bundle argument) {
        super.onLoadData(argument);
        refreshLoginState();
    }

    //region 消息逻辑

    private void subscribeMessages() {
        // Only the second count decides the badge; updateNewNumber receives the first one but does
        // not read it.
        UnreadMessageManager.getInstance().queryUnreadCount((unreadCount, newCount) -> updateNewNumber(this, unreadCount, newCount));
    }

    public static void updateNewNumber(TabAssetsFragment fragment,int before, int count) {
        // A positive count shows the badge image; zero or a negative count hides it.
        if (count > 0) {
            fragment.ivLiftNewNumber.setVisibility(View.VISIBLE);
        } else {
            fragment.ivLiftNewNumber.setVisibility(View.GONE);
        }
    }

    private void subscribeNews() {
        PromotionMessageManager.getInstance().queryLatestPromotion(info -> showPromotion(this, info));
    }

    public static void showPromotion(TabAssetsFragment fragment,MsgInfo info) {
        // -1 is the default when no promotion was ever stored. So the first non-null promotion
        // opens unless its nid is itself -1.
        long id = AppGlobals.getPreferences().getLong("LastPromoteNewId", -1);
        if (info != null && id != info.nid) {
            // The id is saved before launching, so each promotion opens once. For example, with 5
            // stored and info.nid 7, it saves 7 and shows the promotion; a later query returning 7
            // does nothing.
            AppGlobals.getPreferences().edit().putLong("LastPromoteNewId", info.nid).apply();

            Intent intent = IntentFactory.create(fragment.getActivity(), PromotionActivity.class);
            intent.putExtra(PromotionActivity.EXTRA_MESSAGE_IMAGE,info.image);
            intent.putExtra(PromotionActivity.EXTRA_MESSAGE_URL,info.url);
            fragment.startActivity(intent);
        }
    }
    ////endregion

    private void refreshLoginState() {
        // This can be called before onViewCreated or after onDestroyView, when the injected views
        // are not usable.
        if (!viewReady) {
            return;
        }

        // Looking the logged-out child up by tag reuses a copy restored by the fragment manager
        // instead of adding a second one.
        Fragment f = getChildFragmentManager().findFragmentByTag(HomeLogoutFragment.TAG);

        if (!AppServices.getLoginManager().getState().isLoggedIn()) {
            // Until the add button is first clicked, the static button is hidden and its animated
            // twin plays in its place. After that, the static one shows and the animation stops.
            addMenu.setVisibility(isFirstClickAddMenu() ? View.GONE : View.VISIBLE);
            if (isFirstClickAddMenu()) {
                startAddMenuAnim();
            } else {
                stopAddMenuAnim();
            }
            tvTitle.setVisibility(View.INVISIBLE);
            newsMenu.setVisibility(View.INVISIBLE);
            // INVISIBLE keeps the title and message icon's space in the layout. The spacer gets a
            // fixed colour resource, because the colour callbacks only come from the main assets
            // child.
            vStatusBar.setBackgroundResource(R.color.main_home_assets_default_values);
            if (null == f) {
                f = HomeLogoutFragment.newInstance();
                getChildFragmentManager().beginTransaction().add(R.id.flContent, f, HomeLogoutFragment.TAG).commit();
            }
        } else {
            if (null != f) {
                // Removing the logged-out child leaves the main assets child as the only one added
                // to flContent.
                getChildFragmentManager().beginTransaction().remove(f).commit();
            }

            tvTitle.setVisibility(View.VISIBLE);
            stopAddMenuAnim();
            addMenu.setVisibility(View.VISIBLE);
            newsMenu.setVisibility(View.VISIBLE);
            // The pending runnable is removed first, so several refreshes within 200 ms show the
            // guide once, 200 ms after the last call.
            newsMenu.removeCallbacks(newsMenuRunnable);
            newsMenu.postDelayed(newsMenuRunnable, 200);
            // Unread counts are queried again on every logged-in refresh.
            subscribeMessages();
            // MainAssetsFragment is created only once; a child restored by the fragment manager is
            // reused. The listener set here drives the header animations.
            if (null == assetsFragment) {
                assetsFragment = (MainAssetsFragment) getChildFragmentManager().findFragmentByTag("mMyAssetsFragment");
                if (null != assetsFragment) {
                    assetsFragment.setUpdateActionBarListener(new MainAssetsListener());
                }
            }
            if (null == assetsFragment) {
                assetsFragment = new MainAssetsFragment();
                assetsFragment.setUpdateActionBarListener(new MainAssetsListener());
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.add(R.id.flContent, assetsFragment, "mMyAssetsFragment");
                // commitAllowingStateLoss lets this add go through even after the activity state
                // is saved; the add is then not part of that saved state.
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * An absent value for this preference key reads as true, meaning the add button has never been
     * clicked.
     */
    private static final String IS_FIRST_CLICK_ON_ADD_MENU = "isFirstClickAddMenu";

    private boolean isFirstClickAddMenu() {
        return AppGlobals.getPreferences().getBoolean(IS_FIRST_CLICK_ON_ADD_MENU, true);
    }

    private void markAddMenuClicked() {
        AppGlobals.getPreferences().edit().putBoolean(IS_FIRST_CLICK_ON_ADD_MENU, false).apply();
    }

    /**
     * The background of addMenuAnim must be an AnimationDrawable, or the cast below throws; the
     * same holds for stopAddMenuAnim.
     */
    private void startAddMenuAnim() {
        addMenuAnim.setVisibility(View.VISIBLE);
        ((AnimationDrawable) addMenuAnim.getBackground()).start();
    }

    private void stopAddMenuAnim() {
        addMenuAnim.setVisibility(View.GONE);
        ((AnimationDrawable) addMenuAnim.getBackground()).stop();
    }


    /**
     * Shows the calendar guide anchored on the message icon. The host activity must be a
     * BeanFragmentActivity to provide the guide container.
     */
    private Runnable newsMenuRunnable = new Runnable() {
        @Override
        public void run() {
            GuideHelper.showGuide(newsMenu, R.drawable.guide_calendar, ((BeanFragmentActivity) getActivity()).getGuideContainer());
        }
    };

    //region 检查新版本更新
    public void checkAppUpdate() {
        // Completion and errors are ignored. Only a value delivered to onNext can show a dialog,
        // and that value is cast to CheckNewVersionResult.
        VersionService.getInstance().checkVersion(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                showUpdateDialog((CheckNewVersionResult) o);
            }

            /**
             * 提示app版本升级
             *
             * @param checkNewVersionResult
             */
            public void showUpdateDialog(CheckNewVersionResult checkNewVersionResult) {
                if (checkNewVersionResult != null && checkNewVersionResult.getData() != null) {
                    VersionDialog dialog = new VersionDialog(getActivity(), checkNewVersionResult);
                    if (dialog.hasNewVersion()) {//判断是否需要更新
                        // Reminders are per version, because the key joins a fixed prefix with the
                        // version. An absent key reads 0, so a new version's dialog shows at once.
                        final long showTime = AppServices.getAppProfile().getLong("UpdateAppRemind" + ((CheckNewVersionResult.Data) checkNewVersionResult.getData()).version, 0);
                        if (System.currentTimeMillis() > showTime) {
                            // 604800000 ms is seven days: after showing at time T, the same
                            // version stays quiet until T + 604800000. commit writes the time
                            // synchronously before the dialog shows.
                            AppServices.getAppProfile().edit().putLong("UpdateAppRemind" + ((CheckNewVersionResult.Data) checkNewVersionResult.getData()).version, System.currentTimeMillis() + 604800000L).commit();
                            dialog.show();
                        }
                    }
                }
            }
        });
    }
    //endregion 检查新版本


    @OnClick({R.id.addMenu, R.id.addMenuAnim})
    void clickAddMenu() {
        // Clearing the first-click flag makes the next login refresh show the static add button
        // instead of the animation.
        markAddMenuClicked();
        Analytics.trackEvent("click_add_assets");
        GjjLauncher.launch(getActivity());
    }

    @OnClick(R.id.newsMenu)
    void clickNewsMenu() {
        Analytics.trackEventId(2163);
        // The message icon opens the message center when logged in and the login screen otherwise.
        if (AppServices.getLoginManager().getState().isLoggedIn()) {
            MessageCenterLauncher.openMessageCenter(getActivity());
        } else {
            MessageCenterLauncher.openLogin(getActivity());
        }
    }

    //region 资产大类切换动画
    private void cancelAnimators() {
        // end jumps each animator to its final values, so isHeaderShown afterwards reads settled
        // offsets, not mid-animation ones.
        for (Map.Entry<View, Animator> entry : runningAnimators.entrySet()) {
            Animator animator = entry.getValue();
            animator.end();
        }
    }

    private void animateIn(View llHeaderDescription, boolean isScroll) {
        // A shown row rests 6 dp down at full opacity; isHeaderShown relies on that non-zero
        // offset.
        int dp6 = DisplayUtils.dpToPx(getContext(), 6);
        PropertyValuesHolder pvhTranslationY = PropertyValuesHolder.ofFloat("translationY", dp6);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1);
        // A scroll-driven change runs for 300 ms after a 100 ms delay, so in a switch the incoming
        // row starts after the outgoing one. Otherwise both values are 0 and the change is
        // immediate.
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(llHeaderDescription, pvhTranslationY, pvhAlpha).setDuration(isScroll ? 300 : 0);
        animator.setStartDelay(isScroll ? 100 : 0);
        animator.start();
        runningAnimators.put(llHeaderDescription, animator);
    }

    /**
     * Fills row 1 from the section. The yesterday-gain text is removed from the layout when
     * isShowYesterdayGain is false.
     */
    private void bindSection1(AssetSectionVO section) {
        TextView group1 = (TextView) llHeaderDescription1.findViewById(R.id.tvGroupName1);
        group1.setText(section.groupName);

        ((TextView) llHeaderDescription1.findViewById(R.id.tvMarketValue1)).setText(section.marketValue);
        ((TextView) llHeaderDescription1.findViewById(R.id.tvYesterdayGain1)).setText(section.yesterdayGain);
        llHeaderDescription1.findViewById(R.id.tvYesterdayGain1).setVisibility(section.isShowYesterdayGain ? View.VISIBLE : View.GONE);
    }

    /**
     * Does the same for row 2, using row 2's own view ids.
     */
    private void bindSection2(AssetSectionVO section) {
        TextView group2 = (TextView) llHeaderDescription2.findViewById(R.id.tvGroupName2);
        group2.setText(section.groupName);

        ((TextView) llHeaderDescription2.findViewById(R.id.tvMarketValue2)).setText(section.marketValue);
        ((TextView) llHeaderDescription2.findViewById(R.id.tvYesterdayGain2)).setText(section.yesterdayGain);
        llHeaderDescription2.findViewById(R.id.tvYesterdayGain2).setVisibility(section.isShowYesterdayGain ? View.VISIBLE : View.GONE);
    }

    private void animateOut(View llHeaderDescription, boolean isScroll) {
        // A hidden row rests at offset 0 and alpha 0, and hiding has no start delay.
        PropertyValuesHolder pvhTranslationY = PropertyValuesHolder.ofFloat("translationY", 0);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0);
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(llHeaderDescription, pvhTranslationY, pvhAlpha).setDuration(isScroll ? 300 : 0);
        animator.start();
        runningAnimators.put(llHeaderDescription, animator);
    }
    //endregion


    //region 状态机对于Section切换动画的处理

    class ResetState extends AnimateState {

        /**
         * Hides whichever rows are shown; if neither row is shown, no animation starts.
         */
        @Override
        public void apply2() {
            if (isHeaderShown(llHeaderDescription1)) {
                animateOut(llHeaderDescription1, isScroll());
            }

            if (isHeaderShown(llHeaderDescription2)) {
                animateOut(llHeaderDescription2, isScroll());
            }

        }
    }

    class SwitchState extends AnimateState {

        /**
         * A shown row animates out while a hidden one is bound to the new section and animates in,
         * so the rows alternate. For example, with row 1 shown, row 1 goes out and row 2 comes in.
         */
        @Override
        public void apply2() {
            if (isHeaderShown(llHeaderDescription1)) {
                animateOut(llHeaderDescription1, isScroll());
            } else {
                bindSection1(getSection());
                animateIn(llHeaderDescription1, isScroll());
            }

            if (isHeaderShown(llHeaderDescription2)) {
                animateOut(llHeaderDescription2, isScroll());

            } else {
                bindSection2(getSection());
                animateIn(llHeaderDescription2, isScroll());
            }
        }

    }


    class ShowFirstState extends AnimateState {

        /**
         * Used when neither row is shown, so row 1 always takes the first section.
         */
        @Override
        public void apply2() {
            bindSection1(getSection());
            animateIn(llHeaderDescription1, isScroll());
        }
    }

    /**
     * Describes one transition. The section and scroll flag are set before StateMachine.execute
     * calls apply2, which reads them.
     */
    abstract class AnimateState {

        private boolean scroll;

        private AssetSectionVO section;

        /**
         * Private, yet the inner state classes can still call it because they share the enclosing
         * top-level class.
         */
        private AnimateState() {

        }

        abstract void apply2();

        public AssetSectionVO getSection() {
            return section;
        }

        public boolean isScroll() {
            return scroll;
        }

        public void setScroll(boolean scroll) {
            this.scroll = scroll;
        }

        public void setSection(AssetSectionVO section) {
            this.section = section;
        }
    }

    class StateMachine {

        /**
         * Starts null, so execute needs a prior setState; onSectionSelected always sets a state
         * before executing.
         */
        private AnimateState current;

        public void setState(AnimateState current) {
            this.current = current;
        }


        public void execute() {
            current.apply2();
        }
    }
    //endregion


    private boolean isHeaderShown(View llHeaderDescription) {
        // A non-zero translationY means shown, matching the 6 dp end value of animateIn and the 0
        // end value of animateOut.
        return llHeaderDescription.getTranslationY() != 0;
    }


    class MainAssetsListener implements MainAssetsFragment.UpdateActionBarListener {

        StateMachine stateMachine = new StateMachine();

        @Override
        public void onDistanceChanged(int distance) {
            updateTitleAlpha(distance);
        }

        @Override
        public void onSectionSelected(AssetSection section, boolean isScroll, boolean isAbsolute) {

            // Ending running animators first makes the checks below read final positions; for
            // example, a row halfway out reads as hidden.
            cancelAnimators();

            if (section != null) {
                // A null section resets, any shown row leads to a switch, and otherwise the first
                // row is shown. The section is converted to a VO with the fragment's context.
                if (isHeaderShown(llHeaderDescription1) || isHeaderShown(llHeaderDescription2)) {
                    //状态机切换状态
                    AnimateState state = new SwitchState();
                    state.setScroll(isScroll);

                    state.setSection(AssetSectionConverter.toVO(getContext(), section));
                    stateMachine.setState(state);
                } else {
                    //状态机第一个section切入状态
                    AnimateState state = new ShowFirstState();
                    state.setScroll(isScroll);
                    state.setSection(AssetSectionConverter.toVO(getContext(), section));
                    stateMachine.setState(state);
                }
            } else {
                AnimateState state = new ResetState();
                state.setScroll(isScroll);
                stateMachine.setState(state);
            }

            stateMachine.execute();
            if (isAbsolute) {
                // With isAbsolute set, the title hides while a section is shown and returns when
                // the section is null; without it, the title always shows.
                tvTitle.setVisibility(section != null ? View.GONE : View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onColorChanged(int color) {
            // The action bar and the status-bar spacer always get the same colour.
            rlActionBar.setBackgroundColor(color);
            vStatusBar.setBackgroundColor(color);
        }
    }


    private void updateTitleAlpha(int scrollY) {
        // Distances below 10 count as 0, so small scrolls leave the title fully opaque and in
        // place.
        scrollY = scrollY < 10 ? 0 : scrollY;
        int maxAlphaScrollY = 30;
        // alpha is clamped, the translation follows the full distance
        int alphaScrollY = scrollY > maxAlphaScrollY ? maxAlphaScrollY : scrollY;
        // Alpha falls linearly to 0 over 30 units. A distance of 15 gives (30-15)/30 = 0.5 and a
        // translation of -15; 50 gives alpha 0 and -50; 5 becomes 0, giving alpha 1.
        float mAlpha = (maxAlphaScrollY - alphaScrollY) / (float) maxAlphaScrollY;
        ViewHelper.setAlpha(tvTitle, mAlpha);
        ViewHelper.setTranslationY(tvTitle, -scrollY);
    }

}
