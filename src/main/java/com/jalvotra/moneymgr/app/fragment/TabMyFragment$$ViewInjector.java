/*
 * Binds the views of TabMyFragment's inflated layout to its fields and wires its click methods,
 * one resource id at a time. inject performs every lookup through the ButterKnife finder. The
 * finder fails with the quoted field or method description when an id is missing from the layout
 * or the view has the wrong type. Each click listener captures the final target, so every click
 * calls back into the fragment instance that was injected. reset later nulls the same view fields
 * that inject assigned.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvotra.moneymgr.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Generic over T so the binder also accepts subclasses of TabMyFragment. Every field it writes and
 * every method it calls must be non-private, because it touches them directly from the same
 * package.
 */
public class TabMyFragment$$ViewInjector<T extends TabMyFragment> implements ButterKnife.Injector<T> {
  /**
   * Called by ButterKnife.inject with the fragment as target and its content view as source; runs
   * the lookups in the order written.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached to the view found just
    // before it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so a layout edit
    // that drops one of these ids breaks injection at once.
    view = (View) finder.findRequiredView(source, R.id.tvVersion, "field 'mTvVersion'");
    target.mTvVersion = (TextView) finder.castView(view, R.id.tvVersion, "field 'mTvVersion'");
    // This view is both a field and a click target, which is why the description names the field
    // and the method.
    view = (View) finder.findRequiredView(source, R.id.rlTestManage, "field 'mRlTestManage' and method 'toTestManage'");
    target.mRlTestManage = (LinearLayout) finder.castView(view, R.id.rlTestManage, "field 'mRlTestManage'");
    // DebouncingOnClickListener forwards a click to doClick and ignores further clicks that arrive
    // in quick succession, so a double tap opens the screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The method is looked up on target at click time, not at injection time.
          target.toTestManage();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ivHasNewVersion, "field 'mHasNewVersionView'");
    // No castView is needed because the field is declared as a plain View.
    target.mHasNewVersionView = view;
    view = (View) finder.findRequiredView(source, R.id.ivHeadPortrait, "field 'ivHeadPortrait'");
    target.ivHeadPortrait = (RoundedImageView) finder.castView(view, R.id.ivHeadPortrait, "field 'ivHeadPortrait'");
    view = (View) finder.findRequiredView(source, R.id.tvAccountName, "field 'tvAccountName'");
    target.tvAccountName = (TextView) finder.castView(view, R.id.tvAccountName, "field 'tvAccountName'");
    view = (View) finder.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = (TextView) finder.castView(view, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    view = (View) finder.findRequiredView(source, R.id.tvHaveProtect, "field 'tvHaveProtect'");
    target.tvHaveProtect = (TextView) finder.castView(view, R.id.tvHaveProtect, "field 'tvHaveProtect'");
    view = (View) finder.findRequiredView(source, R.id.tvGoldCoins, "field 'tvGoldCoins'");
    target.tvGoldCoins = (TextView) finder.castView(view, R.id.tvGoldCoins, "field 'tvGoldCoins'");
    view = (View) finder.findRequiredView(source, R.id.tvGoldCoinsCount, "field 'tvGoldCoinsCount'");
    target.tvGoldCoinsCount = (TextView) finder.castView(view, R.id.tvGoldCoinsCount, "field 'tvGoldCoinsCount'");
    view = (View) finder.findRequiredView(source, R.id.tvCoupons, "field 'tvCoupons'");
    target.tvCoupons = (TextView) finder.castView(view, R.id.tvCoupons, "field 'tvCoupons'");
    view = (View) finder.findRequiredView(source, R.id.tvCouponsCount, "field 'tvCouponsCount'");
    target.tvCouponsCount = (TextView) finder.castView(view, R.id.tvCouponsCount, "field 'tvCouponsCount'");
    view = (View) finder.findRequiredView(source, R.id.tvHaveNotLogin, "field 'tvHaveNotLogin'");
    target.tvHaveNotLogin = (TextView) finder.castView(view, R.id.tvHaveNotLogin, "field 'tvHaveNotLogin'");
    view = (View) finder.findRequiredView(source, R.id.tvGoToLogin, "field 'tvGoToLogin'");
    target.tvGoToLogin = (TextView) finder.castView(view, R.id.tvGoToLogin, "field 'tvGoToLogin'");
    view = (View) finder.findRequiredView(source, R.id.tvSettingNeedLogin, "field 'tvSettingNeedLogin'");
    target.tvSettingNeedLogin = (TextView) finder.castView(view, R.id.tvSettingNeedLogin, "field 'tvSettingNeedLogin'");
    view = (View) finder.findRequiredView(source, R.id.tvUserQuit, "field 'tvUserQuit' and method 'userQuit'");
    // The cast must match the declared field type, which is LinearLayout here; a different view
    // class in the layout makes castView fail.
    target.tvUserQuit = (LinearLayout) finder.castView(view, R.id.tvUserQuit, "field 'tvUserQuit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.userQuit();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tvInvitationHint, "field 'tvInvitationHint'");
    target.tvInvitationHint = (TextView) finder.castView(view, R.id.tvInvitationHint, "field 'tvInvitationHint'");
    // From here on the ids are click-only: a listener is attached, but no field is assigned and
    // reset has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.rlHeadPortrait, "method 'clickRlHeadPortrait'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickRlHeadPortrait();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.llGoldCoins, "method 'clickLlGoldCoin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickLlGoldCoin();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.llCoupons, "method 'clickLlCoupons'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickLlCoupons();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.llMoreService, "method 'toMoreService'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.toMoreService();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rlFeedback, "method 'toFeedback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.toFeedback();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rlSetting, "method 'toSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.toSetting();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rlProtocol, "method 'toProtocol'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.toProtocol();
        }
      });
    // The logo container's click is routed to the phone-call method.
    view = (View) finder.findRequiredView(source, R.id.llLanrovanLogo, "method 'callTelphone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.callTelphone();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rlCheckVersion, "method 'checkVersion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.checkVersion();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.llInvitation, "method 'invitation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.invitation();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rlPraise, "method 'gotoPraise'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.gotoPraise();
        }
      });
  }

  /**
   * Nulls the 16 view fields assigned in inject. The click listeners stay attached to the views
   * themselves, so only the fragment's references are dropped.
   */
  @Override
  public void reset(T target) {
    target.mTvVersion = null;
    target.mRlTestManage = null;
    target.mHasNewVersionView = null;
    target.ivHeadPortrait = null;
    target.tvAccountName = null;
    target.tvPhoneNumber = null;
    target.tvHaveProtect = null;
    target.tvGoldCoins = null;
    target.tvGoldCoinsCount = null;
    target.tvCoupons = null;
    target.tvCouponsCount = null;
    target.tvHaveNotLogin = null;
    target.tvGoToLogin = null;
    target.tvSettingNeedLogin = null;
    target.tvUserQuit = null;
    target.tvInvitationHint = null;
  }
}
