package unnamed;

import com.lanrovan.sdk.assets.app.vo.RegularInvestVO;
import com.lanrovan.sdk.assets.data.entity.RegularInvestResponse;

/** The plan as the server sent it, in the screen's form (absent numbers as zero). */
public final class RegularInvestConverter {
    private RegularInvestConverter() {
    }

    public static RegularInvestVO convert(RegularInvestResponse r) {
        if (r == null) {
            return null;
        }
        RegularInvestVO vo = new RegularInvestVO();
        vo.referenceId = r.referenceId == null ? 0 : r.referenceId;
        vo.nextDate = r.nextDate == null ? 0 : r.nextDate;
        vo.stopDate = r.stopDate == null ? 0 : r.stopDate;
        vo.regularFundRate = r.regularFundRate == null ? 0 : r.regularFundRate;
        vo.status = r.status == null ? 0 : r.status;
        vo.regularFundMarketValue = r.regularFundMarketValue;
        vo.frequency = r.frequency == null ? 0 : r.frequency;
        return vo;
    }
}
