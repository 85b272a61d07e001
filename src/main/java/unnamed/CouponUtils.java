package unnamed;

import com.lanrovan.sdk.assets.app.vo.PlatformDiscountVO;
import com.lanrovan.sdk.assets.data.entity.PlatformDiscount;

import java.util.List;

/** A loan's tickets split into the server's interest-ticket (加息) and cash-ticket (抵现) lists. */
public final class CouponUtils {
    private CouponUtils() {
    }

    public static List<PlatformDiscount> toJiaXiList(List<PlatformDiscountVO> tickets) {
        return DiscountConverter.toInterestCoupons(tickets);
    }

    public static List<PlatformDiscount> toDaiJinList(List<PlatformDiscountVO> tickets) {
        return DiscountConverter.toCashCoupons(tickets);
    }
}
