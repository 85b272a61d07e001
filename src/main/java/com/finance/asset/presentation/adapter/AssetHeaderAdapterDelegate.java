/*
 * A recycler delegate for the asset header row (view type 501). onCreateViewHolder picks one of
 * three layouts from the AssetConfig app type, and VH looks up the user-info views only for the
 * two app-typed layouts. bindViewHolder fills earnings text and optional user info, runs a
 * one-time count-up of the total assets, and wires clicks to TransactionRecordActivity, UrlRouter,
 * a Neutron invocation or the AssetHeaderListener. VH also exposes scroll-driven effects: alpha
 * fading, background scaling and an entrance fade, all driven by the caller.
 */
package com.finance.asset.presentation.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.view.ViewPropertyAnimatorCompatSet;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.finance.asset.presentation.TransactionRecordActivity;
import com.sdkfinanceasset.R;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.Analytics;
import unnamed.AssetConfig;
import unnamed.AssetHeaderVM;
import unnamed.UserLevelVM;
import unnamed.UserLevelTipDialog;
import unnamed.ViewAnimUtils;
import unnamed.AppPreferences;
import unnamed.ImageLoadHelper;
import unnamed.NeutronManager;
import unnamed.NeutronInvocationFactory;
import unnamed.NeutronInvocation;
import unnamed.AppInfo;
import unnamed.NumberUtils;
import unnamed.UrlRouter;

public class AssetHeaderAdapterDelegate extends BaseItemAdapterDelegate<AssetHeaderVM, AssetHeaderAdapterDelegate.VH> {

    private AssetHeaderListener listener;
    /**
     * Stays true until a numeric total has been animated once. It belongs to the delegate, so
     * later binds of any header skip the count-up.
     */
    private boolean animationPending = true;
    /**
     * Kept so that a new count-up can cancel the previous one.
     */
    private ValueAnimator animator;

    public AssetHeaderAdapterDelegate(Activity activity, AssetHeaderListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public int getViewType() {
        return 501;
    }

    /**
     * An empty hook; all binding happens in bindViewHolder.
     */
    protected void bindItem(AssetHeaderVM baseItemVM) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        int layoutId = R.layout.sdk_finance_asset_item_asset_header;
        // App type 125 is checked first, so it wins if both checks are true. Any other type gets
        // the default layout.
        if (AssetConfig.isAppType125()) {
            layoutId = R.layout.sdk_finance_asset_item_asset_header_125;
        } else if (AssetConfig.isAppType41()) {
            layoutId = R.layout.sdk_finance_asset_item_asset_header_41;
        }
        return new VH(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void bindViewHolder(VH vh, final AssetHeaderVM assetHeaderVM, List<Object> payloads) {
        super.bindViewHolder(vh, assetHeaderVM, payloads);
        if (AssetConfig.showUserInfo) {
            // The user data is read from static fields on AssetHeaderVM, not from the bound item,
            // so every header shows the same user.
            if (!TextUtils.isEmpty(AssetHeaderVM.avatarUrl)) {
                vh.loadAvatar(activity, AssetHeaderVM.avatarUrl);
            }
            if (!TextUtils.isEmpty(AssetHeaderVM.userName)) {
                vh.bindUserName(activity, AssetHeaderVM.userName);
            }
            if (AssetHeaderVM.userLevel != null) {
                vh.bindUserLevel(activity, AssetHeaderVM.userLevel);
            }
            vh.userView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The member page opens through a Neutron invocation, which needs the activity
                    // set before execute.
                    NeutronInvocation invocation = NeutronInvocationFactory.getInstance()
                            .create("nt://sdk-finance-asset/member");
                    invocation.setActivity(activity);
                    NeutronManager.getInstance().execute(invocation);
                    Analytics.trackEvent("PositionMemberClick");
                }
            });
        }

        // tag2 shows yesterday's earnings and text2 shows accumulated income. text1 and text3 come
        // from the base VH.
        bindText(vh.tag2, assetHeaderVM.yesterdayEarnings);
        bindText(vh.text2, assetHeaderVM.accumulatedIncome);
        setViewVisibility(vh.headDivider, assetHeaderVM.headDividerVisibility);
        setTextGravity(vh.tag2, assetHeaderVM.yesterdayEarningsGravity);
        setTextGravity(vh.text2, assetHeaderVM.accumulatedIncomeGravity);

        vh.hideAccountIcon.setImageResource(assetHeaderVM.getHideAccountIconRes());
        bindText(vh.text3, assetHeaderVM.getAssetsDescription());

        // the count-up animation of the total assets only runs on the first bind
        if (animationPending && isNumeric(assetHeaderVM.getTotalAssets())) {
            animateNumber(vh.text1, assetHeaderVM.getTotalAssets());
            animationPending = false;
        }

