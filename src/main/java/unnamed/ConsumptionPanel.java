/*
 * Shows the monthly consumption card: a pie chart of spending by category with a budget line below
 * it, and a pillar chart of money flowing in and out. bind chooses between an empty card that
 * links to account import and the filled card. For the filled card it runs updateConsumption, then
 * updateRunning. Clicks on either chart post a tab-switch event on the app event bus, while a
 * click on the budget line opens the budget setup screen. The context saved by createView supplies
 * strings and resources and launches screens.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.SetBudgetActivity_;
import com.jalvotra.moneymgr.ui.widget.chart.ConsumePillarChart;
import com.jalvotra.moneymgr.ui.widget.chart.PieChart;
import com.lanrovan.csw.protocols.vo.dashboard.AnnualConsumptionAnalysis;
import com.lanrovan.csw.protocols.vo.dashboard.CategoryStatistical;
import com.lanrovan.csw.protocols.vo.dashboard.Consumption;
import com.lanrovan.csw.protocols.vo.dashboard.MoneyRunning;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ConsumptionPanel implements View.OnClickListener {
    private View root;
    private TextView titleText, budgetText;
    private ConsumePillarChart monthChart;
    private PieChart categoryChart;
    Context context;

    public View createView(LayoutInflater inflater, Context context) {
        this.context = context;
        root = inflater.inflate(R.layout.consumption_panel_layout, null);
        titleText = (TextView) root.findViewById(R.id.consumption_title_text);
        monthChart = (ConsumePillarChart) root.findViewById(R.id.consumption_month_chart);
        categoryChart = (PieChart) root.findViewById(R.id.consumption_chart);
        budgetText = (TextView) root.findViewById(R.id.consumption_budget_text);
        monthChart.setOnClickListener(this);
        categoryChart.setOnClickListener(this);
        budgetText.setOnClickListener(this);
        return root;
    }

    /**
     * A null consumption or a null category list shows the empty card. An empty but non-null list
     * still takes the filled path and leaves the pie chart without data.
     */
    public void bind(MoneyRunning m, Consumption data, AnnualConsumptionAnalysis annualData) {
        if (data == null || data.consumes == null) {
            showEmpty();
            return;
        }
        ViewUtils.setGone(root.findViewById(R.id.consumption_card_empty_root));
        ViewUtils.setVisible(root.findViewById(R.id.consumption_card_root));
        updateConsumption(data, annualData);
        updateRunning(m);
    }

    private void showEmpty() {
        titleText.setText(context.getString(R.string.consumption_title_text, DateTime.now().getMonthOfYear()));

        ViewUtils.setGone(root.findViewById(R.id.consumption_card_root));
        ViewUtils.setVisible(root.findViewById(R.id.consumption_card_empty_root));
        ViewUtils.setGone(budgetText);

        root.findViewById(R.id.consumption_card_join_account).setOnClickListener(new ImportAccountClickListener(this));
    }

    public void updateRunning(MoneyRunning data) {
        // All four flows must be present; otherwise the pillar chart is cleared.
        if (data == null || data.comeIn == null || data.comeOut == null || data.shiftIn == null || data.shiftOut == null) {
            monthChart.setData(null);
            return;
        }
        List<PillarItem> items = new ArrayList<>();

        PillarItem item = new PillarItem();
        item.liftValue = data.comeIn == null ? 0 : data.comeIn.amount;
        item.liftName = data.comeIn == null ? "- -" : data.comeIn.name;
        // Colors come from getTrendColor on the negated amount, so an amount of 500 is colored as
        // -500 would be.
        item.liftColor = BankDisplayUtils.getTrendColor(-1 * item.liftValue);

        item.rightValue = data.comeOut == null ? 0 : data.comeOut.amount;
        item.rightName = data.comeOut == null ? "- -" : data.comeOut.name;
        item.rightColor = BankDisplayUtils.getTrendColor(-1 * item.rightValue);
        items.add(item);

        // The first pillar paired comeIn on the left with comeOut on the right; this one pairs
        // shiftIn with shiftOut.
        item = new PillarItem();
        item.liftValue = data.shiftIn == null ? 0 : data.shiftIn.amount;
        item.liftName = data.shiftIn == null ? "- -" : data.shiftIn.name;
        item.liftColor = BankDisplayUtils.getTrendColor(-1 * item.liftValue);

        item.rightValue = data.shiftOut == null ? 0 : data.shiftOut.amount;
        item.rightName = data.shiftOut == null ? "- -" : data.shiftOut.name;
        item.rightColor = BankDisplayUtils.getTrendColor(-1 * item.rightValue);
        items.add(item);

        monthChart.setData(items);
    }

    public void updateConsumption(Consumption data, AnnualConsumptionAnalysis annualData) {
        Long consumeCount = null;
        Long consume = null;
        int month = DateTime.now().getMonthOfYear();
        if (data == null || CollectionUtils.isEmpty(data.consumes)) {
            categoryChart.setDate(null);
        } else {
            // The month comes from the last two digits of ym, so a ym ending in 07 gives 7;
            // without categories the current month is kept.
            month = data.ym % 100;
            RankedItemList list = new RankedItemList();
            for (CategoryStatistical t : data.consumes) {
                ChartItem e = toEntry(t);
                if (e != null) {
                    list.addItem(e);
                    // The total starts as null and stays null if every row is null. That later
                    // selects the set-budget prompt and a "- -" center text.
                    if (consumeCount == null) {
                        consumeCount = Long.valueOf(e.value);
                    } else {
                        consumeCount = Long.valueOf(consumeCount.longValue() + e.value);
                    }
                }
            }
            categoryChart.setDate(list.getItems());
            consume = consumeCount;
        }
        titleText.setText(context.getString(R.string.consumption_title_text, month));
        ViewUtils.setVisible(budgetText);
        Long rateVal = null;
        Drawable text = null;
        Drawable rightIcon;
        // Without a total or an annual budget, the line invites the user to set a budget, coloring
        // its last 6 characters green.
        if (consume == null || annualData == null || annualData.annualBudget == null) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(this.context.getString(R.string.consumption_set_budget));
            ssb.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.green)), ssb.length() - 6, ssb.length(), 34);
            budgetText.setText(ssb);
            rightIcon = context.getResources().getDrawable(R.drawable.setting_arrow);
            rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
        } else {
            long consume2 = consume.longValue();
            // The monthly budget is the annual one divided by 12 in long division. For example,
            // 1,200,000 yearly gives 100,000 per month, so spending 45,000 gives rate 45 and
            // remain 55,000. An annual budget under 12 makes the monthly share 0; the double
            // division then yields infinity or NaN, which the cast turns into Long.MAX_VALUE or 0.
            rateVal = (long) Math.abs(((double) consume2) / (annualData.annualBudget.longValue() / 12) * 100.0d);
            long remain = Math.abs(annualData.annualBudget.longValue() / 12) - Math.abs(consume2);
            SpannableStringBuilder spanSb;
            if (remain >= 0) {
                // Spending exactly the monthly budget leaves remain 0 and rate 100, which is shown
                // as 99 while not over budget.
                if (rateVal == 100) {
                    rateVal = 99L;
                }
                spanSb = new SpannableStringBuilder(this.context.getString(R.string.consumption_budget_surplus, month, BankDisplayUtils.formatYuan(remain)));
                // The first 7 characters keep the default color and the rest is highlighted.
                spanSb.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.budget_surplus)), 7, spanSb.length(), 34);
                budgetText.setText(spanSb);
            } else {
                spanSb = new SpannableStringBuilder(this.context.getString(R.string.consumption_budget_over, month, BankDisplayUtils.formatYuan(remain)));
                spanSb.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.red)), 7, spanSb.length(), 34);
                budgetText.setText(spanSb);
                // Over budget adds an up arrow on the left; the right-hand icon is set in both
                // budget branches.
                text = context.getResources().getDrawable(R.drawable.ic_arow_up);
                text.setBounds(0, 0, text.getMinimumWidth(), text.getMinimumHeight());
            }
            rightIcon = this.context.getResources().getDrawable(R.drawable.border_left);
            rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
        }
        budgetText.setCompoundDrawables(text, null, rightIcon, null);
        // rateVal stays null when no budget applies.
        categoryChart.setCenterText(consume == null ? "- -" : BankDisplayUtils.formatMoneyWithUnit(consume), context.getString(R.string.consumption_month_text, month), rateVal);
        // The whole card is hidden when the pie chart has no data.
        if (categoryChart.hasData()) {
            ViewUtils.setVisible(root);
        } else {
            ViewUtils.setGone(root);
        }
    }

    /**
     * Converts one category row to a pie entry holding its absolute amount. A null row gives null,
     * and a bad color falls back to the fixed value.
     */
    private ChartItem toEntry(CategoryStatistical statis) {
        if (statis == null) {
            return null;
        }
        ChartItem e = new ChartItem();
        try {
            e.color = Color.parseColor(statis.categoryShowColor);
        } catch (Throwable th) {
            e.color = -7829368;
        }
        e.value = Math.abs(statis.amount);
        e.name = statis.categoryName;
        return e;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing unless the saved context is an Activity.
        if (this.context != null && (this.context instanceof Activity)) {
            Activity activity = (Activity) this.context;
            if (v.getId() == R.id.consumption_budget_text) {
                activity.startActivity(DeviceInfo.createActivityIntent(activity, SetBudgetActivity_.class));
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } else if (v.getId() == R.id.consumption_chart) {
                // Both chart clicks post the same tabFlows event with ekFromShowTab set to 2; they
                // differ only in the tracked action id.
                ActionTracker.trackAction(86);
                NamedBundle tabEvent = new NamedBundle("tabFlows");
                Bundle eb = new Bundle();
                eb.putInt("ekFromShowTab", 2);
                tabEvent.setExtras(eb);
                AppGlobals.getEventBus().post(tabEvent);
            } else if (v.getId() == R.id.consumption_month_chart) {
                ActionTracker.trackAction(85);
                NamedBundle tabEvent2 = new NamedBundle("tabFlows");
                Bundle eb2 = new Bundle();
                eb2.putInt("ekFromShowTab", 2);
                tabEvent2.setExtras(eb2);
                AppGlobals.getEventBus().post(tabEvent2);
            }
        }
    }
}
