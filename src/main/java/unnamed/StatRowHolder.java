/*
 * Holds the views of one statistics row, looked up once by the ids given to the constructor. bind
 * fills them with a color bar, a name, a percentage and an amount scaled to a unit.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

class StatRowHolder {
    View colorBar;
    TextView nameView;
    TextView percentView;
    TextView amountView;
    TextView unitView;

    final AssetsDistributionView distributionView;
    
    StatRowHolder(AssetsDistributionView assetsDistributionView, int colorBarId, int nameViewId, int percentViewId, int amountViewId, int unitViewId, View view) {
        this.distributionView = assetsDistributionView;
        this.colorBar = view.findViewById(colorBarId);
        this.nameView = (TextView) view.findViewById(nameViewId);
        this.percentView = (TextView) view.findViewById(percentViewId);
        this.amountView = (TextView) view.findViewById(amountViewId);
        this.unitView = (TextView) view.findViewById(unitViewId);
    }

    void bind(String colorStr, String name, Integer percent, Long amount) {
        // An empty or unparseable color leaves the bar's previous background unchanged.
        if (ValidationUtils.isNotEmpty(colorStr)) {
            try {
                int colorInt = Color.parseColor(colorStr);
                this.colorBar.setBackgroundColor(colorInt);
            } catch (Throwable th) {
            }
        }
        this.nameView.setText(ValidationUtils.nullToEmpty(name));
        // A missing percentage or amount shows the bc_empty string; a missing amount also hides
        // the unit.
        if (percent == null) {
            this.percentView.setText(R.string.bc_empty);
        } else {
            this.percentView.setText(percent + "%");
        }
        if (amount == null) {
            this.amountView.setText(R.string.bc_empty);
            ViewUtils.setGone(this.unitView);
            return;
        }
        String str;
        DecimalFormat df = new DecimalFormat("0.00");
        TextView textView = this.amountView;
        if (amount < 1000000) {
            str = BankDisplayUtils.formatYuan(amount.longValue());
        } else {
            str = df.format(amount / 1E06);
        }
        textView.setText(str);
        // From 10,000,000,000 up, the amount is divided by 1e10 and shown with unit 亿, so
        // 25,000,000,000 becomes 2.50.
        if (amount >= 10000000000L) {
            this.unitView.setText("亿");
            ViewUtils.setVisible(this.unitView);
            this.amountView.setText(df.format(amount / 1E10));
        } else if (amount >= 1000000) {
            this.unitView.setText("万");
            ViewUtils.setVisible(this.unitView);
            this.amountView.setText(df.format(amount / 1E06));
        } else {
            ViewUtils.setGone(this.unitView);
            this.amountView.setText(BankDisplayUtils.formatYuan(amount.longValue()));
        }
    }
}
