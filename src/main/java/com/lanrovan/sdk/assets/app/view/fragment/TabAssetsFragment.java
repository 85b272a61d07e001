/*
 * Hosts the assets tab and fills its content area with one of two child fragments chosen by login
 * state each time the tab becomes visible. Logged out, it shows a logout fragment and an add
 * button that animates until the first add click. Logged in, it adds a MainAssetsFragment once and
 * lets that fragment drive the header through MainAssetsListener. Through that listener the child
 * tints the bars, fades the title with scroll distance and picks an AnimateState that a
 * StateRunner applies to two header description layouts. refreshContent does nothing until
 * onViewCreated sets viewCreated, and onDestroyView clears it again.
 */
package com.lanrovan.sdk.assets.app.view.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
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

import com.nineoldandroids.view.ViewHelper;
import com.lanrovan.lib.extension.app.BaseFragment;
import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.AddAssetsActivity;
import com.lanrovan.sdk.assets.app.vo.AssetSection;
import com.jalvotra.moneymgr.vo.AssetSectionVO;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AssetsManager;
import unnamed.AssetSectionConverter;
import unnamed.EventTracker;
import unnamed.DensityUtils;

public class TabAssetsFragment extends BaseFragment implements View.OnClickListener {

    private ImageView addMenuView;
    private ImageView addMenuAnimView;
    private TextView titleView;
    private LinearLayout sectionOneLayout;
    private LinearLayout sectionTwoLayout;
    private View actionBarView, statusBarView;
    private MainAssetsFragment assetsFragment;
    /**
     * Gate for refreshContent: set only after the views are looked up and the status bar is
     * configured, and cleared before the view is torn down, so a refresh with no view does
     * nothing.
     */
    private boolean viewCreated = false;
    /**
     * Last animator started for each header layout; put replaces an earlier entry for the same
     * view, so each layout keeps at most one entry.
     */
    private HashMap<View, Animator> animators = new HashMap<>();


