package unnamed;

import com.lanrovan.sdk.assets.app.vo.PlatformDiscountVO;

/** A discount ticket's view with a delete button. */
public interface DeletableTicket extends DeletableTicketView<PlatformDiscountVO> {
}
