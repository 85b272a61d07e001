/*
 * Shows one position recommendation with its risk level, name, profit rate and level badge, plus a
 * fund section that is either loading or filled with product details. bind and bindFund store
 * their data as view tags, and onClick reads those tags back by view id. The card opens the
 * finances tab of the main screen, the help button opens the help URL in a web screen, and the
 * fund entry opens a fund detail screen. The context is kept through a WeakReference, so each
 * launch first checks that it is still an Activity; a failed card or fund launch shows a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.JalvotraFundShowActivity_;
import com.jalvotra.moneymgr.app.act.MainActivity_;
import com.jalvotra.moneymgr.app.act.WebActivity_;
import com.lanrovan.money.position.vo.PositionRecommendation;

import java.lang.ref.WeakReference;

public class RecommendationDetailCard implements View.OnClickListener,
        PositionRecommendationView {
    private WeakReference<Context> contextRef;
    private View root;
    private View contentView;
    private View fundCard;
    private View fundEntryView;
    private View emptyView;
    private ImageView riskIcon;
    private TextView nameText;
    private TextView profitText;
    private TextView amountText;
    private TextView unitText;
    private TextView dateText;
    private TextView rateText;
    private ImageView levelIcon;
    private View detailView;
    private View helpButton;

    public RecommendationDetailCard(LayoutInflater inflater, Context context) {
        contextRef = new WeakReference<Context>(context);
        this.initViews(inflater);
    }

    @Override
    public View getView() {
        return root;
    }
    
    /**
     * The layout is inflated without a parent, so the caller attaches getView() itself. All three
     * tappable views route their clicks to onClick.
     */
    private void initViews(LayoutInflater inflater) {
        root = inflater.inflate(R.layout.position_recommendation_card, null);
        riskIcon = (ImageView) root.findViewById(R.id.risk_icon);
        nameText = (TextView) root.findViewById(R.id.prod_name);
        profitText = (TextView) root.findViewById(R.id.annual_profit_rate);
        levelIcon = (ImageView) root.findViewById(R.id.jalvotra_level);
        fundCard = root.findViewById(R.id.layout_fund);
        detailView = root.findViewById(R.id.prod_detail);
        contentView = root.findViewById(R.id.layout_fund_content);
        emptyView = root.findViewById(R.id.layout_loading);
        amountText = (TextView) root.findViewById(R.id.buy_amount);
        unitText =  (TextView) root.findViewById(R.id.fee_rule_desc);
        dateText =  (TextView) root.findViewById(R.id.buy_date);
        rateText =  (TextView) root.findViewById(R.id.cai_fee_rate);
        fundEntryView = (View) root.findViewById(R.id.fund_entry);
        helpButton = root.findViewById(R.id.help_button);
        
        fundCard.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        fundEntryView.setOnClickListener(this);
    }

    @Override
    public void bind(PositionRecommendation result) {
        // Set before the null check, so bind(null) clears the card's tag and later taps on the
        // card do nothing.
        fundCard.setTag(result);

        if (result != null) {
            // Risk levels A to E each pick their own icon. Any other value hides the icon with
            // INVISIBLE, which keeps its space in the layout.
            if (ValidationUtils.equals(result.riskLevel, "A")) {
                riskIcon.setImageResource(R.drawable.ic_risk_a);
                ViewUtils.setVisible(riskIcon);
            } else if (ValidationUtils.equals(result.riskLevel, "B")) {
                riskIcon.setImageResource(R.drawable.ic_risk_b);
                ViewUtils.setVisible(riskIcon);
            } else if (ValidationUtils.equals(result.riskLevel, "C")) {
                riskIcon.setImageResource(R.drawable.ic_risk_c);
                ViewUtils.setVisible(riskIcon);
            } else if (ValidationUtils.equals(result.riskLevel, "D")) {
                riskIcon.setImageResource(R.drawable.ic_risk_d);
                ViewUtils.setVisible(riskIcon);
            } else if (ValidationUtils.equals(result.riskLevel, "E")) {
                riskIcon.setImageResource(R.drawable.ic_risk_e);
                ViewUtils.setVisible(riskIcon);
            } else {
                ViewUtils.setInvisible(riskIcon);
            }
            
            nameText.setText(ValidationUtils.nullToEmpty(result.name));
            profitText.setText(ValidationUtils.nullToEmpty(result.profitRate));
            
            // Only a level equal to this string gets the first badge background; every other value
            // gets the second.
            if (ValidationUtils.equals(result.level, "推荐")) {
                levelIcon.setBackgroundResource(R.drawable.ic_tuijian_bg);
            } else {
                levelIcon.setBackgroundResource(R.drawable.ic_guanzhu_bg);
            }
            
            // Each bind collapses detailView again; hideDetail is what makes it visible.
            ViewUtils.setGone(detailView);
            // The URL reaches onClick as the help button's tag, and an empty URL removes the
            // button entirely.
            helpButton.setTag(result.helpURL);
            if (ValidationUtils.isEmpty((CharSequence) result.helpURL))
                ViewUtils.setGone(helpButton);
            else
                ViewUtils.setVisible(helpButton);
        }
    }
    
    public void hideDetail() {
        // Makes detailView visible; the next bind collapses it again.
        ViewUtils.setVisible(detailView);
    }
    
    public void bindFund(ProductInfo prod, boolean isLoading) {
        // While loading, the fund content is hidden and emptyView is shown.
        if (isLoading) {
            ViewUtils.setVisible(emptyView);
            ViewUtils.setGone(contentView);
        } else {
            // The tag is updated only outside the loading state, so a tap on the fund entry while
            // loading still carries the previous product.
            fundEntryView.setTag(prod);
            if (prod == null) {
                // With no product the content stays collapsed, but the loading view is still
                // removed below, leaving the section empty.
                ViewUtils.setGone(contentView);
            } else {
                // amountText gets the product name, unitText gets minimumRate, dateText gets
                // buyQuantity, and rateText is built from minimumInvestment and investmentHorizon.
                amountText.setText(prod.name);
                unitText.setText(prod.minimumRate);
                dateText.setText(Integer.toString(prod.buyQuantity));
                rateText.setText(prod.minimumInvestment
                        + prod.investmentHorizon);
                ViewUtils.setVisible(contentView);
            }
            ViewUtils.setGone(emptyView);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches on view id. Each branch acts only on a tag of the expected type, so a missing
        // or wrong-typed tag turns the tap into a no-op.
        if (id == R.id.layout_fund) {
            Object tag = v.getTag();
            if (tag != null && tag instanceof PositionRecommendation) {
                PositionRecommendation recommend = (PositionRecommendation) tag;
                // A false return means the context was gone or not an Activity, and the user gets
                // a toast instead.
                if (!openMainTab(recommend)) {
                    AppGlobals.showToast("无法访问理财超市");
                }
            }
        } else if (id == R.id.help_button) {
            Context c = (contextRef != null ? contextRef.get() : null);
            if (c != null && c instanceof Activity) {
                Object tag = v.getTag();
                // The help URL comes from the tag set in bind. It must be a non-empty String
                // before the web screen is opened with it under PushOpenUrl.
                if (tag != null && tag instanceof String) {
                    String url = (String) tag;

                    if (!ValidationUtils.isEmpty((CharSequence) url)) {
                        Activity act = (Activity) c;
                        Intent intent = DeviceInfo.createActivityIntent(act, WebActivity_.class);
                        intent.putExtra("PushOpenUrl", url);
                        act.startActivity(intent);
                        act.overridePendingTransition(R.anim.slide_in_right, R.anim.non);
                    }
                }
            }
        } else if (id == R.id.fund_entry) {
            Object tag = v.getTag();
            if (tag != null && tag instanceof ProductInfo) {
                if (!openFundDetail((ProductInfo) tag)) {
                    AppGlobals.showToast("无法访问理财超市");
                }
            }
        }
    }
    
    private boolean openFundDetail(ProductInfo product) {
        if (product == null)
            return false;

        Context c = (contextRef != null ? contextRef.get() : null);
        if (c != null && c instanceof Activity) {
            // Tracking happens only after the product and Activity checks have passed.
            ActionTracker.trackAction(68);

            Activity act = (Activity) c;
            // The web fragment is loaded with the product's mapped request and registered with the
            // network module's preference sync. The id that register returns is passed to the
            // launched fund screen as ekFragmentRequestId.
            FinancialWebFragment web = new FinancialWebFragment();
            web.loadFromTarget(FundRequestMapper.map(product));
            
            Intent intent = DeviceInfo.createActivityIntent(act, JalvotraFundShowActivity_.class);
            intent.putExtra("ekFragmentRequestId", AppGlobals.getNetworkModule().getPreferenceSync().register(web));
            act.startActivity(intent);
            act.overridePendingTransition(R.anim.slide_in_right, R.anim.non);
            return true;
        }
        return false;
    }
    
    private boolean openMainTab(PositionRecommendation item) {
        if (item == null)
            return false;

        Context c     = (contextRef != null ? contextRef.get() : null);
        
        if (c != null && c instanceof Activity) {
            // Tracks the tap with the recommendation's name, then opens the main screen with
            // mainShowTab set to tabFinances.
            ActionTracker.trackEventWithType(66, item.name);

            Activity act = (Activity) c;
            Intent intent = DeviceInfo.createActivityIntent(act, MainActivity_.class);
            Bundle b = new Bundle();
            b.putString("mainShowTab", "tabFinances");
            intent.putExtras(b);

            act.startActivity(intent);
            act.overridePendingTransition(R.anim.slide_in_right, R.anim.non);            
            return true;
        }
        return false;
    }
}
