/*
 * Shows three figures of an asset statistics panel: createView inflates the layout and caches the
 * text views, and bind fills them, so createView has to run first.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.csw.protocols.vo.AssetStatistics;

public class AssetStatisticsView {
    private View rootView;
    private TextView assetsView;
    private TextView currentView;
    private TextView debtView;

    public View createView(LayoutInflater inf) {
        rootView = inf.inflate(R.layout.asset_statistics, null);
        assetsView = (TextView) rootView.findViewById(R.id.assets_value);
        currentView = (TextView) rootView.findViewById(R.id.current_value);
        debtView = (TextView) rootView.findViewById(R.id.debt_value);
        return rootView;
    }

    public void bind(AssetStatistics statistics) {
        // Null statistics put a dash placeholder in all three fields instead of leaving old
        // values.
        if(statistics == null) {
            assetsView.setText("----");
            currentView.setText("----");
            debtView.setText("----");
            return;
        }

        assetsView.setText(BankDisplayUtils.formatMoneyWithUnit(statistics.assets));
        currentView.setText(BankDisplayUtils.formatMoneyWithUnit(statistics.current));
        // Debt gets a leading minus sign here, so it reads as an amount owed next to assets and
        // current.
        debtView.setText("-" + BankDisplayUtils.formatMoneyWithUnit(statistics.debt));
    }
}
