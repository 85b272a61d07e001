package unnamed;

import android.view.Gravity;
import android.view.View;

import com.finance.asset.presentation.main.AssetFragment;

import java.util.Collections;
import java.util.Map;

/**
 * The header of the asset list: the total (masked in security mode), yesterday's and the
 * accumulated income, and the user shown beside them.
 */
public class AssetHeaderVM extends BaseItemViewModel {
    public static String avatarUrl;
    public static String userName;
    public static UserLevelVM userLevel;

    public CharSequence yesterdayEarnings;
    public CharSequence accumulatedIncome;
    public int headDividerVisibility = View.VISIBLE;
    public int yesterdayEarningsGravity = Gravity.LEFT;
    public int accumulatedIncomeGravity = Gravity.RIGHT;
    /** The total as a plain number (e.g. 1525.50), "" before the first load. */
    protected String totalAssets = "";
    protected String incomeUrl;

    @Override
    public int getViewType() {
        return 501;
    }

    public CharSequence getTotalAssets() {
        return AssetFragment.securityMode ? "****" : totalAssets;
    }

    public CharSequence getAssetsDescription() {
        return AppGlobals.getContext().getString(com.sdkfinanceasset.R.string.sdk_finance_asset_total_assets);
    }

    public int getHideAccountIconRes() {
        return AssetFragment.securityMode ? com.sdkfinanceasset.R.drawable.sdk_finance_asset_icon_eye_close
                : com.sdkfinanceasset.R.drawable.sdk_finance_asset_icon_eye_open;
    }

    public String getIncomeUrl() {
        return incomeUrl;
    }

    public String getEventId() {
        return "PositionIncomeClick";
    }

    public Map<String, String> getEventParams() {
        return Collections.singletonMap("total", totalAssets);
    }
}
