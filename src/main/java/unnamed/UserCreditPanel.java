/*
 * Dashboard card for the user's credit score: a chart of up to five scored parts, a tip line, an
 * amount line and two buttons. createView inflates the card hidden and must come before
 * bindCredit. bindCredit fills every view from a result and sets the button texts from the credit
 * amount, a loan amount and stored flag 56, which it then clears. onClick chooses what to open
 * from the tapped button's current text, so the texts set in bindCredit decide where each tap
 * goes; it needs the context to be an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.SelectImpAccountActivity_;
import com.jalvotra.moneymgr.app.act.WebActivity_;
import com.jalvotra.moneymgr.ui.widget.chart.UserCreditChart;
import com.lanrovan.csw.protocols.results.UserCreditVOResult;

import java.util.ArrayList;
import java.util.List;

public class UserCreditPanel implements View.OnClickListener{

    private Context mContext;
    private View mRoot;

    private UserCreditChart mCreditChart;
    private TextView mAmountTv;
    private TextView mTipTv;
    private TextView mApplyBtn;
    private TextView mLoanBtn;

    public View createView(LayoutInflater inflater, Context context) {
        mContext = context;

        mRoot = inflater.inflate(R.layout.dashboard_user_credit_panel, null);

        mCreditChart = (UserCreditChart) mRoot.findViewById(R.id.dashboard_user_credit_score);
        mAmountTv = (TextView) mRoot.findViewById(R.id.dashboard_user_credit_amount);
        mTipTv = (TextView) mRoot.findViewById(R.id.dashboard_user_credit_tip);
        mApplyBtn = (TextView) mRoot.findViewById(R.id.dashboard_user_credit_apply);
        mLoanBtn = (TextView) mRoot.findViewById(R.id.dashboard_user_credit_loan);

        mApplyBtn.setOnClickListener(this);
        mLoanBtn.setOnClickListener(this);

        // Stays hidden until bindCredit receives a result with credit data.
        ViewUtils.setGone(mRoot);

        return mRoot;
    }

    public void bindCredit(UserCreditVOResult result) {
        // Before createView nothing is bound, and flag 56 is left as it is.
        if (null == mRoot) {
            return;
        }

        // No result or no credit data hides the card, though the flag is still cleared below.
        if (null == result || null == result.userCredit) {
            ViewUtils.setGone(mRoot);
        } else {
            ViewUtils.setVisible(mRoot);

            // One entry per non-null score: rowIndex holds the score, columnIndex a color,
            // spanRows the entry's place from 1 to 5, and spanColumns the rank that
            // buildSummaryText uses to break ties.
            List<StyleInfo> items = new ArrayList<StyleInfo>();
            if (null != result.userCredit.engagementI) {
                StyleInfo item = new StyleInfo();
                item.rowIndex = result.userCredit.engagementI;
                item.label = mContext.getString(R.string.dashboard_user_credit_item_engagement);
                item.columnIndex = mContext.getResources().getColor(R.color.color_user_credit_score_item_1);
                item.spanRows = 1;
                item.spanColumns = 0;
                items.add(item);
            }
            if (null != result.userCredit.consumptionIi) {
                StyleInfo item = new StyleInfo();
                item.rowIndex = result.userCredit.consumptionIi;
                item.label = mContext.getString(R.string.dashboard_user_credit_item_consumption);
                item.columnIndex = mContext.getResources().getColor(R.color.color_user_credit_score_item_2);
                item.spanRows = 2;
                item.spanColumns = 1;
                items.add(item);
            }
            if (null != result.userCredit.creditIii) {
                StyleInfo item = new StyleInfo();
                item.rowIndex = result.userCredit.creditIii;
                item.label = mContext.getString(R.string.dashboard_user_credit_item_credit);
                item.columnIndex = mContext.getResources().getColor(R.color.color_user_credit_score_item_3);
                item.spanRows = 3;
                item.spanColumns = 3;
                items.add(item);
            }
            if (null != result.userCredit.assetIv) {
                StyleInfo item = new StyleInfo();
                item.rowIndex = result.userCredit.assetIv;
                item.label = mContext.getString(R.string.dashboard_user_credit_item_asset);
                item.columnIndex = mContext.getResources().getColor(R.color.color_user_credit_score_item_4);
                item.spanRows = 4;
                item.spanColumns = 4;
                items.add(item);
            }
            if (null != result.userCredit.incomeV) {
                StyleInfo item = new StyleInfo();
                item.rowIndex = result.userCredit.incomeV;
                item.label = mContext.getString(R.string.dashboard_user_credit_item_income);
                item.columnIndex = mContext.getResources().getColor(R.color.color_user_credit_score_item_5);
                item.spanRows = 5;
                item.spanColumns = 2;
                items.add(item);
            }

            mCreditChart.setScores(items);
            // Summary text from the weakest part; the branches below may replace or hide it.
            mTipTv.setText(buildSummaryText(items));

            // At 10000 or more the buttons offer the amount and the loan details, and the tip
            // shows only while flag 56 is set. Below that, or with no credit value, the apply
            // button appears with either a submit or a modify button, and the tip always shows.
            if (null != result.userCredit.displayCredit && result.userCredit.displayCredit.intValue() >= 10000) {
                mApplyBtn.setText(R.string.dashboard_user_apply_amount);
                mLoanBtn.setText(R.string.dashboard_user_loan_detail);

                if (AppGlobals.getUserProfileStore().getBoolean(56, false)) {
                    // Replaces the summary text set above.
                    mTipTv.setText(R.string.dashboard_user_credit_tip_1);
                    ViewUtils.setVisible(mTipTv);
                } else {
                    ViewUtils.setGone(mTipTv);
                }

            } else {
                mApplyBtn.setText(R.string.dashboard_user_apply);

                if (AppGlobals.getUserProfileStore().getBoolean(56, false)) {
                    mLoanBtn.setText(R.string.dashboard_user_credit_submit);
                    mTipTv.setText(R.string.dashboard_user_credit_tip_1);
                } else {
                    mLoanBtn.setText(R.string.dashboard_user_credit_modify);
                }

                // Shows the summary text unless flag 56 replaced it with the first tip.
                ViewUtils.setVisible(mTipTv);
            }

            // Rendered as HTML from the formatted string.
            if (null != result.userCredit.displayCredit) {
                mAmountTv.setText(Html.fromHtml(mContext.getString(R.string.dashboard_user_credit_amount, result.userCredit.displayCredit)));
            }

            // Runs last, so a loan amount overrides the amount text and the loan button and hides
            // the tip, whatever the branches above chose.
            if (null != result.userCredit.loanAmount) {
                mAmountTv.setText(Html.fromHtml(mContext.getString(R.string.dashboard_user_credit_amount_desc, result.userCredit.loanAmount)));

                mLoanBtn.setText(R.string.dashboard_user_loan_process);
                ViewUtils.setGone(mTipTv);
            }
        }
        // Cleared on every bind once createView has run, so the flag affects only the first such
        // bind after it is set.
        AppGlobals.getUserProfileStore().putBoolean(56, false);
    }

    /**
     * Picks one of four advice texts from the weakest part, or else the default text.
     */
    private String buildSummaryText(List<StyleInfo> items) {
        String LABEL_1 = mContext.getString(R.string.dashboard_user_credit_item_health_1);
        String LABEL_2 = mContext.getString(R.string.dashboard_user_credit_item_health_2);
        String LABEL_3 = mContext.getString(R.string.dashboard_user_credit_item_health_3);
        String LABEL_4 = mContext.getString(R.string.dashboard_user_credit_item_health_4);
        String FORMAT = mContext.getString(R.string.dashboard_user_credit_item_health_default);

        // An empty or missing list gives the default text.
        if (null == items || items.size() <= 0) {
            return FORMAT;
        }

        // 跳过履约项，取得分最低的一项，同分时取 priority 较大者
        StyleInfo target = null;
        for (StyleInfo item : items) {
            if (null != item) {
                // The engagement part is recognised by its label text and is never chosen.
                if (ValidationUtils.equals(item.label, mContext.getString(R.string.dashboard_user_credit_item_engagement))) {
                    continue;
                }

                if (null == target) {
                    target = item;
                } else {
                    // The lower score wins; on equal scores the larger spanColumns wins, so
                    // consumption 50 (spanColumns 1) loses to credit 50 (spanColumns 3), which
                    // gives the second advice text.
                    if (target.rowIndex > item.rowIndex || (target.rowIndex == item.rowIndex && target.spanColumns < item.spanColumns)) {
                        target = item;
                    }
                }
            }
        }

        // Reached when only the engagement part was present.
        if (null == target) {
            return FORMAT;
        }

        // Scores above 60 fall back to the default text: a weakest score of 61 returns it, while
        // 60 goes on to the label checks.
        if (target.rowIndex > 60) {
            return FORMAT;
        }

        if (ValidationUtils.equals(target.label, mContext.getString(R.string.dashboard_user_credit_item_consumption))) {
            return LABEL_1;
        }

        if (ValidationUtils.equals(target.label, mContext.getString(R.string.dashboard_user_credit_item_credit))) {
            return LABEL_2;
        }

        if (ValidationUtils.equals(target.label, mContext.getString(R.string.dashboard_user_credit_item_asset))) {
            return LABEL_3;
        }

        if (ValidationUtils.equals(target.label, mContext.getString(R.string.dashboard_user_credit_item_income))) {
            return LABEL_4;
        }

        return FORMAT;
    }

    @Override
    public void onClick(View v) {
        // Taps act only when the context is an activity, since each screen is started from it.
        if (null == mContext || !(mContext instanceof Activity)) {
            return;
        }

        Activity activity = (Activity)mContext;
        // Buttons are told apart first by id, then by the text bindCredit last put on them; a text
        // that matches none of the cases does nothing.
        if (v.getId() == R.id.dashboard_user_credit_apply) {
            if (!(v instanceof TextView)) {
                return;
            }

            // Reads the label the button shows now, as set by bindCredit.
            String label = ((TextView)v).getText().toString();
            // The plain apply text opens the web page at the loan path, with no action bar.
            if (ValidationUtils.equals(label, mContext.getString(R.string.dashboard_user_apply))) {
                ActionTracker.trackActionWithValue(57, 0L);

                Intent intent = DeviceInfo.createActivityIntent(mContext, WebActivity_.class);
                intent.putExtra("PushOpenUrl", AppGlobals.getWebSite() + "/loan");
                intent.putExtra("hasActionBar", false);

                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.keep_static);

            } else if (ValidationUtils.equals(label, mContext.getString(R.string.dashboard_user_apply_amount))) {
                // The apply-amount text opens SelectImpAccountActivity_ with ekGoLastActivitys
                // set.
                ActionTracker.trackAction(58);

                Intent intent = DeviceInfo.createActivityIntent(mContext, SelectImpAccountActivity_.class);
                intent.putExtra("ekGoLastActivitys", true);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.keep_static);
            }

        } else if (v.getId() == R.id.dashboard_user_credit_loan) {
            if (!(v instanceof TextView)) {
                return;
            }

            String label = ((TextView)v).getText().toString();
            // Loan details opens the same web page as the apply text, logged with value 1 instead
            // of 0.
            if (ValidationUtils.equals(label, mContext.getString(R.string.dashboard_user_loan_detail))) {
                ActionTracker.trackActionWithValue(57, 1L);

                Intent intent = DeviceInfo.createActivityIntent(mContext, WebActivity_.class);
                intent.putExtra("PushOpenUrl", AppGlobals.getWebSite() + "/loan");
                intent.putExtra("hasActionBar", false);

                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.keep_static);

            } else if (ValidationUtils.equals(label, mContext.getString(R.string.dashboard_user_loan_process))) {
                // Loan in progress opens the detail page under the loan path.
                ActionTracker.trackAction(59);

                Intent intent = DeviceInfo.createActivityIntent(mContext, WebActivity_.class);
                intent.putExtra("PushOpenUrl", AppGlobals.getWebSite() + "/loan/detail");
                intent.putExtra("hasActionBar", false);

                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.keep_static);

            } else if (ValidationUtils.equals(label, mContext.getString(R.string.dashboard_user_credit_modify))) {
                // Modify and submit both open SelectImpAccountActivity_, but they are logged as
                // different actions.
                ActionTracker.trackAction(58);

                Intent intent = DeviceInfo.createActivityIntent(mContext, SelectImpAccountActivity_.class);
                intent.putExtra("ekGoLastActivitys", true);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.keep_static);

            } else if (ValidationUtils.equals(label, mContext.getString(R.string.dashboard_user_credit_submit))) {
                ActionTracker.trackAction(56);

                Intent intent = DeviceInfo.createActivityIntent(mContext, SelectImpAccountActivity_.class);
                intent.putExtra("ekGoLastActivitys", true);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.keep_static);
            }
        }
    }
}
