package unnamed;

/**
 * The one header item of the asset list (the AssetHeaderVM the presenter fills).
 */
public class AssetHeaderItem extends AssetHeaderVM {
    public static final AssetHeaderItem INSTANCE = new AssetHeaderItem();

    private AssetHeaderItem() {
        order = -1;
    }

    /** The total for the title bar, "--" before the first load. */
    public String getTotalText() {
        return totalAssets.isEmpty() ? "--" : totalAssets;
    }

    void update(String total, String yesterday, String accumulated, String incomeUrl) {
        this.totalAssets = total;
        this.yesterdayEarnings = yesterday;
        this.accumulatedIncome = accumulated;
        this.incomeUrl = incomeUrl;
    }
}
