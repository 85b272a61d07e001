package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;
import com.lanrovan.csw.protocols.vo.AssetStatistics;

/** The accounts tab's totals row: assets, debts and net assets. */
public class AssetHeaderHolder {
    private TextView assets;
    private TextView debt;
    private TextView net;

    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.lay_asset_header, parent, false);
        assets = (TextView) v.findViewById(R.id.tvTotalAssets);
        debt = (TextView) v.findViewById(R.id.tvTotalDebt);
        net = (TextView) v.findViewById(R.id.tvNetAssets);
        return v;
    }

    public void bind(AssetStatistics statistics) {
        AssetStatistics s = statistics == null ? new AssetStatistics() : statistics;
        assets.setText(MoneyFormatter.format(s.assets));
        debt.setText(MoneyFormatter.format(s.debt));
        net.setText(MoneyFormatter.format(s.current));
    }
}
