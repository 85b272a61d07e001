package unnamed;

import com.lanrovan.sdk.assets.app.vo.PlatformDiscountVO;

/** A discount ticket's view. */
public interface ITicketView extends TicketView<PlatformDiscountVO> {
    @Override
    PlatformDiscountVO getDetail();
}
