package unnamed;

import com.lanrovan.sdk.assets.app.vo.PlatformDiscountVO;
import com.lanrovan.sdk.assets.data.entity.PlatformDiscount;
import com.lanrovan.sdk.assets.data.entity.TermUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * A loan's tickets between the server's two lists (interest tickets: rate in percent for days;
 * cash tickets: an amount in yuan) and the one list the screens edit.
 */
public final class DiscountConverter {
    private DiscountConverter() {
    }

    public static List<PlatformDiscountVO> fromInterestCoupons(List<PlatformDiscount> coupons) {
        List<PlatformDiscountVO> list = new ArrayList<>();
        for (PlatformDiscount c : coupons == null ? new ArrayList<PlatformDiscount>() : coupons) {
            PlatformDiscountVO vo = PlatformDiscountVO.createVO(PlatformDiscountType.INTEREST);
            vo.id = c.id == null ? 0 : c.id;
            vo.rate = TextParser.parseNumber(c.couponRate);
            vo.days = c.term == null ? 0 : c.term;
            list.add(vo);
        }
        return list;
    }

    public static List<PlatformDiscountVO> fromCashCoupons(List<PlatformDiscount> coupons) {
        List<PlatformDiscountVO> list = new ArrayList<>();
        for (PlatformDiscount c : coupons == null ? new ArrayList<PlatformDiscount>() : coupons) {
            PlatformDiscountVO vo = PlatformDiscountVO.createVO(PlatformDiscountType.RESIST);
            vo.id = c.id == null ? 0 : c.id;
            vo.amount = TextParser.parseNumber(c.couponCutMoney);
            list.add(vo);
        }
        return list;
    }

    public static List<PlatformDiscount> toInterestCoupons(List<PlatformDiscountVO> tickets) {
        return to(tickets, PlatformDiscountType.INTEREST);
    }

    public static List<PlatformDiscount> toCashCoupons(List<PlatformDiscountVO> tickets) {
        return to(tickets, PlatformDiscountType.RESIST);
    }

    private static List<PlatformDiscount> to(List<PlatformDiscountVO> tickets, PlatformDiscountType type) {
        List<PlatformDiscount> list = new ArrayList<>();
        for (PlatformDiscountVO vo : tickets == null ? new ArrayList<PlatformDiscountVO>() : tickets) {
            if (vo.ticketType != type) {
                continue;
            }
            PlatformDiscount c = new PlatformDiscount();
            c.id = vo.id;
            if (type == PlatformDiscountType.INTEREST) {
                c.couponRate = TextParser.toText(vo.rate);
                c.term = vo.days;
                c.termUnit = TermUnit.DAY.getValue();
            } else {
                c.couponCutMoney = TextParser.toText(vo.amount);
            }
            list.add(c);
        }
        return list;
    }
}
