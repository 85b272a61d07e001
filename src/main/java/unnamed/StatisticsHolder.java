package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.csw.protocols.vo.AssetStatistics;

/**
 * Totals row of the accounts tab: total assets, net assets and debt (amounts in fen).
 */
class StatisticsHolder {
    private TextView assetsView;
    private TextView netView;
    private TextView debtView;

    StatisticsHolder() {
    }

    public View createView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.lay_asset_statistics, null);
        assetsView = (TextView) rootView.findViewById(R.id.statistics_assets);
        netView = (TextView) rootView.findViewById(R.id.statistics_net);
        debtView = (TextView) rootView.findViewById(R.id.statistics_debt);
        return rootView;
    }

    /** A null value shows zero everywhere. */
    public void bind(AssetStatistics statistics) {
        long assets = statistics == null ? 0 : statistics.assets;
        long net = statistics == null ? 0 : statistics.current;
        long debt = statistics == null ? 0 : statistics.debt;
        assetsView.setText(BankDisplayUtils.formatYuan(assets));
        netView.setText(BankDisplayUtils.formatYuan(net));
        netView.setTextColor(BankDisplayUtils.getTrendColor(net));
        debtView.setText(BankDisplayUtils.formatYuan(Math.abs(debt)));
    }
}