    public TabAssetsFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.as_fra_tab_accounts, container, false);
        initViews(view);

        return view;
    }

    /**
     * Both the static add icon and its animated variant use this fragment as click listener, and
     * onClick treats them the same.
     */
    private void initViews(View view) {
        addMenuView = (ImageView) view.findViewById(R.id.addMenu);
        addMenuView.setOnClickListener(this);

        addMenuAnimView = (ImageView) view.findViewById(R.id.addMenuAnim);
        addMenuAnimView.setOnClickListener(this);

        statusBarView = view.findViewById(R.id.as_status_bar);
        actionBarView = view.findViewById(R.id.rlActionBar);
        sectionOneLayout = ((LinearLayout) view.findViewById(R.id.llHeaderDescription1));
        sectionTwoLayout = ((LinearLayout) view.findViewById(R.id.llHeaderDescription2));
        titleView = ((TextView) view.findViewById(R.id.tv_title));
        view.findViewById(R.id.backMenu).setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupStatusBar();
    }

    private void setupStatusBar() {
        // The status bar spacer is visible on API 21 and later and gone below it.
        statusBarView.setVisibility(Build.VERSION.SDK_INT >= 21 ? View.VISIBLE : View.GONE);
        viewCreated = true;
    }

    private void showTitle() {
        titleView.setVisibility(View.VISIBLE);
    }

    private void hideTitle() {
        titleView.setVisibility(View.GONE);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Runs each time the base class reports the tab visible, so a login or logout made
        // elsewhere changes the content on return.
        refreshContent();
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        super.onDestroyView();
    }

    private void refreshContent() {
        if (viewCreated) {
            // Looked up by tag so the logout fragment is added at most once and can be removed
            // after login.
            Fragment logoutFragment = getChildFragmentManager().findFragmentByTag(HomeLogoutFragment.TAG);

            if (!AssetsManager.getInstance().getAccount().isLogin()) {
                // While the stored flag is still true, the static icon is hidden and the animated
                // one plays; after an add click the static icon shows instead.
                addMenuView.setVisibility(isFirstClickAddMenu() ? View.GONE : View.VISIBLE);
                if (isFirstClickAddMenu()) {
                    showAddMenuAnim();
                } else {
                    hideAddMenuAnim();
                }
                hideTitle();
                // Reset to a fixed color, since onColorChanged may have tinted the status bar
                // while logged in.
                statusBarView.setBackgroundResource(R.color.as_main_home_assets_default_values);
                //显示登出逻辑
                if (logoutFragment == null) {
                    logoutFragment =
                            HomeLogoutFragment.newInstance();
                    // commit() throws IllegalStateException if called after the host has saved its
                    // state, unlike the commitAllowingStateLoss used for the assets fragment
                    // below.
                    getChildFragmentManager().beginTransaction().add(R.id.flContent, logoutFragment, HomeLogoutFragment.TAG).commit();

                }

            } else {
                //显示登入逻辑
                if (logoutFragment != null) {
                    // The logout fragment is removed so the assets fragment added below is the one
                    // shown in the same container.
                    getChildFragmentManager()
                            .beginTransaction()
                            .remove(logoutFragment)
                            .commit();
                }
                showTitle();
                hideAddMenuAnim();
                addMenuView.setVisibility(View.VISIBLE);
                // MainAssetsFragment is added once; one restored with this fragment is found by its
                // tag. Later refreshes only adjust the action bar views.
                if (assetsFragment == null) {
                    assetsFragment = (MainAssetsFragment) getChildFragmentManager().findFragmentByTag("mMyAssetsFragment");
                    if (assetsFragment != null) {
                        // The listener is an inner class bound to this TabAssetsFragment, so it is
                        // set on the restored child found by tag.
                        assetsFragment.setUpdateActionBarListener(new MainAssetsListener());
                    }
                }
                if (assetsFragment == null) {
                    assetsFragment = new MainAssetsFragment();
                    assetsFragment.setUpdateActionBarListener(new MainAssetsListener());
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.flContent, assetsFragment, "mMyAssetsFragment");
                    // commitAllowingStateLoss lets the add go through even after state was saved,
                    // at the cost of it not being kept in that saved state.
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    private void showAddMenuAnim() {
        // The view's background must be an AnimationDrawable, otherwise this cast throws
        // ClassCastException.
        addMenuAnimView.setVisibility(View.VISIBLE);
        ((AnimationDrawable) addMenuAnimView.getBackground()).start();
    }

    private void hideAddMenuAnim() {
        addMenuAnimView.setVisibility(View.GONE);
        ((AnimationDrawable) addMenuAnimView.getBackground()).stop();
    }

    private boolean isFirstClickAddMenu() {
        // Defaults to true, so with no stored value the user counts as not having clicked add yet.
        return AssetsManager.getInstance().getPreferences().getBoolean("isFirstClickAddMenu", true);
    }

    private void setInteractive(boolean isFirst) {
        // onClick stores false, and the animated hint then stays until the next refreshContent
        // re-reads the flag.
        AssetsManager.getInstance().getPreferences().putBoolean("isFirstClickAddMenu", isFirst);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Either add icon clears the first-click flag before opening the add screen.
        if (vId == R.id.addMenu || vId == R.id.addMenuAnim) {
            setInteractive(false);
            openAddAssets();
        } else if (vId == R.id.backMenu) {
            getActivity().onBackPressed();
        }
    }

    private void openAddAssets() {
        Activity act = getActivity();
        // getActivity() returns null when the fragment is detached, and then neither the event is
        // tracked nor the screen started.
        if (act != null) {
            EventTracker.track("click_add_assets");
            Intent intent = new Intent(getActivity(), AddAssetsActivity.class);
            startActivity(intent);
        }
    }

    private void cancelAnimations() {
        // end() jumps each animator to its final values, so the next isHeaderTranslated check
        // reads settled positions rather than mid-animation ones.
        Set<Map.Entry<View, Animator>> entries = animators.entrySet();
        for (Map.Entry<View, Animator> entry : entries) {
            Animator animator = entry.getValue();
            animator.end();
        }
    }

    private void showHeaderDescription(View llHeaderDescription, boolean isScroll) {
        // Shows a layout by sliding it down and fading it to full alpha; the nonzero translation
        // it leaves is what isHeaderTranslated reads as shown. Without scroll, duration and delay
        // are 0 and it jumps at once; with scroll, it runs 300 ms after a 100 ms delay.
        int translationY = DensityUtils.dip2px(getContext(), 6.0F);
        PropertyValuesHolder pvhTranslationY = PropertyValuesHolder.ofFloat("translationY", translationY);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(llHeaderDescription, pvhTranslationY, pvhAlpha).setDuration(isScroll ? 300 : 0);
        animator.setStartDelay(isScroll ? 100 : 0);
        animator.start();
        animators.put(llHeaderDescription, animator);
    }

    /**
     * Fills the first layout from the converted section and hides the yesterday-gain text when
     * isShowYesterdayGain is false.
     */
    private void bindSectionOne(AssetSectionVO assetSection) {
        ((TextView) sectionOneLayout.findViewById(R.id.tvGroupName1)).setText(assetSection.groupName);
        ((TextView) sectionOneLayout.findViewById(R.id.tvMarketValue1)).setText(assetSection.marketValue);
        ((TextView) sectionOneLayout.findViewById(R.id.tvYesterdayGain1)).setText(assetSection.yesterdayGain);
        sectionOneLayout.findViewById(R.id.tvYesterdayGain1).setVisibility(assetSection.isShowYesterdayGain ? View.VISIBLE : View.GONE);
    }

    /**
     * Same binding as bindSectionOne, applied to the second layout's views.
     */
    private void bindSectionTwo(AssetSectionVO assetSection) {
        ((TextView) sectionTwoLayout.findViewById(R.id.tvGroupName2)).setText(assetSection.groupName);
        ((TextView) sectionTwoLayout.findViewById(R.id.tvMarketValue2)).setText(assetSection.marketValue);
        ((TextView) sectionTwoLayout.findViewById(R.id.tvYesterdayGain2)).setText(assetSection.yesterdayGain);
        sectionTwoLayout.findViewById(R.id.tvYesterdayGain2).setVisibility(assetSection.isShowYesterdayGain ? View.VISIBLE : View.GONE);
    }

    private void hideHeaderDescription(View llHeaderDescription, boolean isScroll) {
        // Returns the layout to translation 0 with alpha 0, which isHeaderTranslated reads as
        // hidden. It has no start delay, so a hide starts at once while a show on the other layout
        // waits 100 ms.
        int translationY = 0;
        PropertyValuesHolder pvhTranslationY = PropertyValuesHolder.ofFloat("translationY", translationY);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(llHeaderDescription, pvhTranslationY, pvhAlpha).setDuration(isScroll ? 300 : 0);
        animator.start();
        animators.put(llHeaderDescription, animator);
    }

    /**
     * Distances under 10 count as 0, and alpha falls linearly to 0 at 30. For example, distance 15
     * gives alpha (30 - 15) / 30 = 0.5 and moves the title up 15 px; distance 40 gives alpha 0 and
     * moves it up 40 px, since the shift is not clamped.
     */
    private void applyScrollOffset(int distance) {
        int maxDistance = 30;
        distance = distance < 10 ? 0 : distance;
        float mAlpha = (maxDistance - (distance > maxDistance ? maxDistance : distance)) / (float) maxDistance;
        ViewHelper.setAlpha(titleView, mAlpha);
        ViewHelper.setTranslationY(titleView, -distance);
    }

    /**
     * Callback handed to MainAssetsFragment. Each instance owns its own StateRunner, and section
     * changes pass through it.
     */
    class MainAssetsListener implements MainAssetsFragment.UpdateActionBarListener {

        StateRunner stateHolder;

        public MainAssetsListener() {
            stateHolder = new StateRunner();
        }

        @Override
        public void onColorChanged(int color) {
            // Both bars take the same color, so the header reads as one band above the child
            // content.
            actionBarView.setBackgroundColor(color);
            statusBarView.setBackgroundColor(color);
        }

        @Override
        public void onSectionSelected(AssetSection assetSection, boolean scroll, boolean mChangeHideStatueImmediately) {
            // Runs first so the translation checks below see final positions, not values from an
            // animation still in progress.
            cancelAnimations();
            // A null section hides whichever layouts are currently shown.
            if (assetSection == null) {
                AnimateState state = new HideSectionsState();
                state.setScroll(scroll);
                stateHolder.setState(state);
            } else {
                // Both layouts at rest means only layout one is bound and shown. Once one is
                // shown, each new section swaps them. For example, with layout one shown, layout
                // two is bound and shown while one hides; the next selection reverses this.
                if (isHeaderTranslated(sectionOneLayout) || isHeaderTranslated(sectionTwoLayout)) {
                    AnimateState state = new UpdateBothSectionsState();
                    state.setScroll(scroll);
                    state.setAssetSection(AssetSectionConverter.convert(getContext(), assetSection));
                    stateHolder.setState(state);
                } else {
                    AnimateState state = new UpdateFirstSectionState();
                    state.setScroll(scroll);
                    state.setAssetSection(AssetSectionConverter.convert(getContext(), assetSection));
                    stateHolder.setState(state);
                }
            }
            stateHolder.runState();
            // The title is hidden only when the flag is set and a section exists; in every other
            // case, including a null section, it is shown.
            if (mChangeHideStatueImmediately && assetSection != null) {
                hideTitle();
            } else {
                showTitle();
            }
        }

        @Override
        public void onDistanceChanged(int distance) {
            applyScrollOffset(distance);
        }

    }

    /**
     * Nonzero translationY is the only marker of a shown layout: showHeaderDescription leaves 6 dp
     * and hideHeaderDescription leaves 0.
     */
    private boolean isHeaderTranslated(View llHeaderDescription) {
         return llHeaderDescription.getTranslationY() != 0;
    }


    /**
     * Carries the scroll flag and converted section for one selection; subclasses decide which
     * layouts to bind and animate. HideSectionsState never gets a section set.
     */
    abstract class AnimateState {

        abstract void applyState();

        private boolean scroll;
        private AssetSectionVO assetSection;

        public AssetSectionVO getAssetSection() {
            return assetSection;
        }

        public boolean isScroll() {
            return scroll;
        }

        public void setScroll(boolean scroll) {
            this.scroll = scroll;
        }

        public void setAssetSection(AssetSectionVO assetSection) {
            this.assetSection = assetSection;
        }
    }

    /**
     * runState applies whatever state was set last; calling it before any setState throws
     * NullPointerException.
     */
    class StateRunner {
        private AnimateState state;

        public void setState(AnimateState state) {
            this.state = state;
        }

        public void runState() {
            state.applyState();
        }
    }

    /**
     * Each layout is toggled on its own, and only the one being shown is rebound, so the layout
     * fading out keeps its previous text.
     */
    class UpdateBothSectionsState extends AnimateState {
        @Override
        void applyState() {
            if (isHeaderTranslated(sectionOneLayout)) {
                hideHeaderDescription(sectionOneLayout, isScroll());
            } else {
                bindSectionOne(getAssetSection());
                showHeaderDescription(sectionOneLayout, isScroll());
            }

            if (isHeaderTranslated(sectionTwoLayout)) {
                hideHeaderDescription(sectionTwoLayout, isScroll());
            } else {
                bindSectionTwo(getAssetSection());
                showHeaderDescription(sectionTwoLayout, isScroll());
            }
        }
    }

    /**
     * Only layouts currently shown are animated, so a layout already at rest gets no new animator.
     */
    class HideSectionsState extends AnimateState {

        @Override
        void applyState() {
            if (isHeaderTranslated(sectionOneLayout)) {
                hideHeaderDescription(sectionOneLayout, isScroll());
            }
            if (isHeaderTranslated(sectionTwoLayout)) {
                hideHeaderDescription(sectionTwoLayout, isScroll());
            }
        }
    }

    /**
     * Chosen when neither layout is shown; it rebinds and shows layout one only.
     */
    class UpdateFirstSectionState extends AnimateState {
        @Override
        void applyState() {
            bindSectionOne(getAssetSection());
            showHeaderDescription(sectionOneLayout, isScroll());
        }
    }
}
