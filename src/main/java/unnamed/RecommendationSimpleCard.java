/*
 * Shows one position recommendation as a compact card with a risk icon, name, profit rate, level
 * badge and an optional help button. bind stores the recommendation on the card and its help URL
 * on the button as view tags. onClick reads those tags back by view id to open either the finances
 * tab of the main screen or the help page in a web screen. The context is held weakly, and each
 * launch checks that it is still an Activity.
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

import com.jalvotra.moneymgr.app.act.MainActivity_;
import com.jalvotra.moneymgr.app.act.WebActivity_;
import com.lanrovan.money.position.vo.PositionRecommendation;

import java.lang.ref.WeakReference;

public class RecommendationSimpleCard implements View.OnClickListener, PositionRecommendationView {
    private WeakReference<Context> contextRef;
    private View root;
    private View fundCard;
    private ImageView riskIcon;
    private TextView nameText;
    private TextView profitText;
    private ImageView levelIcon;
    private View detailView;
    private View helpButton;

    public RecommendationSimpleCard(LayoutInflater inflater, Context context) {
        contextRef = new WeakReference<Context>(context);
        this.initViews(inflater);
    }
    
    @Override
    public View getView() {
        return root;
    }
    
    /**
     * The layout is inflated with no parent, so the caller attaches getView() itself. Only the
     * card and the help button get click listeners.
     */
    private void initViews(LayoutInflater inflater) {
        root = inflater.inflate(R.layout.position_recommendation_simple_card, null);
        riskIcon = (ImageView) root.findViewById(R.id.risk_icon);
        nameText = (TextView) root.findViewById(R.id.prod_name);
        profitText = (TextView) root.findViewById(R.id.annual_profit_rate);
        levelIcon = (ImageView) root.findViewById(R.id.jalvotra_level);
        fundCard = root.findViewById(R.id.layout_fund);
        detailView = root.findViewById(R.id.prod_detail);
        helpButton = root.findViewById(R.id.help_button);
        
        fundCard.setOnClickListener(this);
        helpButton.setOnClickListener(this);
    }
    
    @Override
    public void bind(PositionRecommendation result) {
        // Stored even when null, which turns later card taps into no-ops.
        fundCard.setTag(result);

        if (result != null) {
            // Only A, B, C, D and E map to icons; anything else makes the icon invisible while it
            // still occupies its space.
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
            
            // A match on this level string picks the first badge background; any other value gets
            // the second.
            if (ValidationUtils.equals(result.level, "推荐")) {
                levelIcon.setBackgroundResource(R.drawable.ic_tuijian_bg);
            } else {
                levelIcon.setBackgroundResource(R.drawable.ic_guanzhu_bg);
            }
            
            // detailView is collapsed on every bind, and hideDetail reverses that.
            ViewUtils.setGone(detailView);
            helpButton.setTag(result.helpURL);
            // An empty help URL removes the button, so no tap can reach the help branch with that
            // empty tag.
            if (ValidationUtils.isEmpty((CharSequence) result.helpURL))
                ViewUtils.setGone(helpButton);
            else
                ViewUtils.setVisible(helpButton);
        }
    }
    
    public void hideDetail() {
        ViewUtils.setVisible(detailView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Card taps go through openMainTab with the tagged recommendation, and a false result
        // shows a toast.
        if (id == R.id.layout_fund) {
            Object tag = v.getTag();
            if (tag != null && tag instanceof PositionRecommendation) {
                PositionRecommendation recommend = (PositionRecommendation) tag;
                if (!openMainTab(recommend)) {
                    AppGlobals.showToast("无法访问理财超市");
                }
            }
        } else if (id == R.id.help_button) {
            Context c = (contextRef != null ? contextRef.get() : null);
            // The help page opens only when the context is still an Activity and the tag is a
            // non-empty String, which is passed as PushOpenUrl.
            if (c != null && c instanceof Activity) {
                Object tag = v.getTag();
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
        }
    }

    private boolean openMainTab(PositionRecommendation item) {
        // Returns false for a null item, or when the context is gone or not an Activity; the
        // caller turns that result into a toast.
        if (item == null)
            return false;

        Context c = (contextRef != null ? contextRef.get() : null);
        if (c != null && c instanceof Activity) {
            // The tap is tracked with the item's name before the main screen is opened on
            // tabFinances through the mainShowTab extra.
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
