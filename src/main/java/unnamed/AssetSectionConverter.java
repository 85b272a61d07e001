package unnamed;

import android.content.Context;

import com.jalvotra.moneymgr.vo.AssetSectionVO;
import com.lanrovan.sdk.assets.app.vo.AssetSection;
import com.lanrovan.sdk.assets.data.entity.MyAssetGroup;

/** A group of the assets home as the tab's header shows it: name, market value, yesterday's gain. */
public final class AssetSectionConverter {
    private AssetSectionConverter() {
    }

    public static AssetSectionVO convert(Context context, AssetSection section) {
        MyAssetGroup group = section.group;
        AssetSectionVO vo = new AssetSectionVO();
        vo.groupName = group.group;
        vo.marketValue = ProfitColorResolver.formatAmount(group.money);
        vo.yesterdayGain = context.getString(com.lanrovan.sdk.assets.R.string.as_home_yesterday_gain,
            ProfitColorResolver.formatProfit(group.incomeLastDayEveryGroup));
        vo.isShowYesterdayGain = group.incomeLastDayEveryGroup != 0;
        return vo;
    }

    public static AssetSectionVO toVO(Context context, AssetSection section) {
        return convert(context, section);
    }
}
