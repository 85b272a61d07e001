/*
 * Asks the user to rate the app on a star bar and routes them by the rating: three stars or more
 * sends them to the app's market page, and fewer sends them to the feedback screen. The positive
 * button starts disabled and the hint hidden. Any rating change shows the hint, enables the
 * button, turns off auto dismiss and sets goToMarket. onPositiveClick reads goToMarket to choose
 * the target.
 */
package com.jalvotra.moneymgr.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.jalvotra.moneymgr.R;

import unnamed.BaseChoiceDialog;
import unnamed.AppGlobals;
import unnamed.Analytics;
import unnamed.PageNavigator;
import unnamed.IntentFactory;
import unnamed.ViewVisibility;

/**
 * 赞的一个dialog
 */
public class PraiseDialog extends BaseChoiceDialog implements RatingBar.OnRatingBarChangeListener {
    @InjectView(R.id.tv_praise_hint)
    TextView mTvPraiseHint;
    private Context context;
    private boolean goToMarket;

    public PraiseDialog(Context context) {
        super(context);
        this.context = context;
        setContentLayout(R.layout.dig_praise);
        setTitleRes(R.string.score_mgr);

        // Found directly with findViewById after setContentLayout, so the field is set even
        // without injection; INVISIBLE keeps the hint's space in the layout until a rating
        // arrives.
        mTvPraiseHint = (TextView) findViewById(R.id.tv_praise_hint);
        mTvPraiseHint.setText(R.string.praise_hint_to_feedback);
        mTvPraiseHint.setVisibility(View.INVISIBLE);

        setNegativeText(R.string.next_time_again_said);
        setPositiveText(R.string.praise_done_to_feedback);
        setPositiveDisabled(true);

        RatingBar ratingBar = (RatingBar) findViewById(R.id.rb_praise);
        ratingBar.setRating(0);
        ratingBar.setOnRatingBarChangeListener(this);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        mTvPraiseHint.setMinLines(2);
        ViewVisibility.show(mTvPraiseHint);
        setPositiveDisabled(false);
        setAutoDismiss(false);
        // Example: a rating of 3.0 or 4.5 takes the market path and 2.5 takes the feedback path;
        // the comparison is made on the float as given.
        if (rating >= 3) {
            mTvPraiseHint.setText(R.string.praise_hint_to_market2);
            setPositiveText(R.string.praise_done);
            goToMarket = true;
        } else {
            mTvPraiseHint.setText(R.string.praise_hint_to_feedback);
            setPositiveText(R.string.praise_done_to_feedback);
            goToMarket = false;
        }
    }

    @Override
    public void onPositiveClick() {
        super.onPositiveClick();
        if (goToMarket) {
            openMarket();
        } else {
            // The stored context must be an Activity here, otherwise the cast throws
            // ClassCastException.
            PageNavigator.openFeedback((Activity) context);
        }
    }

    private void openMarket() {
        Analytics.track(2044);
        final Context context = this.context;
        String marketAddress = "market://details?id=" + context.getPackageName();
        Uri uri = Uri.parse(marketAddress);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // Resolving first means a device without any app for the market link shows the error
            // status; the catch covers a launch that still fails.
            if (IntentFactory.isResolvable(context, it)) {
                context.startActivity(it);
            } else {
                AppGlobals.setStatus(R.string.Praise_Error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppGlobals.setStatus(R.string.Praise_Error);
        }
    }
}
