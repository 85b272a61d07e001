/*
 * Builds a card with a recommendation text and a buy button. bind fills in the text, and tapping
 * the button opens the account selection screen with a slide transition. The context is held
 * through a WeakReference, so each tap re-checks that it still refers to an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.SelectImpAccountActivity_;
import com.lanrovan.money.position.vo.PositionRecommendation;

import java.lang.ref.WeakReference;

public class PositionRecommendationCard implements View.OnClickListener,
        PositionRecommendationView {
    private WeakReference<Context> contextRef;
    private View root;
    private TextView recommendText;
    
    public PositionRecommendationCard(LayoutInflater inflater, Context context) {
        contextRef = new WeakReference<Context>(context);
        this.initViews(inflater);
    }

    @Override
    public View getView() {
        return root;
    }

    private void initViews(LayoutInflater inflater) {
        root = inflater.inflate(R.layout.position_recommend_card, null);
        recommendText = (TextView) root.findViewById(R.id.recommend_text);
        root.findViewById(R.id.buy_button).setOnClickListener(this);
    }

    @Override
    public void bind(PositionRecommendation result) {
        if (result != null) {
            // A null result leaves the previous text unchanged; a null recommendInfo shows as
            // empty.
            recommendText.setText(ValidationUtils.nullToEmpty(result.recommendInfo));
        }
    }

    @Override
    public void onClick(View v) {
        Context c = (contextRef != null ? contextRef.get() : null);
        // The launch is skipped when the context is gone or is not an Activity. Otherwise the tap
        // is tracked first, and the boolean extra ekGoLastActivitys is set to true.
        if (c != null && c instanceof Activity) {
            ActionTracker.trackAction(67);

            Activity act = (Activity) c;
            Intent intent = DeviceInfo.createActivityIntent(act, SelectImpAccountActivity_.class);
            intent.putExtra("ekGoLastActivitys", true);
            act.startActivity(intent);
            act.overridePendingTransition(R.anim.slide_in_right, R.anim.non);
        }
    }

}
