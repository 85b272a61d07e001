/*
 * Weighs a position analysis by the absolute size of its money amount.
 */
package unnamed;

import com.lanrovan.csw.protocols.vo.dashboard.PositionAnalysis;

class AbsMoneyConverter implements Weigher<PositionAnalysis> {
    final AssetsDistributionView distributionView;

    AbsMoneyConverter(AssetsDistributionView assetsDistributionView) {
        this.distributionView = assetsDistributionView;
    }

    @Override
    public double weigh(PositionAnalysis p) {
        // A null analysis weighs 0.0, and money of -500 weighs 500.0.
        return p == null ? 0.0d : Math.abs(p.money);
    }
}