        vh.transactionRecordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, TransactionRecordActivity.class));
                Analytics.trackEvent("PositionTransactionRecordClick");
                Analytics.trackEvent("SdkPositionTransactionRecordClick");
            }
        });

        // Both earnings views open the same income URL, but each sends its own event names. Those
        // events fire even when there is no URL, while trackClick fires only when a page is
        // actually opened.
        vh.tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String targetUrl = assetHeaderVM.getIncomeUrl();
                if (!TextUtils.isEmpty(targetUrl)) {
                    UrlRouter.open(activity, targetUrl);
                    Analytics.trackClick(assetHeaderVM.getEventId(), assetHeaderVM.getEventParams());
                }
                Analytics.trackEvent("PositionEarningsYesterdayClick");
                Analytics.trackEvent("SdkPositionEarningsYesterdayClick");
            }
        });

        vh.text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String targetUrl = assetHeaderVM.getIncomeUrl();
                if (!TextUtils.isEmpty(targetUrl)) {
                    UrlRouter.open(activity, targetUrl);
                    Analytics.trackClick(assetHeaderVM.getEventId(), assetHeaderVM.getEventParams());
                }
                Analytics.trackEvent("PositionAccumulatedIncomeClick");
                Analytics.trackEvent("SdkPositionAccumulateIncomeClick");
            }
        });

        vh.hideAccountIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHideAccountClick();
            }
        });

        vh.assetsInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAssetsInfoClick();
            }
        });
    }

    /**
     * The regex must match the whole string, so "12.50" passes and "1,234.00" or "-5" fail. Any
     * mix of digits and dots passes, including "1.2.3".
     */
    private boolean isNumeric(CharSequence str){
        if (TextUtils.isEmpty(str)){
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9.]*");
        Matcher isNum = pattern.matcher(str);
        if(!isNum.matches() ){
            return false;
        }
        return true;
    }

    private void animateNumber(final TextView textView, final CharSequence text) {
        if (textView == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Listeners are removed before cancel, so the old animator's cancel callback cannot write
        // its stale text over the new count-up.
        cancelAnimation();
        final double totalAssets = NumberUtils.parseDouble(String.valueOf(text), 0d);
        final DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The animator runs from 0 to 1 as a fraction. Each frame shows fraction × total with two
        // decimals, so a total of 1000 at 0.25 shows "250.00".
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is a Float and is read through its string form, with 1 as the
                // fallback.
                float f = NumberUtils.parseFloat(animation.getAnimatedValue().toString(), 1F);
                textView.setText(decimalFormat.format(f * totalAssets));
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // do nothing
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // On end or cancel the original text is restored, so the final display is the
                // bound string rather than the DecimalFormat version.
                textView.setText(text);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                textView.setText(text);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // do nothing
            }
        });
        // The count-up lasts two seconds.
        animator.setDuration(2000L);
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    /**
     * Implemented by the host to handle the hide-amounts and assets-info icons.
     */
    public interface AssetHeaderListener {
        void onHideAccountClick();
        void onAssetsInfoClick();
    }

    /**
     * Holds the header views. The user-info fields stay null unless the layout is one of the two
     * app-typed ones.
     */
    public static class VH extends BaseItemAdapterDelegate.VH {

        private View headDivider;
        private TextView transactionRecordView;
        private ImageView hideAccountIcon;

        private ImageView assetsInfoIcon;

        // user info
        private ImageView userAvatar;
        private TextView userName;
        private TextView userLevelFlag;
        private TextView userLevelText;
        // user info end

        private View userLevelView;
        private View userView;

        private View contentArea;
        private View bottomArea;
        private View assetsLabelArea;

        private ImageView headerBg;

        public VH(View itemView) {
            super(itemView);
            headDivider = itemView.findViewById(R.id.headViewDivider);
            bottomArea = itemView.findViewById(R.id.llBottomArea);
            assetsLabelArea = itemView.findViewById(R.id.llAssetsLabelArea);
            contentArea = itemView.findViewById(R.id.llContent);
            headerBg = (ImageView) itemView.findViewById(R.id.ivHeaderBg);
            assetsInfoIcon = (ImageView) itemView.findViewById(R.id.ivAssetsInfo);
            hideAccountIcon = (ImageView) itemView.findViewById(R.id.ivHideAccount);
            transactionRecordView = (TextView) itemView.findViewById(R.id.tvTransactionRecord);
            // Only the 125 and 41 layouts carry user views. For other types these fields stay
            // null, which loadAvatar and bindUserName check for.
            if (AssetConfig.isAppType125() || AssetConfig.isAppType41()) {
                userAvatar = (ImageView) itemView.findViewById(R.id.ivUserAvatar);
                userName = (TextView) itemView.findViewById(R.id.tvName);
                userView = itemView.findViewById(R.id.llUser);
                userLevelView = itemView.findViewById(R.id.llUserLevel);
                userLevelFlag = (TextView) itemView.findViewById(R.id.tvUserLevelFlag);
                userLevelText = (TextView) itemView.findViewById(R.id.tvUserLevel);
            }
        }

        public void bindUserLevel(final Activity activity, UserLevelVM levelVM) {
            userLevelFlag.setText(levelVM.levelFlag);
            userLevelText.setText(levelVM.levelName);
            userLevelView.setVisibility(View.VISIBLE);
            // the level tip is shown once, only while no app version has been stored yet
            if (activity != null && !activity.isFinishing() && !AssetConfig.levelTipShown.get()
                    && "0".equals(AppPreferences.getString("app_version", "0"))) {
                // The dialog is posted so it is positioned after layout, using userView's
                // on-screen rect.
                userLevelView.post(new Runnable() {
                    @Override
                    public void run() {
                        Rect rect = new Rect();
                        userView.getGlobalVisibleRect(rect);
                        UserLevelTipDialog tipDialog = new UserLevelTipDialog(activity, new RectF(rect));
                        tipDialog.show();
                        AssetConfig.levelTipShown.set(true);
                    }
                });
                // The current version is stored at once, not inside the runnable. This makes the
                // "0" check fail on any later bind even before the dialog has shown.
                AppPreferences.putString("app_version", AppInfo.getInstance().getAppVersion());
            }
        }

        public void loadAvatar(Activity activity, String pic) {
            if (userAvatar != null) {
                if (TextUtils.isEmpty(pic)) {
                    userAvatar.setImageResource(R.drawable.sdk_finance_asset_avatar);
                } else {
                    ImageLoadHelper.load(activity, pic, userAvatar);
                }
            }
        }

        public void bindUserName(Activity activity, String name) {
            if (userName != null) {
                if (TextUtils.isEmpty(name)) {
                    // A missing name is shown as "--".
                    userName.setText("--");
                } else {
                    userName.setText(name);
                }
            }
        }

        /**
         * alpha is the fraction of the header still on screen, bottom ÷ height, and a bottom above
         * the top gives -1, which fades everything out. For example, with height 400 and bottom
         * 300 the alpha is 0.75. The label area (ratio 4.1) is then fully hidden, and the bottom
         * area (ratio 1.2) is at 0.7.
         */
        public void updateHeaderAlpha() {
            int bottom = itemView.getBottom();

            float alpha;
            if (bottom < 0) {
                alpha = -1;
            } else {
                alpha = (bottom) * 1.0f / itemView.getHeight();
            }

            setViewAlpha(assetsLabelArea, computeAlpha(alpha, 4.1f));
            setViewAlpha(text1, computeAlpha(alpha, 3.3f));
            setViewAlpha(text3, computeAlpha(alpha, 2.5f));
            setViewAlpha(bottomArea, computeAlpha(alpha, 1.2f));
        }

        private void setViewAlpha(View view, float alpha) {
            if (view != null) {
                view.setAlpha(alpha);
            }
        }

        /**
         * A higher ratio fades faster: result = 1 − (1 − alpha) × ratio, clamped to 0–1. For
         * example, alpha 0.9 with ratio 2.5 gives 0.75.
         */
        private float computeAlpha(float alpha, float ratio) {
            alpha = (1 - (1 - alpha) * ratio);
            alpha = Math.min(1f, alpha);
            alpha = Math.max(0f, alpha);
            return alpha;
        }

        /**
         * The base is the background's layout height. For example, height 300 and yOffset 60 give
         * a scale of 1.2, and yOffset 0 gives 1.
         */
        public void scaleHeaderBg(int yOffset) {
            int bgHeight = headerBg.getLayoutParams().height;
            float scale = 1.0f * (yOffset + bgHeight) / bgHeight;
            headerBg.setScaleX(scale);
            headerBg.setScaleY(scale);
        }

        /**
         * Fades the same four views that updateHeaderAlpha dims back to full opacity together over
         * 400 ms.
         */
        public void playEntranceAnimation() {
            ViewPropertyAnimatorCompatSet set = new ViewPropertyAnimatorCompatSet();
            set.play(ViewAnimUtils.fadeTo(assetsLabelArea, 1f, 400));
            set.play(ViewAnimUtils.fadeTo(text1, 1f, 400));
            set.play(ViewAnimUtils.fadeTo(text3, 1f, 400));
            set.play(ViewAnimUtils.fadeTo(bottomArea, 1f, 400));
            set.start();
        }
    }
}
