/*
 * Inflates a credit card chart row once in createView and fills it from a CreditCardMonthItem in
 * bind. bind writes through the view and context fields that createView stores, so createView must
 * run first. The month number goes through ValidationUtils.fixLength with length 2. The item's
 * descriptionType picks one of three colour schemes, and the badge background marks whether the
 * entry is the current one.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class CardItemBinder implements ItemBinder<CreditCardMonthItem> {

    private View rootView;
    private TextView dayText;
    private TextView amountText;
    private TextView titleText;
    private TextView subtitleText;
    private TextView badge;
    private Context context;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        // The context is kept here because bind needs it for resource colour lookups and receives
        // no view of its own.
        context = viewGroup.getContext();
        rootView = inflater.inflate(R.layout.card_chart_item, null);
        dayText = (TextView)rootView.findViewById(R.id.month_chart_item_day_text);
        amountText = (TextView)rootView.findViewById(R.id.item_day_change);
        titleText = (TextView)rootView.findViewById(R.id.month_card_item_title);
        subtitleText = (TextView)rootView.findViewById(R.id.month_card_item_value);
        badge = (TextView)rootView.findViewById(R.id.month_ist_item_badge);
        return rootView;
    }

    @Override
    public void bind(CreditCardMonthItem item, boolean isCurrent, int position) {
        // A null item leaves every view showing whatever the previous bind put there.
        if (item == null) return;
        dayText.setText(ValidationUtils.fixLength(String.valueOf(item.month), 2));
        titleText.setText(item.periodText);
        amountText.setText(item.amountText);
        subtitleText.setText(item.description);

        // descriptionType 1 draws the amount in getTrendColor(-1) and the subtitle in white. Type
        // 2 draws both in getTrendColor(-1). Any other value, 0 included, draws both in white.
        if (item.descriptionType == 1) {
            int lightColor = context.getResources().getColor(R.color.white);
            int darkColor = BankDisplayUtils.getTrendColor(-1);
            amountText.setTextColor(darkColor);
            subtitleText.setTextColor(lightColor);
        } else if (item.descriptionType == 2) {
            int darkColor = BankDisplayUtils.getTrendColor(-1);
            amountText.setTextColor(darkColor);
            subtitleText.setTextColor(darkColor);
        } else {
            int lightColor = context.getResources().getColor(R.color.white);
            amountText.setTextColor(lightColor);
            subtitleText.setTextColor(lightColor);
        }

        // isCurrent only switches the badge between the two background drawables.
        if (isCurrent) {
            badge.setBackgroundResource(R.drawable.bg_month_chart_backyard_current);
        } else {
            badge.setBackgroundResource(R.drawable.bg_month_chart_backyard);
        }
    }

}
